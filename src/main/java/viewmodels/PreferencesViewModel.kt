package viewmodels

import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import app.App
import app.drive.link.BottomNavigationItem
import app.settings.AppSettings
import com.calralia.drive.OXDrive
import com.calralia.drive.ui.activities.LogoutActivity
import components.DialogState
import kotlinx.coroutines.flow.drop
import kotlinx.serialization.json.Json
import settings.SettingType

/**
 * The settings screens' state: the values of the registered settings (read from and written to the settings store),
 * the route they open on, Back, the bottom-bar editor.
 */
class PreferencesViewModel : ViewModel(), NavigatorOwner {
    private val definitions = LinkedHashMap<String, PreferenceDefinition>()
    private val values = mutableStateMapOf<String, Any?>()

    override val navigator = Navigator()

    /** The values of the registered settings; reading one in a composable recomposes it when it changes. */
    val settings = Values()

    var settingsState by mutableStateOf(SettingsState(false))
        private set

    var dialog: DialogState? by mutableStateOf(null)

    var backState by mutableStateOf(BackState())
        private set

    private var startDestination = "preferences"
    private var highlightAutomaticUpload = false
    private var ignoringBatteryOptimizations by mutableStateOf(isIgnoringBatteryOptimizations())

    var visibleNavigationItems by mutableStateOf(AppSettings.getBottomNavigationItems())
        private set
    var availableNavigationItems by mutableStateOf(availableItems(visibleNavigationItems))
        private set
    var selectedNavigationItem: BottomNavigationItem? by mutableStateOf(null)
        private set

    inner class Values {
        fun get(key: String): Any? = values[key]

        fun <T> get(key: String, transform: (Any?) -> T): T = transform(values[key])
    }

    class SettingsState(val isLoaded: Boolean)

    /** Reads [preferences] from the store, then opens the start route. */
    fun registerPreferences(vararg preferences: PreferenceDefinition) {
        load(preferences.asList())
        settingsState = SettingsState(true)
        navigator.start(startDestination)
    }

    /** The registered settings read anew (the sync may have changed them). */
    fun reload() = load(definitions.values.toList())

    private fun load(preferences: List<PreferenceDefinition>) {
        for (definition in preferences) {
            definitions[definition.key] = definition
            val key = definition.key
            val stored: Any? = when (definition.type) {
                SettingType.String -> AppSettings.getString(key, definition.defaultValue as String)
                SettingType.Boolean -> AppSettings.getBoolean(key, definition.defaultValue as Boolean)
                SettingType.StringSet -> OXDrive.getInstance().preferences.getStringSet(key, null) ?: definition.defaultValue
            }
            values[key] = definition.transform(stored ?: definition.defaultValue)
        }
    }

    fun setBoolean(key: String, value: Boolean) {
        AppSettings.putBoolean(key, value)
        values[key] = value
    }

    fun setString(key: String, value: String) {
        AppSettings.put(key, value)
        values[key] = value
    }

    /** Runs [onChange] with each new value of [producer] while the calling composable is shown. */
    @Composable
    fun <T> Observe(producer: () -> T, onChange: (T) -> Unit) {
        val current by rememberUpdatedState(onChange)
        LaunchedEffect(Unit) {
            snapshotFlow(producer).collect { current(it) }
        }
    }

    /**
     * Registers [toggles] and follows them: [onChange] after each change, [onAllDisabled] once all of them are
     * off.
     */
    suspend fun observeToggles(toggles: Array<ToggleSetting>, onChange: (() -> Unit)? = null, onAllDisabled: () -> Unit) {
        load(toggles.map { PreferenceDefinition(it.key, SettingType.Boolean, it.defaultValue) })
        snapshotFlow { toggles.map { values[it.key] as Boolean } }.drop(1).collect { states ->
            onChange?.invoke()
            if (states.none { it }) onAllDisabled()
        }
    }

    fun setStartDestination(route: String) {
        startDestination = route
    }

    fun highlightAutomaticUpload(): Boolean = highlightAutomaticUpload

    fun setHighlightAutomaticUpload(highlight: Boolean) {
        highlightAutomaticUpload = highlight
    }

    fun canNavigateUp(): Boolean = navigator.canNavigateUp()

    fun updateBackState(state: BackState) {
        backState = state
    }

    fun showBatteryOptimization(): Boolean = !ignoringBatteryOptimizations

    fun refreshBatteryOptimization() {
        ignoringBatteryOptimizations = isIgnoringBatteryOptimizations()
    }

    private fun isIgnoringBatteryOptimizations(): Boolean =
        (App.context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(App.context.packageName)

    fun selectNavigationItem(item: BottomNavigationItem) {
        selectedNavigationItem = item
    }

    /**
     * Swaps [first] and [second]: two items of the bar change places; an item of the bar and one not in it trade
     * the bar's place. The bar is stored (the main screen shows it so from its next start); the selection ends.
     */
    fun swapNavigationItems(first: BottomNavigationItem, second: BottomNavigationItem) {
        val items = visibleNavigationItems.toMutableList()
        val firstIndex = items.indexOfFirst { it.isSameAs(first) }
        val secondIndex = items.indexOfFirst { it.isSameAs(second) }
        when {
            firstIndex >= 0 && secondIndex >= 0 -> {
                items[firstIndex] = second
                items[secondIndex] = first
            }
            firstIndex >= 0 -> items[firstIndex] = takePlace(second, first)
            secondIndex >= 0 -> items[secondIndex] = takePlace(first, second)
            else -> return
        }
        @Suppress("UNCHECKED_CAST")
        val serializer = BottomNavigationItem.getSerializer() as kotlinx.serialization.KSerializer<List<BottomNavigationItem>>
        AppSettings.put("com.calralia.drive.model.Settings.mBottomNavigationItems", Json.encodeToString(serializer, items))
        visibleNavigationItems = items
        availableNavigationItems = availableItems(items)
        selectedNavigationItem = null
    }

    /** [item] in the bar's place of [replaced]. */
    private fun takePlace(item: BottomNavigationItem, replaced: BottomNavigationItem) =
        BottomNavigationItem(replaced.id, item.viewId, item.titleRes, item.iconRes)

    private fun availableItems(visible: List<BottomNavigationItem>): List<BottomNavigationItem> =
        BottomNavigationItem.getDefaultItems().filter { item -> visible.none { it.isSameAs(item) } }

    fun logout(context: Context) {
        LogoutActivity.start(context)
    }
}
