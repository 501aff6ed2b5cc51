package com.bribenex.sdk.baidu.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	/**
	 * The app's SharedPreferences value under that key, or the default.
	 */
	public static int getIntValue(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}
}
