package db

import app.db.AppDatabase

/** The local database. */
fun database(): AppDatabase = AppDatabase.getInstance()

/** Runs [block] with the database and waits for its result; not for the main thread. */
fun <T> runDb(block: suspend () -> T): T = AppDatabase.runBlocking(block)
