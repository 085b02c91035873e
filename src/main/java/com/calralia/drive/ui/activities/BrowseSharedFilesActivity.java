/*
 * Marks the shared drawer item and builds a SharedFilesFragment through the FilesFragment factory.
 * It is titled as the shared files browser, and its folder identifier resolves to the Shared
 * folder kind.
 */
package com.calralia.drive.ui.activities;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.FilesFragment;
import com.calralia.drive.view.fragments.SharedFilesFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

/**
 * Activity with the Shared Files Browser.
 *
 */
public class BrowseSharedFilesActivity extends BaseDrawerActivity {

    public BrowseSharedFilesActivity() {
        super(R.id.drawer_shared);
    }

    @Override
    protected BrowseFragment createFragment() {
        // The factory receives the title resource, the shared folder identifier and the concrete
        // fragment class to create.
        return FilesFragment.FACTORY.create(R.string.activity_browse_shared_files, getFolderIdentifier(), SharedFilesFragment.class);
    }

    @Override
    protected String getFragmentClassName() {
        return FilesFragment.class.getCanonicalName();
    }

    @Override
    public String getFolderIdentifier() {
        // This override makes createFragment open the Shared folder instead of the base
        // identifier.
        return FolderIdentifiers.getIdentifier(FolderKind.Shared);
    }
}
