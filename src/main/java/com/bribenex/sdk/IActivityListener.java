package com.bribenex.sdk;

import android.content.Intent;

/**
 * Activity lifecycle calls that SDK hands on to the channel.
 */
public interface IActivityListener {
	void onPause();

	void onResume();

	void onRestart();

	void onStop();

	void onDestroy();

	void onNewIntent(Intent newIntent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();
}
