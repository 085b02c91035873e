/*
 * Models an in-app navigation target as one of the Screen entries plus optional string parameters,
 * and converts it to and from other forms. Outward, it builds the screen's fragment, its
 * navigation arguments, a launcher shortcut and a view URI. Inward, it is rebuilt from a URI, an
 * intent extra, a parcel or a start-screen choice. The URI is the shared format: buildUri writes
 * the screen key as the path and each parameter as a query parameter, and fromUri reverses this.
 * writeToParcel and CREATOR must keep their field order in step, and isResolved and buildShortcut
 * query the database on the calling thread.
 */
package app.drive.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.db.AppDatabase
import app.db.FileRepository
import app.drive.R
import app.drive.base.BaseFragment
import app.drive.fragments.ArgumentsConfig
import app.drive.fragments.AboutFragment
import app.drive.fragments.BrowseFavoritesFragment
import app.drive.fragments.BrowseFilesFragment
import app.drive.fragments.BrowseImagesFragment
import app.drive.fragments.BrowsePublicFilesFragment
import app.drive.fragments.BrowseRecentlyOpenedFragment
import app.drive.fragments.BrowseSharedFilesFragment
import app.drive.fragments.MySharesFragment
import app.drive.fragments.OfflineFilesFragment
import app.drive.fragments.PreferencesFragment
import app.drive.fragments.SearchFragment
import app.drive.fragments.StartScreen
import app.drive.fragments.TimelineFragment
import app.drive.fragments.TrashFragment
import app.files.RootIds
import app.files.RootType
import app.sync2.PathUtils

/**
 * Open so subclasses can override getNavArguments; params holds string entries such as rootId,
 * path and searchQuery, and stays null when a link has none.
 */
open class DeepLink(

    private val target: Screen,

    private val params: Map<String, String?>? = null

) : Parcelable {

    /**
     * Null both when params is null and when the map lacks the key, so callers cannot tell those
     * cases apart.
     */
    val rootId get() = params?.get("rootId")

    val path get() = params?.get("path")

    /** The root folder the link points into (the lists name a root's id their folder id). */
    val folderId get() = rootId

    /**
     * Only getNavArguments reads this, and only for the SEARCH screen.
     */
    val searchQuery get() = params?.get("searchQuery")

    fun getTarget() = target

    /**
     * True for every target except the three DIRECTORY_* entries; FAVORITES and OFFLINE also count
     * as non-directories here.
     */
    val isNotDirectory
        get() = target !== Screen.DIRECTORY_PRIVATE
                && target !== Screen.DIRECTORY_PUBLIC
                && target !== Screen.DIRECTORY_SHARED

    /**
     * Needs both values non-blank, so rootId "r1" with path " " gives false.
     */
    val hasValidLocation get() = !rootId.isNullOrBlank() && !path.isNullOrBlank()

    /**
     * key is the URI path segment and must be unique, because fromUri takes the first entry whose
     * key matches; the resources feed the shortcut and the navigation menu.
     */
    enum class Screen(

        val key: String,

        @param:IdRes val menuId: Int,

        val directory: Boolean,

        @param:StringRes val titleRes: Int,

        @param:StringRes val summaryRes: Int,

        @param:DrawableRes val iconRes: Int,

        ) {

        DIRECTORY_PRIVATE(
            key = "directoryPrivate",
            menuId = R.id.nav_files,
            directory = true,
            titleRes = R.string.file_scope_private,
            summaryRes = R.string.shortcut_summary_private,
            iconRes = R.drawable.icon_shortcut_private
        ),

        DIRECTORY_PUBLIC(
            key = "directoryPublic",
            menuId = R.id.nav_public_files,
            directory = true,
            titleRes = R.string.file_scope_public,
            summaryRes = R.string.shortcut_summary_public,
            iconRes = R.drawable.icon_shortcut_public
        ),

        DIRECTORY_SHARED(
            key = "directoryShared",
            menuId = R.id.nav_shared_files,
            directory = true,
            titleRes = R.string.file_scope_shared,
            summaryRes = R.string.shortcut_summary_shared,
            iconRes = R.drawable.icon_shortcut_shared
        ),

        IMAGES(
            key = "images",
            menuId = R.id.nav_images,
            directory = false,
            titleRes = R.string.file_scope_images,
            summaryRes = R.string.shortcut_summary_images,
            iconRes = R.drawable.icon_shortcut_images
        ),

        RECENTLY(
            key = "recentlyOpened",
            menuId = R.id.nav_recently_opened,
            directory = false,
            titleRes = R.string.recently_opened,
            summaryRes = R.string.shortcut_summary_recently_opened,
            iconRes = R.drawable.icon_shortcut_recently_opened
        ),

        OFFLINE(
            key = "offline",
            menuId = R.id.nav_offline_files,
            directory = false,
            titleRes = R.string.availableOffline,
            summaryRes = R.string.shortcut_summary_offline,
            iconRes = R.drawable.icon_shortcut_offline
        ),

        FAVORITES(
            key = "favorites",
            menuId = R.id.nav_favorites,
            directory = false,
            titleRes = R.string.file_scope_favorites,
            summaryRes = R.string.shortcut_summary_favorites,
            iconRes = R.drawable.icon_shortcut_favorite
        ),

        SHARED(
            key = "shared",
            menuId = R.id.nav_shares,
            directory = false,
            titleRes = R.string.my_shares,
            summaryRes = R.string.shortcut_summary_shares,
            iconRes = R.drawable.icon_shortcut_shares
        ),

        TRASH(
            key = "trash",
            menuId = R.id.nav_trash,
            directory = false,
            titleRes = R.string.trash,
            summaryRes = R.string.shortcut_summary_trash,
            iconRes = R.drawable.icon_shortcut_trash
        ),

        SETTINGS(
            key = "settings",
            menuId = R.id.nav_settings,
            directory = false,
            titleRes = R.string.settings_title,
            summaryRes = R.string.shortcut_summary_settings,
            iconRes = R.drawable.icon_shortcut_settings
        ),

        ABOUT(
            key = "about",
            menuId = R.id.nav_about,
            directory = false,
            titleRes = R.string.about_title_short,
            summaryRes = R.string.shortcut_summary_about,
            iconRes = R.drawable.icon_shortcut_about
        ),

        SEARCH(
            key = "search",
            menuId = R.id.nav_search,
            directory = false,
            titleRes = R.string.search_title,
            summaryRes = R.string.search_title,
            iconRes = R.drawable.icon_shortcut_search
        ),

        TIMELINE(
            key = "timeline",
            menuId = R.id.nav_timeline,
            directory = false,
            titleRes = R.string.timeline,
            summaryRes = R.string.shortcut_summary_timeline,
            iconRes = R.drawable.icon_shortcut_timeline
        ),

    }

    /**
     * The when has no else branch, so a new Screen entry fails to compile until it gets a fragment
     * here.
     */
    fun createScreen(): BaseFragment = when (target) {

        Screen.RECENTLY -> BrowseRecentlyOpenedFragment()

        Screen.DIRECTORY_PRIVATE -> BrowseFilesFragment()

        Screen.DIRECTORY_PUBLIC -> BrowsePublicFilesFragment()

        Screen.DIRECTORY_SHARED -> BrowseSharedFilesFragment()

        Screen.IMAGES -> BrowseImagesFragment()

        Screen.FAVORITES -> BrowseFavoritesFragment()

        Screen.SHARED -> MySharesFragment()

        Screen.OFFLINE -> OfflineFilesFragment()

        Screen.TRASH -> TrashFragment()

        Screen.SEARCH -> SearchFragment()

        Screen.TIMELINE -> TimelineFragment()

        Screen.SETTINGS -> PreferencesFragment()

        Screen.ABOUT -> AboutFragment()
    }

    /**
     * Only SEARCH gets arguments: it is always scoped to the private root whatever rootId the link
     * holds, and the query may be null; every other screen returns null.
     */
    open fun getNavArguments(): List<Pair<String, Any?>>? = when (target) {

        Screen.SEARCH -> listOf(
            "argumentsConfig" to ArgumentsConfig(
                rootId = RootIds.forType(RootType.Private)
            ),
            "argumentsSearchQuery" to searchQuery
        )

        else -> null
    }

    /**
     * The arguments of a link to the folder [path] of the root [rootId], with the search [searchQuery] and the entry
     * [target] selected there; as a list, the pairs of the screen's arguments.
     */
    class FileInfoItem(
        val path: String?,
        val rootId: String?,
        val searchQuery: String?,
        val target: String?,
    ) : AbstractList<Pair<String, Any?>>() {
        /**
         * Fixed order path, rootId, searchQuery, target, so index 0 is always the path pair, and
         * entries may hold null values.
         */
        private val pairs = listOf("path" to path, "rootId" to rootId, "searchQuery" to searchQuery, "target" to target)

        override val size: Int
            get() = pairs.size

        override fun get(index: Int): Pair<String, Any?> = pairs[index]
    }

    /**
     * Differs from Screen.directory: FAVORITES and OFFLINE count as directories here but not in
     * the enum, so buildShortcut and isFolder can disagree for those screens.
     */
    private fun isDirectoryTarget(target: Screen) = when (target) {

        Screen.SHARED,
        Screen.TRASH,
        Screen.RECENTLY,
        Screen.SEARCH,
        Screen.IMAGES,
        Screen.SETTINGS,
        Screen.ABOUT,
        Screen.TIMELINE -> false

        Screen.DIRECTORY_PRIVATE,
        Screen.DIRECTORY_SHARED,
        Screen.DIRECTORY_PUBLIC,
        Screen.FAVORITES,
        Screen.OFFLINE -> true

    }

    /** A link to a folder: a directory screen with the folder's path. */
    fun isFolder(): Boolean = target.directory && path != null

    /** The folder of the link is in the local database (looked up on the calling thread). */
    fun isResolved(): Boolean = AppDatabase.query { FileRepository.findFileInfo(this) } != null

    /**
     * Labels come from the resolved full path when one is found, otherwise from the screen's
     * string resources; the intent carries the link URI that fromUri reads back.
     */
    fun buildShortcut(context: Context): ShortcutInfoCompat {
        val uri = buildUri()

        // A database lookup is attempted only for directory-like targets with a path that
        // PathUtils does not treat as local; other links skip it.
        val docId = if (isDirectoryTarget(target)
            && path != null
            && !isLocalPath()
        )
            resolveDocumentId()
        else null

        // Appending the current time makes each call's id differ, so two shortcuts for the same
        // link do not share an id.
        val id = "${buildUri()}-${System.currentTimeMillis()}"
        // The same full path serves as both short and long label; when it is null, title and
        // summary resources are used instead.
        val title = docId ?: context.getString(target.titleRes)
        val summary = docId ?: context.getString(target.summaryRes)

        return ShortcutInfoCompat
            .Builder(context, id)
            .setShortLabel(title)
            .setLongLabel(summary)
            .setIcon(IconCompat.createWithResource(context, target.iconRes))
            .setIntent(Intent(Intent.ACTION_VIEW, uri))
            .build()
    }

    /**
     * The path may be null here and is passed on unchanged.
     */
    private fun isLocalPath(): Boolean {
        return PathUtils.isLocalPath(path)
    }

    /**
     * The string form is the link URI, so two links with equal screen and parameters print the
     * same.
     */
    override fun toString(): String {
        return buildUri().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: screen name, then 0 for no params or 1 followed by the entry count and key/value
     * pairs in map iteration order; createFromParcel reads exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(target.name)

        // The flag keeps a null map distinct from an empty one; an empty map writes 1 and a size
        // of 0.
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(params.size)

            params.forEach { (k, v) ->
                out.writeString(k)
                out.writeString(v)
            }
        }
    }

    /**
     * Null when no matching file info exists or it yields no full path.
     */
    private fun resolveDocumentId(): String? {

        return AppDatabase.query {
            val component = FileRepository.findFileInfo(this)

            component?.getFullPath()
        }
    }

    /**
     * Android's builder makes the path absolute when an authority is set, which is why fromUri
     * compares against "/" plus the key.
     */
    private fun buildUri(): Uri {
        val builder = Uri.Builder()
            .scheme("drive-openxchange")
            .authority("drive")
            .path(target.key)

        // Parameters are appended in map order; a URI that has no parameters gives a null map
        // again on the way back through fromUri.
        params?.forEach { (k, v) -> builder.appendQueryParameter(k, v) }

        return builder.build()
    }

    companion object {

        /**
         * Removes the extra after reading it, so a second call on the same intent returns null and
         * the link is handled once.
         */
        fun takeFromIntent(intent: Intent?): DeepLink? {
            val deepLink = getFromIntent(intent)

            clearDeepLinkExtra(intent)

            return deepLink
        }

        /**
         * Reads only the parcelable extra and ignores the intent's data URI.
         */
        fun getFromIntent(intent: Intent?): DeepLink? {
            return intent?.getParcelableExtra(EXTRA_DEEPLINK)
        }

        /** The link an intent carries: its extra, or the URI of a VIEW intent. */
        fun fromIntent(intent: Intent?): DeepLink? = getFromIntent(intent) ?: fromUri(intent?.data)

        /**
         * Returns null when the intent is null; otherwise this is the result of removeExtra.
         */
        fun clearDeepLinkExtra(intent: Intent?) = intent?.run { removeExtra(EXTRA_DEEPLINK) }

        /**
         * Each StartScreen value maps to one screen; the when has no else, so a new StartScreen
         * value needs a branch here.
         */
        fun fromStartScreen(startScreen: StartScreen): DeepLink {

            val screen = when (startScreen) {
                StartScreen.PRIVATE -> Screen.DIRECTORY_PRIVATE
                StartScreen.PUBLIC -> Screen.DIRECTORY_PUBLIC
                StartScreen.SHARED -> Screen.DIRECTORY_SHARED
                StartScreen.IMAGES -> Screen.IMAGES
                StartScreen.RECENT -> Screen.RECENTLY
                StartScreen.FAVORITES -> Screen.FAVORITES
                StartScreen.OFFLINE -> Screen.OFFLINE
            }

            // Only the three directory start screens get a rootId parameter, e.g. PUBLIC gives a
            // map with the public root's id; the others build a link with null params.
            val params = when (startScreen) {
                StartScreen.PRIVATE -> RootType.Private
                StartScreen.PUBLIC -> RootType.Public
                StartScreen.SHARED -> RootType.Shared
                else -> null
            }

            return DeepLink(
                screen,

                params?.let { mapOf("rootId" to RootIds.forType(it)) }
            )
        }

        /**
         * Exposed as a static field so the platform can find the creator when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLink> {

            // Keys are read as written; nullable entries are passed through unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): DeepLink {
                // Throws when the string is null or names no Screen entry, e.g. after a Screen
                // entry is renamed or removed.
                val type = Screen.valueOf(`in`.readString()!!)

                // Any nonzero flag means a map follows, matching the 1 written by writeToParcel.
                val params: MutableMap<String?, String?>? = when (`in`.readInt()) {
                    0 -> null
                    else -> {
                        val size = `in`.readInt()
                        // LinkedHashMap keeps the written order, so buildUri later appends the
                        // parameters in that same order.
                        val params = LinkedHashMap<String?, String?>(size)

                        for (i in 0 until size) {
                            val k = `in`.readString()
                            val v = `in`.readString()

                            // A repeated key keeps its last value, and a null key can be stored
                            // because readString may return null.
                            params[k] = v
                        }

                        params
                    }
                }

                // The cast is unchecked, so a null key read above remains in the map despite the
                // non-null key type.
                return DeepLink(type, params as Map<String, String?>?)
            }

            override fun newArray(size: Int): Array<DeepLink?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Inverse of buildUri: scheme and authority are not checked, only the path and the query.
         */
        fun fromUri(
            uri: Uri?
        ): DeepLink? {

            // A missing URI, as from an intent without data, gives no link.
            if (uri == null) return null

            val screenKey = uri.path

            // An unknown path such as "/foo" leaves target null, and the method then returns null.
            val target = Screen.values().firstOrNull { "/${it.key}" == screenKey }

            // queryParameterNames is a set and getQueryParameter returns the first value, so
            // "?a=1&a=2" gives a = "1".
            val params = uri.queryParameterNames
                .takeIf { it.isNotEmpty() }
                ?.associateWith { uri.getQueryParameter(it) }

            return target?.let { DeepLink(it, params) }
        }

        /**
         * Both the read and the remove use this key, so takeFromIntent clears exactly what
         * getFromIntent reads.
         */
        private const val EXTRA_DEEPLINK = "EXTRA_DEEPLINK"

    }

}
