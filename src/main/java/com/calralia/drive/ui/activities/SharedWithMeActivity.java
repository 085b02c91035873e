/*
 * Shows the shared-with-me screen: onCreate inflates its layout and keeps the list view, while
 * refreshViews does nothing, so nothing here fills the list.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.vanilla.R;

public class SharedWithMeActivity extends BaseActivity {

	private ListView sharedListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_with_me);

		sharedListView = (ListView) findViewById(R.id.shared_with_me_listview);
	}

	@Override
	protected void refreshViews() {
	}

}
