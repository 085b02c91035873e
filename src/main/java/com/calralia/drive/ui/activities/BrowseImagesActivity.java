/*
 * Marks the images drawer item and shows an ImagesFragment in its own layout, titled as the image
 * browser. Its folder identifier is the private folder's.
 */
package com.calralia.drive.ui.activities;

import android.os.Bundle;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.ImagesFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

/**
 * Activity with the Images Browser.
 *
 */

public class BrowseImagesActivity extends BaseDrawerActivity {

    public BrowseImagesActivity() {
        super(R.id.drawer_all_images);
    }

    @Override
    protected BrowseFragment createFragment() {
        return new ImagesFragment();
    }

    @Override
    protected String getFragmentClassName() {
        return ImagesFragment.class.getCanonicalName();
    }

    /**
     * Images are browsed from the Private folder kind, whatever identifier the base class would
     * supply.
     */
    @Override
    public String getFolderIdentifier() {
        return FolderIdentifiers.getIdentifier(FolderKind.Private);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_browse_images);
    }

    /**
     * Replaces the base layout with a dedicated images layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browse_images;
    }

}
