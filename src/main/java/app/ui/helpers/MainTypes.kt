package app.ui.helpers

/** The main screen's navigation and toolbar under the names the fragments import. */
typealias MainNavigation = com.calralia.drive.ui.activities.MainNavigation

typealias MainToolbar = com.calralia.drive.ui.activities.MainToolbar
