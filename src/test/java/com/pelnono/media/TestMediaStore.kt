/*
 * Backs MediaStore queries in tests with a ContentProvider registered for the authority "media"
 * and one in-memory SQLite table. install creates and registers the provider and returns it, so a
 * test can add rows. The app's queries then run as real SQL against those rows, whatever URI they
 * name.
 */
package com.pelnono.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store for tests: MediaStore.Files rows (authority "media") in an in-memory
 * SQLite table, queried with the app's own projection, selection and order.
 */
class TestMediaStore : ContentProvider() {
    /**
     * Set in onCreate, which Robolectric calls while installing the provider, so add and query can
     * only be used after install.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // Passing null opens an in-memory database, so every installed provider starts with an
        // empty table.
        db = SQLiteDatabase.create(null)
        // The columns use the MediaStore.Files column names, so the app's projection, selection
        // and sort order apply unchanged; AUTOINCREMENT numbers the rows in insertion order.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER, media_type INTEGER)")
        return true
    }

    /**
     * The uri is ignored, and no grouping or having clause is applied.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * The new row id is appended to the given uri; a failed insert returns -1 and gives a uri
     * ending in /-1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())

    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    /** Adds a row for a file that exists on disk. */
    fun add(file: File, mime: String, durationMs: Long = 0) {
        val values = ContentValues()
        values.put("_data", file.absolutePath)
        values.put("mime_type", mime)
        // Every row claims 8x8 pixels, whatever the real image size is.
        values.put("width", 8)
        values.put("height", 8)
        values.put("duration", durationMs)
        // length() gives 0 for a file that does not exist, so the row is still added.
        values.put("_size", file.length())
        // The type is chosen by MIME prefix: "video/mp4" gives MEDIA_TYPE_VIDEO, and "image/png"
        // or any other value gives MEDIA_TYPE_IMAGE.
        values.put("media_type", if (mime.startsWith("video")) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        insert(MediaStore.Files.getContentUri("external"), values)
    }

    companion object {
        /**
         * setupContentProvider creates the provider, calls onCreate and registers it for the
         * authority, replacing any provider registered there before.
         */
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }
}
