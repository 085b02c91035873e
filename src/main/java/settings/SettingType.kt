package settings

/** How a setting is stored in the settings store. */
enum class SettingType { String, Boolean, StringSet }
