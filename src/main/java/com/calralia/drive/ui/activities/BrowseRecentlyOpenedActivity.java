/*
 * Marks the recently-opened drawer item and shows a RecentlyOpenedFragment. Unlike the other
 * browse screens, it sets no title of its own.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;

import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.RecentlyOpenedFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

/**
 * Activity for browsing recently opened files.
 */
public class BrowseRecentlyOpenedActivity extends BaseDrawerActivity {

    public BrowseRecentlyOpenedActivity() {
        super(R.id.drawer_recently_opened);
    }

    @Override
    protected BrowseFragment createFragment() {
        // A plain new instance is used, with no folder identifier or factory arguments.
        return new RecentlyOpenedFragment();
    }

    @Override
    protected String getFragmentClassName() {
        // The base class uses this class name to identify the hosted fragment.
        return RecentlyOpenedFragment.class.getCanonicalName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the base setup runs here, so no title is set by this activity.
        super.onCreate(savedInstanceState);
    }
}
