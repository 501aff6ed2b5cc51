package com.bribenex.sdk;

import java.util.Properties;

/**
 * The channel's settings, as loaded from the settings file that the app ships.
 */
public class SDKConfigData {

	private final Properties configs;

	public SDKConfigData(Properties configs) {
		this.configs = configs;
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	/**
	 * Returns null for a key that the settings do not hold.
	 */
	public String getString(String key) {
		return configs.getProperty(key);
	}
}
