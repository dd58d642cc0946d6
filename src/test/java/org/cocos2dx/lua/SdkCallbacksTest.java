/*
 * Drives SDKCenter's login, account switch, session, pay and exit paths and checks the toasts
 * shown and the Lua calls made. Tests without a @Config run against the SDK stub, which signs in a
 * guest and answers every payment unpaid; tests that add ShadowBDGameSDK set its result code and
 * call the listeners it captured during init.
 */
package org.cocos2dx.lua;

import static java.util.Collections.singletonList;
import static org.cocos2dx.lua.LuaGame.luaCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.os.Looper;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbacksTest {
	/**
	 * The exact bridge log line for a logout call to Lua.
	 */
	private static final String LOGOUT = "SDKCenter_logout(\"0\")";

	/**
	 * Only the order id (fjOrder) and the price vary; the stub's answer shows the price in cents,
	 * so 6.5 gives 650.
	 */
	private static void pay(String fjOrder, float goodsPrice) {
		SDKCenter.payForProduct("1", "server", "role", "7", "0", "1", "10", "party", "cp1", "gems",
				1, goodsPrice, "g1", "dess", "extra", "acc9", "fjAcc", fjOrder, "6.5", "url",
				"sign", "md5", "now");
	}

	@Test
	public void loginStoresTheGuestAndTellsLua() {
		LuaGame.start(0);
		SDKCenter.showLoginUI();
		// SDKCenter keeps whatever the SDK reports as the signed-in uid and token.
		assertEquals(BDGameSDK.getLoginUid(), SDKCenter.getUId());
		assertEquals(BDGameSDK.getLoginAccessToken(), SDKCenter.getLoginToken());
		assertEquals(singletonList("SDKCenter_onLoginResult(\"0\")"), luaCalls());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void loginCancelAndFailureOnlyToast() {
		LuaGame.start(0);
		// After init, codes -20 and -1 only toast: -20 its own message, -1 one ending in the SDK's
		// desc; Lua hears nothing.
		ShadowBDGameSDK.code = -20;
		SDKCenter.showLoginUI();
		assertEquals("\u53d6\u6d88\u767b\u5f55", getTextOfLatestToast());
		ShadowBDGameSDK.code = -1;
		SDKCenter.showLoginUI();
		assertEquals("\u767b\u5f55\u5931\u8d25:desc", getTextOfLatestToast());
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void switchingAccountStoresTheNewOneAndTellsLua() {
		LuaGame.start(0);
		// Code 0 from the account-switch listener makes SDKCenter read the shadow's fixed u2 and
		// t2.
		ShadowBDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("u2", SDKCenter.getUId());
		assertEquals("t2", SDKCenter.getLoginToken());
		assertEquals(singletonList("SDKCenter_onSwitchAccountResult(\"0\")"), luaCalls());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void switchEndFailuresAndExpiredSession() {
		LuaGame.start(0);
		IResponse<Void> change = ShadowBDGameSDK.changeAccountListener;
		// -20 is silent, -5 toasts without telling Lua, and -21 both toasts and sends a logout to
		// Lua.
		change.onResponse(-20, "", null);
		assertEquals(0, shownToastCount());
		change.onResponse(-5, "", null);
		assertEquals("\u767b\u5f55\u5931\u8d25", getTextOfLatestToast());
		assertTrue(luaCalls().isEmpty());
		change.onResponse(-21, "", null);
		assertEquals(2, shownToastCount());
		assertEquals(singletonList(LOGOUT), luaCalls());
		// Of the session answers 1 and 0, exactly one adds a second logout.
		ShadowBDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		ShadowBDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals(Arrays.asList(LOGOUT, LOGOUT), luaCalls());
	}

	@Test
	public void payIsAnsweredUnpaidWithTheOrderAndItsCents() {
		LuaGame.start(0);
		pay("F1", 6.5f);
		// The stub's -31 desc is shown after a fixed prefix, with no Lua call.
		assertEquals("\u652f\u4ed8\u5931\u8d25\uff1aunpaid: order F1, 650 cents", getTextOfLatestToast());
		assertTrue(luaCalls().isEmpty());
	}

	@Test
	@Config(shadows = ShadowBDGameSDK.class)
	public void paidCancelledAndUnknownResults() {
		LuaGame.start(0);
		pay("F2", 12f);
		PayOrderInfo order = ShadowBDGameSDK.order;
		// The order takes the 10th, 7th (the string "10" as an int), 14th and 16th arguments of
		// payForProduct.
		assertEquals(Arrays.asList("gems", 10, "dess", "acc9"), Arrays.asList(getField(order, "productName"),
				getField(order, "ratio"), getField(order, "extInfo"), getField(order, "cpUid")));
		assertEquals("\u652f\u4ed8\u6210\u529f:desc", getTextOfLatestToast());
		// On code 0, Lua gets a single pay result whose value carries dess.
		assertEquals(singletonList("SDKCenter_onPayResult(\",,dess\")"), luaCalls());
		// -30 and -32 each give their own toast but no further Lua call.
		ShadowBDGameSDK.code = -30;
		pay("F3", 1f);
		assertEquals("\u53d6\u6d88\u652f\u4ed8", getTextOfLatestToast());
		ShadowBDGameSDK.code = -32;
		pay("F4", 1f);
		assertEquals("\u8ba2\u5355\u5df2\u7ecf\u63d0\u4ea4\uff0c\u652f\u4ed8\u7ed3\u679c\u672a\u77e5",
				getTextOfLatestToast());
		assertEquals(1, luaCalls().size());
	}

	@Test
	public void exitKillsTheProcessFromTheSdksCallback() {
		LuaGame.start(0);
		SDKCenter.exit();
		// Idling the main looper runs anything queued on it before the kill is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
