/*
 * Marks the public drawer item and builds a PublicFilesFragment through the FilesFragment factory.
 * It is titled as the public files browser, and its folder identifier resolves to the Public
 * folder kind.
 */
package com.calralia.drive.ui.activities;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.FilesFragment;
import com.calralia.drive.view.fragments.PublicFilesFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

/**
 * Activity with the Public Files Browser.
 *
 */
public class BrowsePublicFilesActivity extends BaseDrawerActivity {

    public BrowsePublicFilesActivity() {
        super(R.id.drawer_public);
    }

    @Override
    protected BrowseFragment createFragment() {
        // The factory receives the title resource, the public folder identifier and the concrete
        // fragment class to create.
        return FilesFragment.FACTORY.create(R.string.activity_browse_public_files, getFolderIdentifier(), PublicFilesFragment.class);
    }

    @Override
    protected String getFragmentClassName() {
        return FilesFragment.class.getCanonicalName();
    }

    @Override
    public String getFolderIdentifier() {
        // This override makes createFragment open the Public folder instead of the base
        // identifier.
        return FolderIdentifiers.getIdentifier(FolderKind.Public);
    }
}
