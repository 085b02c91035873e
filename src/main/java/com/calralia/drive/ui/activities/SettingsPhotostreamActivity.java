/*
 * Controls the photo stream import: whether it is on, whether only new or all items are imported,
 * whether videos are included and whether import runs in the background. Turning it on first needs
 * READ_EXTERNAL_STORAGE, requested through a PermissionHelper with request code 1. A grant arrives
 * through onPermissionGranted or a later onActivityResult for that code, and either path ends in
 * enablePhotostream(true). Every change is written to DriveSettings, and then the photo stream is
 * started or stopped to match the stored enabled flag. onPause schedules an import when the stream
 * is enabled and saves the settings.
 */
package com.calralia.drive.ui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.OXDrive;
import com.calralia.drive.helpers.PhotoStreamHelper;
import com.calralia.drive.permission.PermissionHelper;
import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.ui.widgets.OXSwitch;
import com.calralia.drive.vanilla.R;

public class SettingsPhotostreamActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, PermissionHelper.PermissionCallback {

	private OXSwitch photostreamEnabledSwitch;
	private RadioGroup importModeGroup;
	private TextView importInfoView;
	private OXSwitch backgroundImportSwitch;
	private RadioButton importNewButton;
	private RadioButton importAllButton;
	private OXSwitch includeVideosSwitch;
	/**
	 * Guards the READ_EXTERNAL_STORAGE permission that enabling the photo stream depends on.
	 */
	private PermissionHelper photostreamHelper;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.activity_settings_photostream);
		setContentView(R.layout.activity_settings_photostream);

		photostreamHelper = new PermissionHelper(this, Manifest.permission.READ_EXTERNAL_STORAGE);

		photostreamEnabledSwitch = (OXSwitch) findViewById(R.id.settings_photostream_enabled);
		photostreamEnabledSwitch.setOnCheckedChangeListener(this);

		importModeGroup = (RadioGroup) findViewById(R.id.settings_photostream_mode);
		importModeGroup.setOnCheckedChangeListener(this);

		importNewButton = (RadioButton) findViewById(R.id.settings_photostream_import_new);
		importAllButton = (RadioButton) findViewById(R.id.settings_photostream_import_all);

		includeVideosSwitch = (OXSwitch) findViewById(R.id.settings_photostream_include_videos);
		includeVideosSwitch.setOnCheckedChangeListener(this);

		backgroundImportSwitch = (OXSwitch) findViewById(R.id.settings_photostream_import_background);
		backgroundImportSwitch.setOnCheckedChangeListener(this);

		importInfoView = (TextView) findViewById(R.id.settings_photostream_import_info);
	}

	@Override
	public int getNavigationItemId() {
		return R.id.navigation_item_settings;
	}

	@Override
	protected void refreshViews() {
		// If the permission was revoked while the screen was away, the stored setting is switched
		// off and the photo stream stopped before the widgets are filled.
		if (!OXDrive.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			enablePhotostream(false);
		}
		// Setting widget states here goes through the checked-change listeners whenever a state
		// changes, so restoring values also writes them back to DriveSettings and can call
		// updateDriveSync.
		setSubOptionsEnabled(DriveSettings.isPhotostreamEnabled());
		checkImportMode(DriveSettings.getImportMode());
		setBackgroundImportChecked(DriveSettings.isBackgroundImport());
		setIncludeVideosChecked(DriveSettings.isIncludeVideos());
		updateLabels();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the code used for the storage permission, is handled, and the
        // permission is checked again rather than relying on resultCode.
        if (requestCode == 1) {
            if (photostreamHelper.hasPermission()) {
				enablePhotostream(true);

            }
        }
    }

	@Override
	protected void onPause() {
		// An import is scheduled each time the screen is left with the photo stream on, and then
		// the settings are saved.
		if (DriveSettings.isPhotostreamEnabled()) {
			PhotoStreamHelper.scheduleImport(this);
		}
		DriveSettings.save();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		photostreamHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// Listener

	@Override
	public void onPermissionDenied(String permission, boolean denied, Object tag) {
	}

	@Override
	public void onPermissionGranted(String permission, Object tag) {
		enablePhotostream(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == photostreamEnabledSwitch) {
			// Checking the switch asks for the permission instead of enabling directly; unchecking
			// needs no permission and disables at once.
			if (isChecked) {
				requestStoragePermission();

			} else {
				enablePhotostream(false);
			}

		} else if (buttonView == includeVideosSwitch) {
			applyIncludeVideos(isChecked);

		} else if (buttonView == backgroundImportSwitch) {
			applyBackgroundImport(isChecked);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The first button stores import mode 0 (new items) and the second stores mode 1 (all
		// items). Any other id stores nothing but still refreshes the labels.
		if (group == importModeGroup && checkedId == R.id.settings_photostream_import_new) {
			DriveSettings.setImportMode(0);

		} else if (group == importModeGroup && checkedId == R.id.settings_photostream_import_all) {
			DriveSettings.setImportMode(1);
		}
		updateLabels();
	}

	// Private
	private void setSubOptionsEnabled(boolean enabled) {
		// Keeps the main switch in step with the enabled state, then enables or disables every
		// radio button in the group and both sub-switches.
		photostreamEnabledSwitch.setChecked(enabled);
		for (int i = 0, c = importModeGroup.getChildCount(); i < c; i++) {
			importModeGroup.getChildAt(i).setEnabled(enabled);
		}
		includeVideosSwitch.setEnabled(enabled);
		backgroundImportSwitch.setEnabled(enabled);
	}

	/**
	 * Reads the mode and the video flag from DriveSettings, not from the widgets, so callers must
	 * store a change before calling this.
	 */
	private void updateLabels() {
		boolean includeVideos = DriveSettings.isIncludeVideos();
		int importInfoResId = getImportInfoResId(DriveSettings.getImportMode(), includeVideos);
		importInfoView.setText(importInfoResId);

		int importNewResId = getNewImportLabelResId(includeVideos);
		importNewButton.setText(importNewResId);

		int importAllResId = getAllImportLabelResId(includeVideos);
		importAllButton.setText(importAllResId);
	}

	private int getImportInfoResId(int importMode, boolean includeVideos) {
		// Picks one of four texts. For example, mode 1 with videos included skips both mode-0
		// branches and returns the all-with-video text; any mode other than 0 counts as all.
		if (importMode == 0 && includeVideos) {
			return R.string.settings_photostream_import_new_video_info;

		} else if (importMode == 0) {
			return R.string.settings_photostream_import_new_info;

		} else if (includeVideos) {
			return R.string.settings_photostream_import_all_video_info;

		} else {
			return R.string.settings_photostream_import_all_info;
		}
	}
	
	private int getNewImportLabelResId(boolean includeVideos) {
		return includeVideos ? R.string.settings_photostream_import_new_video :R.string.settings_photostream_import_new;
	}

	private int getAllImportLabelResId(boolean includeVideos) {
		return includeVideos ? R.string.settings_photostream_import_all_video :R.string.settings_photostream_import_all;
	}

	private void checkImportMode(int importMode) {
		// Mode 0 checks the new-items button, and any other value checks the all-items button.
		int checkId = importMode == 0 ? R.id.settings_photostream_import_new : R.id.settings_photostream_import_all;
		importModeGroup.check(checkId);
	}

	private void setIncludeVideosChecked(boolean checked) {
		includeVideosSwitch.setChecked(checked);
		// The button labels and info text change wording with the video flag, so they are
		// refreshed here.
		updateLabels();
	}

	private void setBackgroundImportChecked(boolean checked) {
		backgroundImportSwitch.setChecked(checked);
	}

	private void enablePhotostream(boolean enabled) {
		// The flag is stored first because updateDriveSync decides between start and stop from the
		// stored value.
		DriveSettings.setPhotostreamEnabled(enabled);
		setSubOptionsEnabled(enabled);
		updateDriveSync();
	}

	private void applyIncludeVideos(boolean enabled) {
		DriveSettings.setIncludeVideos(enabled);
		setIncludeVideosChecked(enabled);
		updateDriveSync();
	}

	private void applyBackgroundImport(boolean enabled) {
		DriveSettings.setBackgroundImport(enabled);
		setBackgroundImportChecked(enabled);
		updateDriveSync();
	}

	private void updateDriveSync() {
		// Goes by the stored enabled flag, so it calls startPhotostream even when only the video
		// or background option changed.
		boolean enabled = DriveSettings.isPhotostreamEnabled();
		if (enabled) {
			OXDrive.getInstance().startPhotostream();
		} else {
			OXDrive.getInstance().stopPhotostream();
		}
	}

	private void requestStoragePermission() {
		// If the permission is already granted, no prompt is shown. Otherwise request code 1
		// matches the check in onActivityResult, and the rationale string explains why the
		// permission is needed.
		if (photostreamHelper.hasPermission()) {
			enablePhotostream(true);

		} else {
			photostreamHelper.requestPermission(1, R.string.permission_photostream_rationale);
		}
	}

}
