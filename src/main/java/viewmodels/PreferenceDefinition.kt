package viewmodels

import settings.SettingType

/** A setting a preference screen shows: its key, how it is stored, its default, and how a stored value is read. */
class PreferenceDefinition(
    val key: String,
    val type: SettingType,
    val defaultValue: Any,
    val transform: (Any) -> Any = { it },
)

/** A switch of a group of which at least one stays on. */
class ToggleSetting(val key: String, val defaultValue: Boolean)

/** Whether Back goes back within the screen, and its current route. */
data class BackState(val canGoBack: Boolean = false, val route: String? = null)
