package app.drive.fragments

/** The screen the app opens with (setting mStartScreen: the ordinal, "0" by default). */
enum class StartScreen { PRIVATE, PUBLIC, SHARED, IMAGES, RECENT, FAVORITES, OFFLINE }
