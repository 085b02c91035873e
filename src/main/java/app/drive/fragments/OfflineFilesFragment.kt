/*
 * Lists files for the offline screen under the global root, with its own sort order key, display
 * mode key and empty-state texts and icon. Opening a folder leaves this list and navigates to a
 * new BrowseFilesFragment, passing the folder's config as arguments. Its presenter is built from
 * an offline listener and bridge, with no browse controller.
 */
package app.drive.fragments

import android.view.View
import com.calralia.drive.R
import com.calralia.drive.ui.activities.GalleryActivity
import com.calralia.drive.ui.activities.MainActivity
import ui.fileinfo.AbstractFileListFragment
import app.files.FileInfo
import app.drive.link.DeepLink
import app.settings.AppSettings
import model.RootIds
import model.RootType
import navigation.MainNavigation
import offline.OfflineBridge
import offline.OfflineListener
import presenters.BrowsePresenter

class OfflineFilesFragment : AbstractFileListFragment() {

    override val folderId: String = RootIds.get(RootType.Global)

    override val headerTitleRes: Int
        get() = R.string.title_offline

    override val displayModeKey: String =
        "com.calralia.drive.ui.fragments.BrowseOfflineFilesFragment.DisplayMode"

    override fun getPrimaryTextRes(): Int = R.string.info_offline_hint

    override val deepLinkScreen: DeepLink.Screen? = DeepLink.Screen.OFFLINE
    override fun getIconRes(): Int = R.drawable.ic_portable_wifi_off_48dp
    override fun getSecondaryTextRes(): Int = R.string.info_offline_note

    override fun saveSortOrder(sortOrder: Int) {
        AppSettings.putInt("com.calralia.drive.model.Settings.mSortOrderOffline", sortOrder)
    }

    override fun loadSortOrder(): Int =
        AppSettings.getInt("com.calralia.drive.model.Settings.mSortOrderOffline", 1)

    override fun createGalleryConfig(): GalleryActivity.Mode = GalleryActivity.Mode.OFFLINE

    /**
     * A folder opens in a new browse fragment under the navigation id of the file's own root,
     * which may differ from the global root; other files use the superclass handling.
     */
    override fun onFileItemClick(view: View, file: FileInfo) {
        if (file.isDirectory) {
            (requireActivity() as MainNavigation).navigate(
                MainActivity.navigationIdFor(file.rootId),
                BrowseFilesFragment(),
                BrowseConfig.forFolder(file).toBundle()
            )
        } else {
            super.onFileItemClick(view, file)
        }
    }

    /**
     * Unlike the browse screen's factory, this one receives no controller.
     */
    override fun createPresenterFactory(): BrowsePresenter.PresenterFactory {
        return BrowsePresenter.PresenterFactory(OfflineListener(), OfflineBridge(presenter))
    }
}
