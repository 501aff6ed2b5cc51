/*
 * Stand-in for the JPush push client's callback type, which is not rebuilt here.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
