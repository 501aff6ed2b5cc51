/*
 * Maps numeric channel ID strings to upper-case channel labels through a static table, which the
 * constructor of the singleton (created on first use) fills. getChannel returns "" for null or
 * empty input and null for an ID that is not in the table.
 */
package com.bribenex.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public class ChannelUtils {

	/**
	 * Static, yet filled in the private constructor, so it is empty until getInstance() has run
	 * once.
	 */
	private final static Map<String, String> CHANNEL_MAP = new HashMap<String, String>();

	private static ChannelUtils instance;

	private ChannelUtils() {
		CHANNEL_MAP.put("1000", "HUAQING");
		CHANNEL_MAP.put("1001", "QIHOO");
		CHANNEL_MAP.put("1002", "XIAOMI");
		CHANNEL_MAP.put("1003", "BAIDU");
		CHANNEL_MAP.put("1004", "SOGOU");
		CHANNEL_MAP.put("1005", "WANDOUJIA");
		CHANNEL_MAP.put("1006", "UC");
		CHANNEL_MAP.put("1007", "HUAWEI");
		CHANNEL_MAP.put("1008", "LENOVO");
		CHANNEL_MAP.put("1009", "OPPO");
		CHANNEL_MAP.put("1010", "GIONEE");
		CHANNEL_MAP.put("1011", "COOLPAD");
		CHANNEL_MAP.put("1012", "VIVO");
		CHANNEL_MAP.put("1013", "MEIZU");
		CHANNEL_MAP.put("1014", "HTC");
		CHANNEL_MAP.put("1015", "YOUKU");
		CHANNEL_MAP.put("1016", "PPS");
		CHANNEL_MAP.put("1017", "ANZHI");
		CHANNEL_MAP.put("1018", "PIPAW");
		CHANNEL_MAP.put("1019", "APPCHINA");
		CHANNEL_MAP.put("1020", "DANG");
		CHANNEL_MAP.put("1021", "MUZHIWAN");
		CHANNEL_MAP.put("2000", "KUAIFA");
	}

	public static ChannelUtils getInstance() {

		if (instance == null) {
			instance = new ChannelUtils();
		}

		return instance;
	}

	public String getChannel(String channelID) {

		// Example: "2000" gives its label, "9999" gives null from HashMap.get, and "" or null
		// gives "".
		if (channelID == null || "".equals(channelID)) {

			return "";
		}

		return CHANNEL_MAP.get(channelID);
	}

}
