package app.drive.link

/** The thumbnail loader under the name the file sheet imports. */
typealias ThumbnailLoader = app.sync2.ThumbnailLoader
