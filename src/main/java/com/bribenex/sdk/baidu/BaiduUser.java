/*
 * Implements IUser by delegating each call to the BaiduSDK singleton. Construction initialises
 * BaiduSDK with the given activity and the SDK config, and login uses that same activity. show and
 * hide do nothing.
 */
package com.bribenex.sdk.baidu;

import android.app.Activity;
import android.util.Log;

import com.bribenex.sdk.IUser;
import com.bribenex.sdk.SDK;

public class BaiduUser implements IUser {

    private static final String TAG = "BAIDUSDK";

    private Activity context;
    
    /**
     * getSDKParams returns null unless SDK.initAllConfigs has already run, so that must happen
     * before this object is built.
     */
    public BaiduUser(Activity context) {
        this.context = context;
        // 初始化
        BaiduSDK.getInstance().initSDK(context, SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        // The paired logs mark entry and return; the login outcome arrives later through the SDK
        // callbacks.
        Log.d(TAG, "调用BaiduUser.login开始");
        BaiduSDK.getInstance().login(context);
        Log.d(TAG, "调用BaiduUser.login结束");
    }

    @Override
    public void logout() {
    	BaiduSDK.getInstance().logout();
    }

    @Override
    public void userCenter() {
    	BaiduSDK.getInstance().userCenter();
    }

    @Override
    public void exit() {
    	BaiduSDK.getInstance().exit();
    }

    @Override
    public void doSdkAntiAddictionQuery() {
    	BaiduSDK.getInstance().antiAddictionQuery();
    }
    
    @Override
    public void show() {
    	// Baidu SDK 不需要选择显示隐藏.
    }

    @Override
    public void hide() {
    	// Baidu SDK 不需要选择显示隐藏.
    }

}
