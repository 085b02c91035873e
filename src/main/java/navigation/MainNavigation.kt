package navigation

/** The main screen's navigation under the name the fragments import. */
typealias MainNavigation = com.calralia.drive.ui.activities.MainNavigation
