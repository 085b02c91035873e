package com.calralia.drive.services

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.io.File
import java.util.Locale

/**
 * The device's media store (a host this machine lacks): a table of the files it was given (id, path, size, the
 * bucket id of their folder, their collection), queried as the media store's collections are (a Uri with an id:
 * that file).
 */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val where = listOfNotNull(selection, "media = ?", id?.let { "_id = ?" }).joinToString(" AND ")
        val whereArgs = (args.orEmpty().toList() + uri.pathSegments[1] + listOfNotNull(id?.toString())).toTypedArray()
        return db.query("files", projection, where, whereArgs, null, null, sort)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, bucket_id INTEGER, media TEXT)")
        }

        /** Adds [file] as the images collection's entry; its content Uri. */
        fun add(file: File): Uri {
            val values = ContentValues().apply {
                put("_data", file.absolutePath)
                put("_size", file.length())
                put("bucket_id", file.parentFile!!.absolutePath.lowercase(Locale.ROOT).hashCode())
                put("media", "images")
            }
            return ContentUris.withAppendedId(Uri.parse("content://media/external/images/media"), db.insert("files", null, values))
        }
    }
}
