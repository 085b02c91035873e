/*
 * Configures the shared file-list screen to list recently opened files for the global root and
 * adds menu handling for clearing that history. The base fragment pulls titles, icons, empty-state
 * texts, a recent-files adapter and a presenter factory from these hooks. onViewCreated registers
 * a menu provider bound to the view's lifecycle. Sorting is fixed: the span count hook returns -5
 * and chosen sort orders are dropped.
 */
package app.drive.fragments;

import adapters.RecentAdapter;

import presenters.BrowsePresenter;

import app.settings.AppSettings;

import app.root.RootIds;

import app.root.RootType;

import recent.RecentLoader;

import recent.RecentSource;

import app.drive.link.DeepLink;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.calralia.drive.R;
import com.calralia.drive.ui.activities.GalleryActivity;

import app.sync2.ThemeUtils;

import ui.fileinfo.AbstractFileListFragment;

public final class BrowseRecentlyOpenedFragment extends AbstractFileListFragment {


    private final DeepLink.Screen filterType = DeepLink.Screen.RECENTLY;

    private final String prefsScope = RootIds.getRootId(RootType.Global);

    @Override
    protected int getHeaderTitleRes() {
        return R.string.label_recently_opened;
    }

    @Override
    protected String getFolderId() {
        return prefsScope;
    }

    @Override
    protected int getSpanCount() {
        return -5;
    }

    @Override
    protected void saveSortOrder(int sortOrder) {
    }

    @Override
    protected GalleryActivity.Mode createGalleryConfig() {
        return GalleryActivity.Mode.RECENT;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_recently;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding the provider to the view lifecycle at RESUMED shows its menu only while the view
        // is resumed and removes it when the view is destroyed, so a recreated view does not stack
        // a second provider.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Adds no items itself; each time the menu is built it only hides the selection
                // bar's count.
                getBinding().selectionBar.selectedCount.setVisibility(View.GONE);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Clearing drops the current selection first, then the stored history; true marks
                // the click handled, and false lets other providers handle any other item.
                if (menuItem.getItemId() == R.id.action_clear) {
                    getPresenter().clearSelection();
                    AppSettings.INSTANCE.clearHistory();
                    return true;
                }
                return false;
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                MenuItem item = menu.findItem(R.id.action_clear);
                // The clear action shows only when nothing is selected; the null check covers a
                // menu without that item.
                if (item != null) item.setVisible(!getPresenter().hasSelection());
                MenuItem miPreviewFiles = menu.findItem(R.id.action_preview);
                Context ctx = requireContext();
                // Preview visibility follows the theme, shown in dark theme and hidden otherwise,
                // and is rechecked on every menu preparation.
                miPreviewFiles.setVisible(ThemeUtils.isDarkTheme(ctx));
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    protected RecentAdapter createFilesAdapter() {
        Context context = requireContext();
        return new RecentAdapter(context, getPresenter(), this);
    }

    @Override
    protected BrowsePresenter.PresenterFactory getFileInfoCallbacks() {
        return new BrowsePresenter.PresenterFactory(new RecentSource(), new RecentLoader(getPresenter()));
    }

    @Override
    protected DeepLink.Screen getEmptyStateConfig() {
        return filterType;
    }

    @Override
    protected String getDisplayModeKey() {
        return "com.calralia.drive.ui.fragments.BrowseRecentlyOpenedFragment.DisplayMode";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_restore_24;
    }

    @Override
    protected int getPrimaryTextRes() {
        return R.string.listing_empty_list_recently_mainmessage;
    }

    @Override
    protected Integer getSecondaryTextRes() {
        return R.string.listing_empty_list_recently_submessage;
    }
}
