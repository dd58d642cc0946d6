// Stand-in for the Baidu game SDK (a sign-in and billing service, not rebuilt here): the settings
// that init is handed.
package com.baidu.gamesdk;

public class BDGameSDKSetting {

	public enum Orientation { LANDSCAPE, PORTRAIT }

	private int appId;
	private String appKey;
	private Orientation orientation;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
}
