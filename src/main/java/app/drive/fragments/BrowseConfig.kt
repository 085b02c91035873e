package app.drive.fragments

import android.os.Bundle
import app.drive.link.DeepLink
import app.files.FileInfo
import app.root.RootIds
import app.root.RootType
import presenters.BrowsePresenter
import java.io.Serializable

/**
 * Where a browsed list opens (argument "argumentsConfig"): the folder [path] of the root [rootId], the file
 * [selectedName] to scroll to there, a [searchQuery] the folder is narrowed to, and whether the screen was opened
 * on purpose for that folder ([pinned]).
 */
open class BrowseConfig(
    val rootId: String,
    val path: String = "/",
    val selectedName: String? = null,
    val searchQuery: String? = null,
    val pinned: Boolean = false
) : Serializable {

    open fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY, this@BrowseConfig) }

    /** The position of [selectedName] in the list [presenter] loaded; null without one or when it is not there. */
    fun selectedPosition(presenter: BrowsePresenter): Int? =
        selectedName?.let { name -> presenter.items.indexOfFirst { !it.isRootEntry && it.fileName == name } }
            ?.takeIf { it >= 0 }

    companion object {
        const val KEY = "argumentsConfig"

        /** The folder [file] (or, for a file, its folder with the file selected). */
        @JvmStatic
        fun forFolder(file: FileInfo): BrowseConfig =
            BrowseConfig(file.rootId, file.directory.ifEmpty { "/" }, file.fileName, pinned = true)

        /** The root of the private files. */
        @JvmStatic
        fun defaultConfig(): BrowseConfig = forRoot(RootIds.idFor(RootType.Private))

        /** The folder a link names; a link without a root opens the root of its screen. */
        @JvmStatic
        fun fromDeepLink(link: DeepLink): BrowseConfig {
            val type = when (link.getTarget()) {
                DeepLink.Screen.DIRECTORY_PUBLIC -> RootType.Public
                DeepLink.Screen.DIRECTORY_SHARED -> RootType.Shared
                else -> RootType.Private
            }
            return BrowseConfig(link.rootId ?: RootIds.idFor(type), link.path ?: "/", null, link.searchQuery, pinned = true)
        }

        @JvmStatic
        fun forRoot(rootId: String): BrowseConfig = BrowseConfig(rootId)
    }
}
