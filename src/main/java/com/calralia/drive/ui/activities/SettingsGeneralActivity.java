/*
 * Lets the user edit general sync settings and change the server. The switches and the folder-size
 * spinner write straight into DriveSettings from their listeners. refreshViews copies the stored
 * values back into the widgets, and onPause saves DriveSettings so edits persist when the screen
 * is left. The change-server button starts SetupServerActivity with request code 1, and
 * onActivityResult either closes this screen on cancel or clears cached account data and reloads.
 * The server row is hidden for one provider value.
 */
package com.calralia.drive.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.calralia.drive.AppPreferences;
import com.calralia.drive.DriveSettings;
import com.calralia.drive.helpers.DriveHelper;
import com.calralia.drive.model.FolderSizeLimit;
import com.calralia.drive.model.FolderSizeOption;
import com.calralia.drive.model.provider.Provider;
import com.calralia.drive.ui.adapter.FolderSizeAdapter;
import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.ui.widgets.OXSwitch;
import com.calralia.drive.vanilla.R;

public class SettingsGeneralActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	private OXSwitch autoSyncOnStartup;
	private OXSwitch autoSyncOnChanges;
	private Spinner folderSizeSpinner;
	private TextView serverUrlView;
	private View changeServerButton;
	/**
	 * Built over DriveSettings.folderSizeLimits, so spinner positions map to that list's options
	 * both when reading and when writing the limit.
	 */
	private FolderSizeAdapter folderSizeAdapter;
	private View serverGroup;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_settings_general);
        setContentView(R.layout.activity_settings_general);

        this.serverUrlView = (TextView) findViewById(R.id.settings_general_server_url);

        this.folderSizeAdapter = new FolderSizeAdapter(this, DriveSettings.folderSizeLimits);
        this.folderSizeAdapter.setNoLimitLabel(R.string.limit_none);

        this.autoSyncOnStartup = (OXSwitch) findViewById(R.id.settings_general_auto_sync_on_startup);
        this.autoSyncOnStartup.setOnCheckedChangeListener(this);
	    this.autoSyncOnChanges = (OXSwitch) findViewById(R.id.settings_general_auto_sync_on_changes);
	    this.autoSyncOnChanges.setOnCheckedChangeListener(this);
	    this.folderSizeSpinner = (Spinner) findViewById(R.id.settings_general_drive_folder_size_limit);
        this.folderSizeSpinner.setAdapter(this.folderSizeAdapter);
		this.folderSizeSpinner.setOnItemSelectedListener(this);

		// Makes the whole row open the spinner dropdown through onClick, not only the spinner
		// itself.
		findViewById(R.id.settings_general_drive_folder_size_limit_container).setOnClickListener(this);

	    this.serverGroup = findViewById(R.id.settings_general_server_group);
	    // Visibility is chosen once at creation from the provider and is not recomputed in
	    // refreshViews.
	    this.serverGroup.setVisibility(getServerGroupVisibility());

	    this.changeServerButton = findViewById(R.id.settings_server_url_change);
	    this.changeServerButton.setOnClickListener(this);

        serverUrlView.setText(AppPreferences.getServerUrl());
    }

	@Override
	public int getNavigationItemId() {
		return R.id.navigation_item_settings;
	}

	@Override
	protected void refreshViews() {
		// Load settings in components
		this.autoSyncOnStartup.setChecked(DriveSettings.isAutoSyncOnStartup());
		this.autoSyncOnChanges.setChecked(DriveSettings.isAutoSyncOnChanges());

		applyFolderSizeLimit(DriveSettings.getFolderSizeLimit());
	}

	@Override
	protected void onPause() {
		// Saved before super.onPause so every value changed through the listeners is persisted
		// when the screen is left.
		DriveSettings.save();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the server setup started in onClick, and result code 0 is
		// RESULT_CANCELED, so cancelling setup closes this screen too. Any other combination,
		// including a successful setup, is handled as a server change.
		if (requestCode == 1 && resultCode == 0) {
			finish();

		} else {
			// Cached quota, server and user info belong to the old server, so they are dropped
			// before the flag is set and the content is reloaded.
			DriveHelper.onServerChanged(this);
			SettingsSupportActivity.clearCachedQuota();
			SettingsSupportActivity.clearCachedServerInfo();
			SettingsSupportActivity.clearCachedUserInfo();

			DriveSettings.setServerChanged(true);
			reloadContent();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == this.autoSyncOnStartup) {
			DriveSettings.setAutoSyncOnStartup(isChecked);

		} else if (buttonView == this.autoSyncOnChanges) {
			DriveSettings.setAutoSyncOnChanges(isChecked);

		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only the folder-size spinner is wired to this listener; the check keeps any other
		// AdapterView from changing the limit.
		if (parent == folderSizeSpinner) {
			FolderSizeOption limit = (FolderSizeOption) folderSizeAdapter.getItem(position);
			DriveSettings.setFolderSizeLimit(limit);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }

	@Override
	public void onClick(View v) {
		if (v == this.changeServerButton) {
			Intent serverIntent = new Intent(this, SetupServerActivity.class);
			startActivityForResult(serverIntent, 1);

		} else if (v.getId() == R.id.settings_general_drive_folder_size_limit_container) {
			folderSizeSpinner.performClick();
		}
	}

	/**
	 * Finds the option's position through the spinner's own adapter, which must be a
	 * FolderSizeAdapter, and selects it. A programmatic selection can reach onItemSelected and
	 * store the same option again.
	 */
	private void selectSpinnerItem(Spinner spinner, FolderSizeLimit limit) {
		FolderSizeAdapter adapter = (FolderSizeAdapter) spinner.getAdapter();
		int pos = adapter.getPosition(limit);
		spinner.setSelection(pos);
	}

	private void applyFolderSizeLimit(FolderSizeOption limit) {
		selectSpinnerItem(folderSizeSpinner, limit);
	}

	private int getServerGroupVisibility() {
		return Provider.from(this) == Provider.VODAFONE ? View.GONE : View.VISIBLE;
	}

}
