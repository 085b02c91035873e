package model

import app.root.RootIds

/** The root types under the name the import dialog imports: [app.root.RootType]. */
typealias RootType = app.root.RootType

/** The path of the root [type]'s directory entry: its root id, then "/" (see [app.db.FileDao.getByPath]). */
fun rootPath(type: RootType): String = RootIds.idFor(type) + "/"
