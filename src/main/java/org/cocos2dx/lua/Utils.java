/*
 * Picks the SDK orientation from the activity's current configuration; any value but portrait,
 * including square or undefined, counts as landscape.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.res.Configuration;

import com.baidu.gamesdk.BDGameSDKSetting;

public class Utils {

	/**
	 * The SDK's orientation from the activity's current one: portrait, or else landscape.
	 */
	static BDGameSDKSetting.Orientation getOrientation(Activity activity) {
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			return BDGameSDKSetting.Orientation.PORTRAIT;
		}
		return BDGameSDKSetting.Orientation.LANDSCAPE;
	}
}
