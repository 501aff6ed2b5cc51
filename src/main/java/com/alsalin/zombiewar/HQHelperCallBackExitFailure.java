/*
 * Runnable posted to the GL thread when exit fails: it answers the Lua function stored in
 * HQHelper.exitCallback with "1", releases it and clears the handle.
 */
package com.alsalin.zombiewar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

//退出失败回调
class HQHelperCallBackExitFailure implements Runnable {
    final HQHelperCallBack owner;

    HQHelperCallBackExitFailure(HQHelperCallBack callBack) {
        this.owner = callBack;
    }

    @Override
    public void run() {
    //接入方可以在此处理退出的回调
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.exitCallback, "1");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.exitCallback);
        HQHelper.exitCallback = 0;
    }
}
