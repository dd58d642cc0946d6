// Stand-in for the cocos2d-x engine's Lua-Java bridge. There is no Lua VM here: a call to a Lua
// global function is written as one log line naming the function and its value.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * Returns nothing; the engine's version returns an int.
	 */
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, luaFunctionName + "(\"" + value + "\")");
	}
}
