/*
 * Singleton created on first use that sends login, logout, exit, user-center, anti-addiction query
 * and floating show and hide calls to one user component. HQHelper calls it from the SDK main
 * thread or the activity UI thread.
 */
package com.bribenex.sdk.components;

import android.util.Log;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IUser;
import com.bribenex.sdk.SDK;

/**
 * User facade over the component requested with SDK.TYPE_LOGIN. Until init() runs, every call only logs
 * "userComponent is null" and returns.
 */
public class FUser {

	private IUser userComponent;

	private FUser() {
	}

	public void init() {

		// The cast expects ComponentFactory to return an IUser for TYPE_LOGIN; a null result keeps
		// every call on the log-only path, and calling init again replaces the component.
		userComponent = (IUser) ComponentFactory.getInstance().initComponent(SDK.TYPE_LOGIN);

	}

	private static FUser instance;

	public static FUser getInstance() {
		if (instance == null) {
			instance = new FUser();
		}

		return instance;
	}

	 
	public void login() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.login();
		}
	}

	 
	public void logout() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.logout();
		}
	}

	 
	public void exit() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.exit();
		}
	}

	 
	public void userCenter() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.userCenter();
		}
	}

	 
	/**
	 * HQHelperCallBack.antiAddictionCallBack is the listener method that passes an anti-addiction
	 * status on to HQHelper.
	 */
	public void doSdkAntiAddictionQuery() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.doSdkAntiAddictionQuery();
		}
	}

	public void show() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.show();
		}
	}

	public void hide() {
		if (userComponent == null) {
			Log.i("FUser", "userComponent is null");
		} else {
			userComponent.hide();
		}
	}

}
