package app.settings

/** The roots' ids under the package the file lists import them from. */
typealias RootIds = app.root.RootIds

typealias RootType = app.root.RootType
