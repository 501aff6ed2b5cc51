/*
 * Loading dialog made through createDialog, which applies its style and inflates its layout.
 * onStart, onStop and setMessage all look up views of that layout, so they need a dialog built by
 * createDialog. The looping image starts animating when the dialog shows and stops when it goes
 * away.
 */
package com.alsalin.zombiewar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Loading dialog: the progress_round animation beside a message.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		return dialog;
	}

	/**
	 * The animation runs while the dialog shows.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The layout must give loadingImageView an AnimationDrawable background, or the cast here
		// and in onStop fails.
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		((AnimationDrawable) imageView.getBackground()).start();
	}

	@Override
	protected void onStop() {
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		((AnimationDrawable) imageView.getBackground()).stop();
		super.onStop();
	}

	public void setMessage(String message) {
		TextView msgView = (TextView) findViewById(R.id.id_tv_loadingmsg);
		msgView.setText(message);
	}
}
