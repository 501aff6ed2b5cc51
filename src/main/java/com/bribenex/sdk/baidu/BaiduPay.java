/*
 * Hands each pay to the shared BaiduSDK instance. The Activity argument matches the constructor
 * that ComponentFactory looks up, and it is not used.
 */
package com.bribenex.sdk.baidu;

import android.app.Activity;

import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;

/**
 * IPay for the Baidu channel.
 */
public class BaiduPay implements IPay {

	public BaiduPay(Activity context) {
	}

	@Override
	public void pay(PayParams data) {
		BaiduSDK.getInstance().pay(data);
	}
}
