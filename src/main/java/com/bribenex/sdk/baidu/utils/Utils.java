/*
 * Reads the saved ORIENTATION integer through PreferenceHelper, with a default of 0; 1 gives
 * portrait, and 0 or any other value gives landscape.
 */
package com.bribenex.sdk.baidu.utils;

import android.content.Context;

import com.baidu.gamesdk.BDGameSDKSetting.Orientation;

public class Utils {

	public static Orientation getOrientation(Context mContext) {
		Orientation mOrientation;
		int orientation = PreferenceHelper.getIntValue(mContext,"ORIENTATION", 0);
		switch(orientation)
		{
		case 1:
			mOrientation = Orientation.PORTRAIT;
		    break;
		default:
			mOrientation = Orientation.LANDSCAPE;
		}
		return mOrientation;
	}
}
