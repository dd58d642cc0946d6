/*
 * Checks the launch path from AppActivity.onCreate into SDKCenter.init. With the stub, the first
 * launch stores the activity and a later one leaves it alone; with the shadow, the orientation
 * handed to the SDK follows the screen qualifier, and a nonzero init code finishes the activity
 * with a toast.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDKSetting.Orientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startingTheGameInitialisesTheSdkOnce() {
		AppActivity activity = LuaGame.start(0);
		assertSame(activity, SDKCenter.s_activity);
		assertFalse(activity.isFinishing());
		// There is no LuaGame.start here, so s_isInit stays set and init does not replace
		// s_activity.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(activity, SDKCenter.s_activity);
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void initHandsTheSdkTheOrientationAndFailsWithAToast() {
		// Qualifiers are set before the launch so the activity's configuration already has them.
		RuntimeEnvironment.setQualifiers("land");
		LuaGame.start(0);
		assertEquals(Orientation.LANDSCAPE, ReflectionHelpers.getField(ShadowBDGameSDK.setting, "orientation"));
		RuntimeEnvironment.setQualifiers("port");
		AppActivity activity = LuaGame.start(1);
		assertEquals(Orientation.PORTRAIT, ReflectionHelpers.getField(ShadowBDGameSDK.setting, "orientation"));
		assertTrue(activity.isFinishing());
		assertEquals("\u542f\u52a8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
	}
}
