package com.bribenex.sdk;

/**
 * Payment each channel implements. The outcome reaches the game through ISDKListener.payCallBack.
 */
public interface IPay {
	void pay(PayParams data);
}
