package com.calralia.drive.view.helpers;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows short messages of a screen as snackbars. */
public final class SnackbarHelper {
  private final Activity activity;

  public SnackbarHelper(Activity activity) {
    this.activity = activity;
  }

  public void showMessage(View view, int messageResId) {
    Snackbar.make(view != null ? view : activity.findViewById(android.R.id.content), messageResId, Snackbar.LENGTH_LONG).show();
  }
}
