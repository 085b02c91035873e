package composables

import androidx.annotation.StringRes

/** A choice of a [ListPreference]: the value stored, and the text shown for it. */
interface PreferenceOption {
    val value: String

    @get:StringRes
    val titleRes: Int
}
