/*
 * Drives the channel's game SDK through one shared instance. initSDK must run first: it stores the
 * Activity that exit, pay, antiAddictionQuery and userCenter pass on, and it registers the
 * lifecycle listener with SDK. Each answer arrives in an IResponse callback and goes back to SDK,
 * as 1 for success and -1 otherwise in most methods. On failure, login and antiAddictionQuery pass
 * the SDK's own result code to onResult instead.
 */
package com.bribenex.sdk.baidu;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.bribenex.sdk.IActivityListener;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.SDKConfigData;
import com.bribenex.sdk.baidu.utils.Utils;

/**
 * The Baidu channel over Baidu's game SDK. Every outcome goes back through SDK's callbacks.
 */
public class BaiduSDK {

	private static final String TAG = "BAIDUSDK";

	private static BaiduSDK instance;
	/**
	 * Set only by initSDK, and shared by every later call that needs an Activity.
	 */
	private Activity context;

	private BaiduSDK() {
	}

	public static BaiduSDK getInstance() {
		if (instance == null) {
			instance = new BaiduSDK();
		}
		return instance;
	}

	/**
	 * Status 1 goes to SDK.onResult for a successful init, -1 for a refused one.
	 */
	public void initSDK(Activity context, SDKConfigData config) {
		this.context = context;
		BDGameSDKSetting setting = new BDGameSDKSetting();
		// Both keys come from the channel settings, and a missing key gives a null setting here.
		setting.setAppID(config.getString("BAIDU_APPID"));
		setting.setAppKey(config.getString("BAIDU_APPKEY"));
		setting.setOrientation(Utils.getOrientation(context));
		BDGameSDK.init(context, setting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				SDK.getInstance().onResult(resultCode == BDGameSDK.RESULT_SUCCESS ? 1 : -1, resultDesc);
			}
		});
		// Of these calls, only pause, resume and destroy reach the channel's SDK; the rest are
		// only logged under the BAIDUSDK tag.
		SDK.getInstance().setActivityCallback(new IActivityListener() {
			@Override
			public void onPause() {
				Log.d(TAG, "onPause");
				// Uses the Activity stored by initSDK, not the Activity that is current at the
				// time of the call.
				BDGameSDK.onPause(BaiduSDK.this.context);
			}

			@Override
			public void onResume() {
				Log.d(TAG, "onResume");
				BDGameSDK.onResume(BaiduSDK.this.context);
			}

			@Override
			public void onDestroy() {
				Log.d(TAG, "onDestroy");
				BDGameSDK.destroy();
			}

			@Override
			public void onRestart() {
				Log.d(TAG, "onRestart");
			}

			@Override
			public void onStop() {
				Log.d(TAG, "onStop");
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				Log.d(TAG, "onNewIntent " + newIntent);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.d(TAG, "onActivityResult " + requestCode);
			}

			@Override
			public void onBackPressed() {
				Log.d(TAG, "onBackPressed");
			}
		});
	}

	public void login(Activity context) {
		BDGameSDK.login(context, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == BDGameSDK.RESULT_SUCCESS) {
					// Success builds the login from the SDK's uid as the sid, SDK's current
					// channel id, and the access token as the extra data.
					SDK.getInstance().onLoginResult(new LoginResult(BDGameSDK.getLoginUid(), SDK.getInstance().getCurrChannel(), BDGameSDK.getLoginAccessToken()));
				} else {
					SDK.getInstance().onResult(resultCode, resultDesc);
				}
			}
		});
	}

	public void logout() {
		BDGameSDK.logout(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				SDK.getInstance().onLogoutCallBack(resultCode == BDGameSDK.RESULT_SUCCESS ? 1 : -1, resultDesc);
			}
		});
	}

	public void exit() {
		BDGameSDK.gameExit(context, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				SDK.getInstance().onExitGameCallBack(resultCode == BDGameSDK.RESULT_SUCCESS ? 1 : -1, resultDesc);
			}
		});
	}

	public void pay(PayParams data) {
		// Only orderId, price and productName reach the SDK. The orderId that comes back in the
		// callback is passed on to payCallBack.
		BDGameSDK.pay(context, data.getOrderId(), data.getPrice(), data.getProductName(), new IResponse<String>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, String orderId) {
				SDK.getInstance().payCallBack(resultCode == BDGameSDK.RESULT_SUCCESS ? 1 : -1, resultDesc, orderId);
			}
		});
	}

	/**
	 * Answers with the game's codes: 101 under age, 102 adult, 103 no real name registered.
	 */
	public void antiAddictionQuery() {
		BDGameSDK.queryRealNameState(context, new IResponse<Integer>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Integer state) {
				if (resultCode != BDGameSDK.RESULT_SUCCESS) {
					SDK.getInstance().onResult(resultCode, resultDesc);
				} else if (state == BDGameSDK.REAL_NAME_MINOR) {
					SDK.getInstance().antiAddictionCallBack(101, resultDesc);
				} else if (state == BDGameSDK.REAL_NAME_ADULT) {
					SDK.getInstance().antiAddictionCallBack(102, resultDesc);
				} else {
					// Any other state falls through to 103, not only an explicit unregistered one.
					SDK.getInstance().antiAddictionCallBack(103, resultDesc);
				}
			}
		});
	}

	public void userCenter() {
		BDGameSDK.showUserCenter(context);
	}
}
