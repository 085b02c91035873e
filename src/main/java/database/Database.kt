package database

import app.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] with the local database, off the main thread. */
suspend fun <T> withDatabase(block: suspend (AppDatabase) -> T): T =
    withContext(Dispatchers.IO) { block(AppDatabase.getInstance()) }
