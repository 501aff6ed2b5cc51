/*
 * Keeps one shared instance holding the game's listener, its Application, the current Activity and
 * the channel config, and relays results from the channel components to the game's ISDKListener.
 * Calls must come in order: setApplication before init, because init reads the GAMEID and GAMEKEY
 * meta data from the stored Application, and initAllConfigs before any config lookup. Each result
 * method drops its event silently when no listener is set. The lifecycle methods forward the
 * Activity's events to the IActivityListener in the same way.
 */
package com.bribenex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.utils.ChannelUtils;
import com.bribenex.sdk.utils.SDKTools;

public class SDK {
 	/**
 	 * Created lazily by getInstance on its first call and kept for the life of the process.
 	 */
 	private static SDK instance = null;
  	private ISDKListener listener;
  	private Application application;
  	private Activity context;
 	private String gameID;
 	private String gameKey;
 	private Handler mainThreadHandler;
 	private SDKConfigData developInfo;
 	private IActivityListener activityCallback;
 	
 	public static final int TYPE_LOGIN = 1;
 	
 	public static final int TYPE_PAY = 2;
 	
 	public static final int TYPE_MENU = 3;

 	private SDK() {
 		// Bound to the main Looper, so runnables posted through it run on the UI thread whatever
 		// thread posts them.
 		this.mainThreadHandler = new Handler(Looper.getMainLooper());
 	}
 	
 	public static SDK getInstance() {
  		if (instance == null) {
  			instance = new SDK();
  		}
  		return instance;
  	}
 	
 	public SDKConfigData getSDKParams(){
 		return developInfo;
 	}
 	
 	public String getCurrChannel() {
 		// Falls back to "0" when the config is not loaded yet or has no K_Channel entry.
 		String result = "0";
 		if (developInfo != null && developInfo.contains("K_Channel")) {
 			result = developInfo.getString("K_Channel");
 		}
 		return result;
 	}
 	
 	public String getChannelName() {
 		// Unlike getCurrChannel this has no null check, so initAllConfigs must have run first or
 		// the getString call throws.
 		return ChannelUtils.getInstance().getChannel(developInfo.getString("K_Channel"));
 	}
		
	public void setSDKListener(ISDKListener listener) {
	    this.listener = listener;
	}
	
	public void setActivityCallback(IActivityListener callback) {
		this.activityCallback = callback;
	}
	
	public void setApplication(Application app) {
		this.application = app;
	}
	
	public Application getApplication() {
		return this.application;
	}

	public void initAllConfigs(Context context) {
		ComponentFactory.getInstance().init(context);
		// The config comes from the same factory that was just initialised with this context, so
		// the two calls must stay in this order.
		this.developInfo = ComponentFactory.getInstance().getSDKConfigData(context);
	}

	public void init(Activity context) {
		// The activity is stored before FUser and FPay are initialised, so getContext() already
		// returns it while they set up.
		this.context = context;
		// gameID 需要游戏方设置.
		this.gameID = SDKTools.getMetaData(application, "GAMEID");
		this.gameKey = SDKTools.getMetaData(application, "GAMEKEY");
		FUser.getInstance().init();
		FPay.getInstance().init();
	}
	
	public void runOnMainThread(Runnable runnable) {
		if (mainThreadHandler != null) {
			// Posting queues the runnable even on the main thread, so it runs after the current
			// message finishes, not inline.
			mainThreadHandler.post(runnable);
		} else {
			// 回退方案.
			if (context != null) {
				context.runOnUiThread(runnable);
			}
		}
	}

	/***
	 * 获取当前游戏的上下文.
	 * @return	当前游戏的上下文.
	 */
	public Activity getContext() {
		return this.context;
	}
	
	public void onResult(int code, String msg) {
		// Logged at error level whether or not a listener is registered, so results still show in
		// the log.
		Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

    public void onLogoutCallBack(int code, String msg) {
    	Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
    	if (listener != null) {
			listener.logoutCallBack(code, msg);
		}
    }

    public void antiAddictionCallBack(int code, String msg) {
    	Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
    	 if (listener != null) {
 			listener.antiAddictionCallBack(code, msg);
 		}
    }

    public void onExitGameCallBack(int code, String msg) {
    	Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
    	if (listener != null) {
			listener.exitGameCallBack(code, msg);
		}
    }

	/**
	 * Login and pay results are passed on without being logged, unlike the other callbacks.
	 */
	public void onLoginResult(LoginResult result) {
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void payCallBack(int retStatus, String retMessage, String data) {
		if (listener != null) {
			listener.payCallBack(retStatus, retMessage, data);
		}
	}
	
	/**
	 * 透传方法
	 */
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each lifecycle method is a no-op until setActivityCallback has stored a listener.
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onBackPressed() {
		if (activityCallback != null) {
			activityCallback.onBackPressed();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(newIntent);
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}
	
	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}
	
	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}
	
	public String getGameID() {
		return gameID;
	}
	
	public String getGameKey() {
		return gameKey;
	}
}
