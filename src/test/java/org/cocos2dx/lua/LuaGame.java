/*
 * Both helpers are static; luaCalls sees only the lines logged under the bridge stub's tag, one
 * per Lua call.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does, with a fresh SDKCenter, and reads what Lua was told. */
final class LuaGame {

	static AppActivity start(int sdkCode) {
		// Clearing s_isInit lets SDKCenter.init run again; StartTest shows that a launch without
		// this leaves the earlier activity in place.
		SDKCenter.s_isInit = false;
		ShadowBDGameSDK.code = sdkCode;
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static List<String> luaCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}
}
