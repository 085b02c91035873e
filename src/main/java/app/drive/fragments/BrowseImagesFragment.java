/*
 * Configures the shared file-list screen to browse images across the global root. The base
 * fragment calls these hooks to get titles, empty-state texts and icon, the adapter, and a
 * presenter factory that pairs an image source with a loader bound to the fragment's presenter. A
 * sort order chosen by the user is stored under the photo sort key and read back through
 * getSpanCount, so those two methods share one setting.
 */
package app.drive.fragments;

import adapters.ImagesAdapter;

import presenters.BrowsePresenter;

import app.settings.AppSettings;

import app.root.RootIds;

import app.root.RootType;

import images.ImagesLoader;

import images.ImagesSource;

import app.drive.link.DeepLink;

import android.content.Context;

import com.calralia.drive.R;
import com.calralia.drive.ui.activities.GalleryActivity;

import ui.fileinfo.AbstractFileListFragment;

public final class BrowseImagesFragment extends AbstractFileListFragment {

    private final DeepLink.Screen filterType = DeepLink.Screen.IMAGES;

    /**
     * Root id of the global root, computed once per fragment instance and returned as the folder
     * id.
     */
    private final String prefsScope = RootIds.getRootId(RootType.Global);

    @Override
    protected int getHeaderTitleRes() {
        return R.string.label_images;
    }

    @Override
    protected int getTitleRes() {
        return 1;
    }

    @Override
    protected String getFolderId() {
        return prefsScope;
    }

    @Override
    protected int getSpanCount() {
        // Returns -3 until saveSortOrder has stored a value under this same key.
        return AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mSortOrderPhoto", -3);
    }

    @Override
    protected GalleryActivity.Mode createGalleryConfig() {
        return GalleryActivity.Mode.IMAGES;
    }

    @Override
    protected ImagesAdapter createFilesAdapter() {
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // adapter can only be built while attached.
        Context context = requireContext();
        return new ImagesAdapter(context, getPresenter(), this);
    }

    @Override
    protected BrowsePresenter.PresenterFactory getFileInfoCallbacks() {
        // Each call builds a new factory with a new source and a new loader; the loader is tied to
        // the current presenter.
        return new BrowsePresenter.PresenterFactory(new ImagesSource(), new ImagesLoader(getPresenter()));
    }

    @Override
    protected DeepLink.Screen getEmptyStateConfig() {
        return filterType;
    }

    @Override
    protected String getDisplayModeKey() {
        return "com.calralia.drive.ui.fragments.BrowseImagesFragment.DisplayMode";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_image_2432097;
    }

    @Override
    protected int getPrimaryTextRes() {
        return R.string.listing_empty_list_images_folder_mainmessage;
    }

    @Override
    protected Integer getSecondaryTextRes() {
        return R.string.listing_empty_list_images_folder_submessage;
    }

    @Override
    protected void saveSortOrder(int newSortOrder) {
        AppSettings.setInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mSortOrderPhoto", newSortOrder, null, 4, null);
    }
}
