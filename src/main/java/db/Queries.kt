package db

import app.db.AppDatabase
import app.db.FileDao

/** Runs [block] over the file entries and returns its result, on the calling thread. */
fun <T> runQuery(block: FileDao.() -> T): T = AppDatabase.getInstance().fileDao().block()
