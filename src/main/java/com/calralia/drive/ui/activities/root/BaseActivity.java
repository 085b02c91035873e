package com.calralia.drive.ui.activities.root;

import android.os.Bundle;

/**
 * A screen of the navigation menu: the menu item it stands for, and views filled from the current
 * settings each time it comes to the front.
 */
public abstract class BaseActivity extends app.base.BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupBackNavigation();
	}

	/** The navigation menu item of this screen; 0 where it has none. */
	public int getNavigationItemId() {
		return 0;
	}

	/** Fills the views from the current state. */
	protected void refreshViews() {
	}

	/** Shows the screen anew, e.g. after the server changed. */
	protected void reloadContent() {
		refreshViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}
}
