/*
 * Stand-in for Baidu's game SDK with its sign-in and billing service, which are not rebuilt here:
 * init refuses a missing app id or key, a local guest signs in with a fresh uid and access token,
 * exit always confirms, pay always answers unpaid, the guest has registered no real name, and the
 * user center is a plain dialog.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.security.SecureRandom;
import java.util.UUID;

public class BDGameSDK {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = -1;
	/** Real-name states of the signed-in player. */
	public static final int REAL_NAME_NONE = 0;
	public static final int REAL_NAME_MINOR = 1;
	public static final int REAL_NAME_ADULT = 2;

	private static final String TAG = "BDGameSDK";
	private static final SecureRandom RANDOM = new SecureRandom();
	private static BDGameSDKSetting setting;
	private static String loginUid;
	private static String loginAccessToken;
	/** No billing service stands behind this stand-in, so no order is paid. */
	private static boolean paid = false;

	public static void init(Activity activity, BDGameSDKSetting newSetting, IResponse<Void> response) {
		if (isEmpty(newSetting.appID) || isEmpty(newSetting.appKey)) {
			response.onResponse(RESULT_FAIL, "app id or app key missing", null);
			return;
		}
		setting = newSetting;
		Log.i(TAG, "init app " + setting.appID + ", " + setting.orientation);
		response.onResponse(RESULT_SUCCESS, "init success", null);
	}

	public static void login(Activity activity, IResponse<Void> response) {
		if (setting == null) {
			response.onResponse(RESULT_FAIL, "not initialised", null);
			return;
		}
		loginUid = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE) + 1);
		loginAccessToken = UUID.randomUUID().toString();
		response.onResponse(RESULT_SUCCESS, "guest " + loginUid + " signed in", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout(IResponse<Void> response) {
		if (loginUid == null) {
			response.onResponse(RESULT_FAIL, "nobody signed in", null);
			return;
		}
		loginUid = null;
		loginAccessToken = null;
		response.onResponse(RESULT_SUCCESS, "signed out", null);
	}

	public static void gameExit(Activity activity, IResponse<Void> response) {
		response.onResponse(RESULT_SUCCESS, "exit confirmed", null);
	}

	public static void pay(Activity activity, String orderId, int price, String productName, IResponse<String> response) {
		Log.i(TAG, "pay " + orderId + ": " + productName + " for " + price);
		if (loginUid != null && paid) {
			response.onResponse(RESULT_SUCCESS, "paid", orderId);
		} else {
			response.onResponse(RESULT_FAIL, loginUid == null ? "nobody signed in" : "unpaid", orderId);
		}
	}

	public static void queryRealNameState(Activity activity, IResponse<Integer> response) {
		if (loginUid == null) {
			response.onResponse(RESULT_FAIL, "nobody signed in", null);
		} else {
			response.onResponse(RESULT_SUCCESS, "guest " + loginUid, REAL_NAME_NONE);
		}
	}

	public static void showUserCenter(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("User center")
				.setMessage(loginUid == null ? "Nobody signed in" : "Guest " + loginUid)
				.setPositiveButton("OK", null)
				.show();
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void destroy() {
		Log.d(TAG, "destroy");
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
