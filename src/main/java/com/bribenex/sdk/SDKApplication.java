package com.bribenex.sdk;

import android.app.Application;

/**
 * The app's Application: hands itself to SDK and loads the channel's settings, which SDK.init and
 * the channel's components need first.
 */
public class SDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SDK.getInstance().setApplication(this);
		SDK.getInstance().initAllConfigs(this);
	}
}
