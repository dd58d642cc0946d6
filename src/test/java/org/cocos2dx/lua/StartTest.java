package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDKSetting;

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
		AppActivity activity = LuaGame.start();
		assertSame(activity, SDKCenter.s_mtext);
		assertTrue(SDKCenter.s_isInit);
		assertFalse(activity.isFinishing());

		Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(activity, SDKCenter.s_mtext);
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void initHandsTheSdkTheActivitysOrientation() {
		RuntimeEnvironment.setQualifiers("port");
		LuaGame.start();
		assertEquals(BDGameSDKSetting.Orientation.PORTRAIT,
				ReflectionHelpers.getField(ShadowBDGameSDK.setting, "orientation"));

		RuntimeEnvironment.setQualifiers("land");
		LuaGame.start();
		assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE,
				ReflectionHelpers.getField(ShadowBDGameSDK.setting, "orientation"));
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void failedInitToastsAndFinishes() {
		SDKCenter.s_isInit = false;
		ShadowBDGameSDK.reset();
		ShadowBDGameSDK.initCode = 1;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals("\u542f\u52a8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
	}
}
