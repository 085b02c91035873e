package common

/** An item of the main screen's bottom bar. */
typealias NavigationItem = app.drive.link.BottomNavigationItem
