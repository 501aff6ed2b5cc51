/*
 * Stand-in for the JPush push client and its server, which are not rebuilt here: it keeps and logs
 * the alias and the tags that the game sets, and answers 0 through the callback once kept.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class JPushInterface {
	public static final String TAG = "JPush";
	private static boolean debugMode;
	private static String alias;
	private static Set<String> tags = new TreeSet<String>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName() + (debugMode ? " (debug)" : ""));
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		Log.i(TAG, "alias " + alias);
		callback.gotResult(0, alias, tags);
	}

	public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
		tags = new TreeSet<String>(newTags);
		Log.i(TAG, "tags " + tags);
		callback.gotResult(0, alias, tags);
	}
}
