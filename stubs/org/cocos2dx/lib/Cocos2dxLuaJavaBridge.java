// Stand-in for the cocos2d-x Lua bridge: with no Lua VM here, a call to a Lua global is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		// Only logs; the engine calls into Lua natively.
		Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
		return 0;
	}
}
