/*
 * Stand-in for the settings of Baidu's game SDK, which is not rebuilt here.
 */
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Orientation { PORTRAIT, LANDSCAPE }

	String appID;
	String appKey;
	Orientation orientation;

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
}
