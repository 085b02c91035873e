package com.calralia.drive.settings

/** The roots' ids under the package the favorites list imports them from. */
typealias RootIds = app.root.RootIds

typealias RootType = app.root.RootType
