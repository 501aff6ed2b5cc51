package com.bribenex.sdk;

/**
 * Callbacks the game implements. SDK passes an event on only while a listener is set. Events
 * raised before setSDKListener, or after it is set to null, are dropped, though some are still
 * logged.
 */
public interface ISDKListener {

	/**
	 * 初始化结果回调
	 * @param code
	 * @param msg
	 */
	void initCallBack(int code, String msg);

	/**
	 * 购买结果回调
	 * 
	 * // code 1 成功
	 * 
	 * // code -1 失败
	 * 
	 * @param code
	 */
	void onResult(int code, String msg);
	
	/**
	 * 登录结果
	 * @param result
	 */
	void onLoginResult(LoginResult result);
	
	/**
	 * 登出时调用的事件(例如注销/切换帐号触发)
	 * @param code
	 * @param msg
	 */
	void logoutCallBack(int code, String msg);
	
	/**
	 * 退出游戏时需要执行的操作(注意：是否触发退出由SDK自行决定)
	 * @param code
	 * @param msg
	 */
	void exitGameCallBack(int code, String msg);
	
	/**
	 * 执行支付的回调
	 * @param retStatus
	 * @param retMessage
	 * @param data
	 */
	void payCallBack(int retStatus, String retMessage, String data);
	
	/**
     * 游戏防沉迷回调<br>
     * @param	code	code 表示返回代码<br>
     * code表示返回代码，其范围为[-999, -1]和[1, 9999]。<br>
     * 正数表示业务执行结果，其中1表示操作成功，其他数值均表示操作失败<br>
     * 负数表示非正常业务，通常是参数非法或请求过于频繁。<br>
     * @param	msg		msg 非正常业务返回的错误信息，业务正常时可忽略<br>
     */
    void antiAddictionCallBack(int code, String msg);
}
