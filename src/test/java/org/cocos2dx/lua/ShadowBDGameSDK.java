package org.cocos2dx.lua;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow of the SDK: answers the codes a test chooses and keeps what it is handed. */
@Implements(BDGameSDK.class)
public class ShadowBDGameSDK {
	static int initCode;
	static int loginCode;
	static String loginDesc;
	static int payCode;
	static String uid;
	static String token;
	static BDGameSDKSetting setting;
	static PayOrderInfo order;
	static IResponse<Void> changeAccountListener;
	static IResponse<Void> sessionInvalidListener;

	static void reset() {
		initCode = loginCode = payCode = 0;
		loginDesc = uid = token = null;
		setting = null;
		order = null;
		changeAccountListener = sessionInvalidListener = null;
	}

	@Implementation
	protected static void init(Activity activity, BDGameSDKSetting s, IResponse<Void> response) {
		setting = s;
		response.onResponse(initCode, "init", null);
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
		response.onResponse(loginCode, loginDesc, null);
	}

	@Implementation
	protected static String getLoginUid() {
		return uid;
	}

	@Implementation
	protected static String getLoginAccessToken() {
		return token;
	}

	@Implementation
	protected static void pay(PayOrderInfo o, String notifyUrl, IResponse<PayOrderInfo> response) {
		order = o;
		response.onResponse(payCode, "paid", o);
	}
}
