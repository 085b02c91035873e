package com.calralia.drive.ui.activities.root;

/**
 * A screen that shows content of its own beside the navigation menu; the flag says whether app errors come up
 * as a dialog over it.
 */
public abstract class ContentActivity extends BaseActivity {
	private final boolean errorDialogEnabled;

	protected ContentActivity(boolean errorDialogEnabled) {
		this.errorDialogEnabled = errorDialogEnabled;
	}

	@Override
	public boolean getErrorDialogEnabled() {
		return errorDialogEnabled;
	}
}
