package com.calralia.drive.view.helpers;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows the screen's short notes in a snackbar. */
public class SnackbarHelper {

	private final Activity activity;

	public SnackbarHelper(Activity activity) {
		this.activity = activity;
	}

	/** Shows the message [messageRes] at [view]. */
	public void showMessage(View view, int messageRes) {
		Snackbar.make(view, activity.getString(messageRes), Snackbar.LENGTH_LONG).show();
	}
}
