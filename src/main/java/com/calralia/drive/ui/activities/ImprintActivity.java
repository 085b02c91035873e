/*
 * Shows an about screen with the app version and the third-party license entries read from a raw
 * resource. Each row from the LicenseAdapter is inflated directly into a container view, not
 * placed in a list.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calralia.drive.OXDrive;
import com.calralia.drive.data.LicenseLoader;
import com.calralia.drive.view.adapters.LicenseAdapter;
import com.calralia.drive.bindings.settings.AboutBinding;
import com.calralia.drive.ui.activities.root.ContentActivity;
import com.calralia.drive.vanilla.R;

public class ImprintActivity extends ContentActivity {

    public ImprintActivity() {
        super(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String version = getString(R.string.app_version, OXDrive.getInstance().getVersionName());
        LicenseLoader loader = LicenseLoader.load(this, R.raw.imprint_3rd_party);
        LicenseAdapter adapter = new LicenseAdapter(this, loader);
        // The row count is taken once, before the layout is set, and bounds the loop below.
        int adapterCount = adapter.getCount();

        setTitle(R.string.activity_imprint);
        AboutBinding contentmain = DataBindingUtil.setContentView(this, R.layout.activity_settings_about);
        contentmain.content.versionText.setText(version);

        for (int position = 0; position < adapterCount; position++) {
            // Passing null for both the recycled view and the parent makes the adapter build a
            // fresh view for every row.
            View view = adapter.getView(position, null, null);
            contentmain.content.licenseContainer.addView(view);
        }
    }
}
