/*
 * Configures a list screen for favorite files by handing the inherited file list fragment fixed
 * values: title, subtitle, icon, empty message, gallery mode, deep-link screen, display-mode
 * preference key and settings scope. Sort order is stored in AppSettings under one key and
 * defaults to 1 when nothing was saved. Tapping a root entry opens a new BrowseFilesFragment for
 * that root. Other taps use the inherited click handling.
 */
package app.drive.fragments

import android.view.View
import presenters.BrowsePresenter
import app.drive.link.DeepLink
import app.files.FileInfo
import app.listitem.ListItemFactory
import app.listitem.ListItemRenderer
import app.ui.helpers.MainNavigation
import app.settings.AppSettings
import com.calralia.drive.settings.RootIds
import com.calralia.drive.settings.RootType
import com.calralia.drive.ui.activities.GalleryActivity
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.vanilla.R
import ui.fileinfo.AbstractFileListFragment

class FavoritesBrowser : AbstractFileListFragment() {

    private val titleRes = R.string.drawer_favorites

    /**
     * Computed once per instance from the Global root id, so every favorites screen shares one
     * settings scope regardless of which files it lists.
     */
    private val settingsScope = RootIds.idFor(RootType.Global)

    override fun getSettingsScope(): String {
        return settingsScope
    }

    override fun getTitleRes(): Int {
        return titleRes
    }

    override fun saveSortOrder(sortOrder: Int) {
        AppSettings.putInt("com.calralia.drive.model.Settings.mSortOrderFavorite", sortOrder)
    }

    /**
     * Reads the same key that saveSortOrder writes; returns 1 until a sort order has been saved.
     */
    override fun loadSortOrder(): Int {
        return AppSettings.getInt("com.calralia.drive.model.Settings.mSortOrderFavorite", 1)
    }

    override fun createGalleryConfig(): GalleryActivity.Mode {
        return GalleryActivity.Mode.FAVORITES
    }

    override fun onItemClick(view: View, fileInfo: FileInfo) {
        // Root entries are tagged by their rootId so each root gets its own fragment tag. The cast
        // throws ClassCastException if the host activity does not implement MainNavigation.
        if (fileInfo.isRootEntry()) {
            // Root entries open in the file browser
            (requireActivity() as MainNavigation).navigate(
                MainActivity.fragmentTag(fileInfo.rootId),
                BrowseFilesFragment(),
                FileInfoArguments.create(fileInfo).toBundle()
            )
        } else {
            super.onItemClick(view, fileInfo)
        }
    }

    override fun createListAdapter(): BrowsePresenter.PresenterFactory {
        // Each call builds a new factory and renderer, so the renderer picks up whatever
        // getRendererConfig returns at that moment.
        return BrowsePresenter.PresenterFactory(
            ListItemFactory(),
            ListItemRenderer(getRendererConfig())
        )
    }

    override fun getDisplayMode(): DeepLink.Screen {
        return DeepLink.Screen.FAVORITES
    }

    override fun getPreferenceKey(): String {
        // Renaming this key would leave display modes saved under the old string unread.
        return "com.calralia.drive.ui.fragments.BrowseFavoritesFragment.DisplayMode"
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_images
    }

    override fun getSubtitleRes(): Int? {
        return R.string.label_favorites_description
    }

    override fun getEmptyMessageRes(): Int {
        return R.string.label_favorites_empty
    }
}
