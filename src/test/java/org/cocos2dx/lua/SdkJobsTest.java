package org.cocos2dx.lua;

import static org.cocos2dx.lua.LuaGame.luaCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
	private static final String LOGIN_FAILED = "\u767b\u5f55\u5931\u8d25";
	private static final String LOGOUT = "SDKCenter_logout(\"0\")";

	private static void pay(String fjOrder, float goodsPrice, String dessStr) {
		SDKCenter.payForProduct("1", "server", "role", "7", "0", "1", "10", "party", "cp1", "gems",
				1, goodsPrice, "g1", dessStr, "extra", "acc9", "fjAcc", fjOrder, "6.5", "url",
				"sign", "md5", "now");
	}

	@Test
	public void loginStoresTheGuestAndTellsLua() {
		LuaGame.start();
		SDKCenter.showLoginUI();
		assertFalse(SDKCenter.getUId().isEmpty());
		assertEquals(BDGameSDK.getLoginUid(), SDKCenter.getUId());
		assertEquals(BDGameSDK.getLoginAccessToken(), SDKCenter.getLoginToken());
		assertEquals(Collections.singletonList("SDKCenter_onLoginResult(\"0\")"), luaCalls());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void loginCancelAndFailureToastWithoutTellingLua() {
		LuaGame.start();
		ShadowBDGameSDK.loginCode = -20;
		SDKCenter.showLoginUI();
		assertEquals("\u53d6\u6d88\u767b\u5f55", ShadowToast.getTextOfLatestToast());
		ShadowBDGameSDK.loginCode = -1;
		ShadowBDGameSDK.loginDesc = "no network";
		SDKCenter.showLoginUI();
		assertEquals(LOGIN_FAILED + ":no network", ShadowToast.getTextOfLatestToast());
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void switchingAccountStoresTheNewOneAndTellsLua() {
		LuaGame.start();
		ShadowBDGameSDK.uid = "u2";
		ShadowBDGameSDK.token = "t2";
		ShadowBDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("u2", SDKCenter.getUId());
		assertEquals("t2", SDKCenter.getLoginToken());
		assertEquals(Collections.singletonList("SDKCenter_onSwitchAccountResult(\"0\")"), luaCalls());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void switchFailuresAndTheEndedSwitch() {
		LuaGame.start();
		ShadowBDGameSDK.changeAccountListener.onResponse(-20, "", null);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(luaCalls().isEmpty());
		ShadowBDGameSDK.changeAccountListener.onResponse(-21, "", null);
		assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList(LOGOUT), luaCalls());
		ShadowBDGameSDK.changeAccountListener.onResponse(-5, "", null);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, luaCalls().size());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void expiredSessionLogsOutOnlyOnCodeZero() {
		LuaGame.start();
		ShadowBDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertTrue(luaCalls().isEmpty());
		ShadowBDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals(Collections.singletonList(LOGOUT), luaCalls());
	}

	@Test
	public void payIsAnsweredUnpaidWithTheOrderAndItsCents() {
		LuaGame.start();
		pay("F1", 6.5f, "d1");
		assertEquals("\u652f\u4ed8\u5931\u8d25\uff1aunpaid: order F1, 650 cents",
				ShadowToast.getTextOfLatestToast());
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void paidCancelledAndUnknownResults() {
		LuaGame.start();
		pay("F2", 12f, "d2");
		assertEquals(Arrays.asList("F2", "gems", 1200L, 10, "d2", "acc9"), Arrays.asList(
				ShadowBDGameSDK.order.getCooperatorOrderSerial(),
				ReflectionHelpers.getField(ShadowBDGameSDK.order, "productName"),
				ShadowBDGameSDK.order.getTotalPriceCent(),
				ReflectionHelpers.getField(ShadowBDGameSDK.order, "ratio"),
				ReflectionHelpers.getField(ShadowBDGameSDK.order, "extInfo"),
				ReflectionHelpers.getField(ShadowBDGameSDK.order, "cpUid")));
		assertEquals("\u652f\u4ed8\u6210\u529f:paid", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("SDKCenter_onPayResult(\",,d2\")"), luaCalls());
		ShadowBDGameSDK.payCode = -30;
		pay("F3", 1f, "d3");
		assertEquals("\u53d6\u6d88\u652f\u4ed8", ShadowToast.getTextOfLatestToast());
		ShadowBDGameSDK.payCode = -32;
		pay("F4", 1f, "d4");
		assertEquals("\u8ba2\u5355\u5df2\u7ecf\u63d0\u4ea4\uff0c\u652f\u4ed8\u7ed3\u679c\u672a\u77e5",
				ShadowToast.getTextOfLatestToast());
		assertEquals(1, luaCalls().size());
	}

	@Test
	public void exitKillsTheProcessFromTheSdksCallback() {
		LuaGame.start();
		SDKCenter.exit();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
