package app

/** The application under the name that `app.*` uses. */
typealias App = com.calralia.drive.OXDrive
