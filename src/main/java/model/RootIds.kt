package model

/** The roots' ids under the name the file lists import: [app.root.RootIds]. */
typealias RootIds = app.root.RootIds
