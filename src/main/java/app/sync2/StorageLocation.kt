package app.sync2

/** The app's file slots, each a folder of its own: metadata, downloaded files, transfers, imports. */
enum class StorageLocation(val folder: String) { META("meta"), FILE("files"), TRANSFER("transfer"), IMPORT("import"), ZIP("zip") }
