package com.calralia.drive.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import app.settings.AppSettings;
import com.calralia.drive.AppPreferences;
import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.vanilla.R;

/** Asks for a new server address; stores it and answers RESULT_OK, or RESULT_CANCELED when left with Back. */
public class SetupServerActivity extends BaseActivity {
	private static final String SERVER_URL = "com.calralia.drive.model.Settings.mServerBaseUrl";

	private EditText urlView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.onboarding_server_title);
		setContentView(R.layout.activity_setup_server);
		urlView = findViewById(R.id.setup_server_url);
		if (savedInstanceState == null) {
			urlView.setText(AppPreferences.getServerUrl());
		}
		findViewById(R.id.setup_server_save).setOnClickListener(view -> save());
	}

	private void save() {
		String url = urlView.getText().toString().trim();
		if (url.isEmpty()) {
			urlView.setError(getString(R.string.onboarding_error_server_empty));
		} else if (url.contains(" ")) {
			urlView.setError(getString(R.string.onboarding_error_server_malformed));
		} else {
			AppSettings.INSTANCE.put(SERVER_URL, url);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
