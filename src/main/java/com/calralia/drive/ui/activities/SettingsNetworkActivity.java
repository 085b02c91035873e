/*
 * Edits whether transfers may use cellular data and roaming. Each switch writes its flag into
 * DriveSettings as it changes, refreshViews loads both flags back, and onPause saves them. The
 * roaming switch is usable only while the cellular switch is checked.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.ui.widgets.OXSwitch;
import com.calralia.drive.vanilla.R;

public class SettingsNetworkActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private OXSwitch cellularSwitch;
	private OXSwitch roamingSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.activity_settings_network);
		setContentView(R.layout.activity_settings_network);

		cellularSwitch = (OXSwitch) findViewById(R.id.settings_network_transfer_cellular);
		cellularSwitch.setOnCheckedChangeListener(this);

		roamingSwitch = (OXSwitch) findViewById(R.id.settings_network_transfer_roaming);
		roamingSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public int getNavigationItemId() {
		return R.id.navigation_item_settings;
	}

	@Override
	protected void refreshViews() {
		cellularSwitch.setChecked(DriveSettings.isCellularTransferEnabled());
		roamingSwitch.setChecked(DriveSettings.isRoamingTransferEnabled());

		updateRoamingState();
	}

	/**
	 * Reads the widget, not DriveSettings, so it must run after the cellular switch is updated.
	 * Turning cellular off only disables the roaming switch and leaves its stored value as it was.
	 */
	private void updateRoamingState() {
		boolean cellularEnabled = cellularSwitch.isChecked();
		roamingSwitch.setEnabled(cellularEnabled);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == cellularSwitch) {
			DriveSettings.setCellularTransferEnabled(isChecked);

		} else if (buttonView == roamingSwitch) {
			DriveSettings.setRoamingTransferEnabled(isChecked);
		}

		// Runs for either switch so the roaming switch follows every cellular change.
		updateRoamingState();
	}

	@Override
	protected void onPause() {
		DriveSettings.save();
		super.onPause();
	}

}
