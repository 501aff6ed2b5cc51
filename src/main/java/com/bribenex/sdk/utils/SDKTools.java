/*
 * Reads one value from the app manifest's meta-data.
 */
package com.bribenex.sdk.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class SDKTools {

	/**
	 * The manifest's meta-data value under that name, or null.
	 */
	public static String getMetaData(Application application, String key) {
		try {
			ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.containsKey(key)) {
				// String.valueOf turns any stored type into text, so an integer 42 comes back as
				// "42".
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always resolve; if it does not, the error is logged and
			// the method returns null.
			Log.e("SDKTools", "no meta-data " + key, e);
		}
		return null;
	}
}
