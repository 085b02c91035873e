package database

/** The local database under the name the dialogs import: [app.db.AppDatabase]. */
typealias DriveDatabase = app.db.AppDatabase
