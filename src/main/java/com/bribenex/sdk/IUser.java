package com.bribenex.sdk;

/**
 * Account operations each channel implements. Every method returns void, so any outcome has to
 * reach the game through ISDKListener callbacks.
 */
public interface IUser {
	void login();
	/**
     * 注销游戏，游戏需要在回调接口ISDKListener.logoutCallBack(int code, String msg)中，
     * 修改游戏UI逻辑，显示游戏登录界面
     */
    void logout();

    /**
     * 退出游戏时，需要弹出SDK退出界面以防误操作，游戏需要在SDK退出界面点击
     * "确定"按钮后回调方法中，做其余退出游戏资源清理操作，如销毁之前创建的
     * 线程。SDK退出界面点击"取消"按钮不做任何操作，直接返回游戏页面。
     */
    void exit();

    /**
     * 注册回调后，当用户点击悬浮按钮时，调用SDK内置用户界面
     */
    void userCenter();

    /**
     * 游戏启动、账号切换等关键时刻调用该方法，SDK将检查防沉迷查询策略，并在需要时发起查询。
     * 该方法执行结束后，查询结果将最终通过注册的防沉迷查询回调方法返回。特别注意，此处的启动是指游戏第一次逻辑加载执行到游戏进入后，运行过程中发生的重启不能看做游戏的启动，否
     * 则近期累计时长和累计时长不会更新
     */
    void doSdkAntiAddictionQuery();

    /**
     * 显示悬浮按钮
     */
    void show();

    /**
     * 隐藏悬浮按钮
     */
    void hide();


}
