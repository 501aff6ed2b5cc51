package com.bribenex.sdk;

/**
 * A channel's login: the channel's user id (sid), the channel id and the channel's extra data.
 */
public class LoginResult {

	private final String sid;
	private final String channel;
	private final String expansion;

	public LoginResult(String sid, String channel, String expansion) {
		this.sid = sid;
		this.channel = channel;
		this.expansion = expansion;
	}

	public String getSid() {
		return sid;
	}

	public String getChannel() {
		return channel;
	}

	public String getExpansion() {
		return expansion;
	}

	@Override
	public String toString() {
		return "LoginResult[sid=" + sid + ", channel=" + channel + ", expansion=" + expansion + "]";
	}
}
