package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calralia.drive.OXDrive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's local database (SQLite): the file entries ([FileDao]) and the metadata of meta files ([MetaDao]). */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val fileDao = FileDao(this)
    private val metaDao = MetaDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, root_id TEXT NOT NULL, parent_id INTEGER, " +
                "directory TEXT NOT NULL, file_name TEXT, status INTEGER NOT NULL, created_time INTEGER NOT NULL, " +
                "synced_time INTEGER NOT NULL, scan_time INTEGER NOT NULL, download_url TEXT, mime_type TEXT, " +
                "thumbnail_url TEXT, preview_url TEXT, dirty INTEGER NOT NULL, pinned INTEGER NOT NULL, " +
                "size INTEGER NOT NULL, pending_path TEXT, content_hash TEXT, sync_state INTEGER NOT NULL, " +
                "transferred_bytes INTEGER NOT NULL, local_modified INTEGER NOT NULL)"
        )
        db.execSQL("CREATE INDEX files_parent ON files (parent_id)")
        db.execSQL("CREATE INDEX files_directory ON files (root_id, directory)")
        db.execSQL("CREATE TABLE meta (file_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun fileDao(): FileDao = fileDao

    fun fileInfoDao(): FileDao = fileDao

    fun metaDao(): MetaDao = metaDao

    companion object {
        private const val NAME = "drive.db"
        private const val VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun getInstance(): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: AppDatabase(OXDrive.getInstance()).also { instance = it }
            }

        /** Runs [block] and waits for its result; not for the main thread. */
        fun <T> runBlocking(block: suspend () -> T): T = kotlinx.coroutines.runBlocking { block() }

        fun <T> query(block: suspend () -> T): T = runBlocking(block)

        fun <T> blockingQuery(block: suspend () -> T): T = runBlocking(block)

        /** The database, as [getInstance]. */
        val database: AppDatabase
            get() = getInstance()

        /** Runs [block] over the file entries for a caller in [scope] and waits for its result, on the calling thread. */
        fun <T> query(scope: CoroutineScope, block: suspend FileDao.() -> T): T =
            runBlocking { getInstance().fileDao().block() }

        /** Runs [block] over the file entries on the calling thread. */
        fun <T> execute(block: FileDao.() -> T): T = getInstance().fileDao().block()

        /** Runs [block] in the background. */
        fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    }
}
