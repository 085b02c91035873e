package app.drive.fragments

import androidx.appcompat.app.AppCompatDelegate
import app.root.RootIds
import app.root.RootType
import app.sync.LockTimeout
import com.calralia.drive.R
import composables.PreferenceOption

/** Appearance (mDarkMode): the night mode of AppCompatDelegate, as its number. */
enum class DarkModeOption(override val value: String, override val titleRes: Int) : PreferenceOption {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toString(), R.string.preferences_dark_mode_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO.toString(), R.string.preferences_dark_mode_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES.toString(), R.string.preferences_dark_mode_dark),
}

/** The screen the app opens with (mStartScreen: the ordinal of [StartScreen]); a root's screen only where the session has that root. */
enum class StartScreenOption(val screen: StartScreen, override val titleRes: Int, private val root: RootType? = null) : PreferenceOption {
    PRIVATE(StartScreen.PRIVATE, R.string.preferences_start_private, RootType.Private),
    PUBLIC(StartScreen.PUBLIC, R.string.preferences_start_public, RootType.Public),
    SHARED(StartScreen.SHARED, R.string.preferences_start_shared, RootType.Shared),
    IMAGES(StartScreen.IMAGES, R.string.preferences_start_images),
    RECENT(StartScreen.RECENT, R.string.preferences_start_recent),
    FAVORITES(StartScreen.FAVORITES, R.string.preferences_start_favorites),
    OFFLINE(StartScreen.OFFLINE, R.string.preferences_start_offline);

    override val value: String get() = screen.ordinal.toString()

    val isAvailable: Boolean get() = root == null || RootIds.idFor(root).isNotEmpty()
}

/** Lock time (mLockTime): the name of a [LockTimeout], "" for none. */
enum class LockTimeOption(val timeout: LockTimeout, override val titleRes: Int) : PreferenceOption {
    NONE(LockTimeout.None, R.string.lock_timeout_none),
    MINUTES_10(LockTimeout.Minutes10, R.string.lock_timeout_10),
    MINUTES_20(LockTimeout.Minutes20, R.string.lock_timeout_20),
    MINUTES_30(LockTimeout.Minutes30, R.string.lock_timeout_30),
    MINUTES_60(LockTimeout.Minutes60, R.string.lock_timeout_60),
    MINUTES_120(LockTimeout.Minutes120, R.string.lock_timeout_120),
    ALWAYS(LockTimeout.Yes, R.string.lock_timeout_always);

    override val value: String get() = if (timeout == LockTimeout.None) "" else timeout.name
}

/** What automatic upload does with the media (mAutomaticUploadImportMode): "0" uploads copies, "1" imports them. */
enum class ImportModeOption(override val value: String, override val titleRes: Int) : PreferenceOption {
    UPLOAD("0", R.string.preferences_import_mode_upload),
    IMPORT("1", R.string.preferences_import_mode_import),
}
