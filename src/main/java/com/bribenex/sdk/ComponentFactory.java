package com.bribenex.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the channel's settings from assets, and makes the class that the settings name for each
 * component type (COMPONENT_1 for SDK.TYPE_LOGIN, COMPONENT_2 for SDK.TYPE_PAY).
 */
public class ComponentFactory {

	private static final String TAG = "ComponentFactory";
	private static final String CONFIG_FILE = "developer_config.properties";

	private static ComponentFactory instance;
	private SDKConfigData configData;

	private ComponentFactory() {
	}

	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	public void init(Context context) {
		Properties configs = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			configs.load(in);
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "can't read " + CONFIG_FILE, e);
		}
		configData = new SDKConfigData(configs);
	}

	public SDKConfigData getSDKConfigData(Context context) {
		return configData;
	}

	/**
	 * Makes the configured class through its (Activity) constructor, with the current Activity.
	 * Gives null where no class is configured for the type or it can't be made.
	 */
	public Object initComponent(int type) {
		String className = configData == null ? null : configData.getString("COMPONENT_" + type);
		if (className == null) {
			Log.e(TAG, "no component configured for type " + type);
			return null;
		}
		try {
			return Class.forName(className).getConstructor(Activity.class).newInstance(SDK.getInstance().getContext());
		} catch (Exception e) {
			Log.e(TAG, "can't make component " + className, e);
			return null;
		}
	}
}
