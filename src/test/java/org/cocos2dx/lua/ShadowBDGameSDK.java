/*
 * Replaces the SDK only in tests that list it in @Config. init, login and pay answer with the
 * static code and the desc "desc"; init also keeps its setting and pay keeps its order, so tests
 * can read them. The two listeners are only stored, for tests to call by hand. The fields are
 * static, so values from one test stay until they are overwritten.
 */
package org.cocos2dx.lua;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow of the SDK: init, login and pay answer the chosen code; it keeps what it is handed. */
@Implements(BDGameSDK.class)
public class ShadowBDGameSDK {
	static int code;
	static BDGameSDKSetting setting;
	static PayOrderInfo order;
	static IResponse<Void> changeAccountListener;
	static IResponse<Void> sessionInvalidListener;

	@Implementation
	protected static void init(Activity activity, BDGameSDKSetting s, IResponse<Void> response) {
		setting = s;
		response.onResponse(code, "desc", null);
	}

	@Implementation
	protected static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	@Implementation
	protected static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	@Implementation
	protected static void login(IResponse<Void> response) {
		response.onResponse(code, "desc", null);
	}

	@Implementation
	protected static String getLoginUid() {
		// Fixed values, so a switch answered with 0 always yields u2 and t2.
		return "u2";
	}

	@Implementation
	protected static String getLoginAccessToken() {
		return "t2";
	}

	@Implementation
	protected static void pay(PayOrderInfo o, String notifyUrl, IResponse<PayOrderInfo> response) {
		order = o;
		response.onResponse(code, "desc", o);
	}
}
