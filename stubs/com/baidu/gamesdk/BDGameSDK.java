// Stand-in for the Baidu game SDK (a sign-in and billing service, not rebuilt here). It answers as
// a device without the service would let the game go on: init answers 0, login signs in a local
// guest, nothing is shown, exit goes straight to the game's callback, and pay always answers
// unpaid (-31), never 0.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

	private static String loginUid = "";
	private static String loginAccessToken = "";
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		response.onResponse(0, "init", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void showFloatView(Activity activity) {
	}

	public static void login(IResponse<Void> response) {
		loginUid = "guest-" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L);
		loginAccessToken = UUID.randomUUID().toString().replace("-", "");
		response.onResponse(0, "guest", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		response.onResponse(-31, "unpaid: order " + order.getCooperatorOrderSerial() + ", "
				+ order.getTotalPriceCent() + " cents", order);
	}
}
