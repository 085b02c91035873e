/*
 * Marks the offline drawer item, shows the fragment from the OfflineFilesFragment factory, and
 * sets the offline files title.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.OfflineFilesFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

/**
 * Activity for browsing files available offline.
 *
 */
public class BrowseOfflineFilesActivity extends BaseDrawerActivity implements View.OnClickListener {

    public BrowseOfflineFilesActivity() {
        super(R.id.drawer_offline);
    }

    @Override
    protected BrowseFragment createFragment() {
        // The factory takes no folder identifier, unlike the file browsers that pass one.
        return OfflineFilesFragment.FACTORY.create();
    }

    @Override
    protected String getFragmentClassName() {
        // This class name is what the base class is given to identify the fragment.
        return OfflineFilesFragment.class.getCanonicalName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_browse_offline_files);
    }
}
