package app.drive.fragments

/** The main screen's navigation under the name the timeline uses (MainNavigation.History). */
typealias MainNavigation = com.calralia.drive.ui.activities.MainNavigation
