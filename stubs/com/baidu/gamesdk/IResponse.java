/*
 * Stand-in for the answer type of Baidu's game SDK, which is not rebuilt here.
 */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
