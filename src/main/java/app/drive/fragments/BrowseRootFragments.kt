package app.drive.fragments

import app.drive.link.DeepLink
import model.RootIds
import model.RootType

/** The public root's files, browsed as [BrowseFilesFragment] browses the private ones. */
class BrowsePublicFilesFragment : BrowseFilesFragment() {
    override val folderId: String = RootIds.get(RootType.Public)

    override val deepLinkScreen: DeepLink.Screen? = DeepLink.Screen.DIRECTORY_PUBLIC
}

/** The shared root's files, browsed as [BrowseFilesFragment] browses the private ones. */
class BrowseSharedFilesFragment : BrowseFilesFragment() {
    override val folderId: String = RootIds.get(RootType.Shared)

    override val deepLinkScreen: DeepLink.Screen? = DeepLink.Screen.DIRECTORY_SHARED
}
