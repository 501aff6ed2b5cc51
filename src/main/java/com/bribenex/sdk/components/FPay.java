/*
 * Singleton created on first use that passes pay requests to the component built by init(); before
 * init runs, pay does nothing and gives no callback.
 */
package com.bribenex.sdk.components;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;

public class FPay {

	private static FPay instance;
	private IPay payComponent;

	private FPay() {

	}

	public static FPay getInstance() {
		if (instance == null) {
			instance = new FPay();
		}

		return instance;
	}

	public void init() {
		payComponent = (IPay) ComponentFactory.getInstance().initComponent(SDK.TYPE_PAY);
	}

	public void pay(PayParams data) {

		if (payComponent != null) {

			payComponent.pay(data);
		}

	}

}
