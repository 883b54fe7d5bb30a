/*
 * Maps a filePathId to the local path where that file was saved, one row per id.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded_files")
class DownLoadedFilesTable constructor(
    //全局校验码
    @PrimaryKey var filePathId: String,
    localPath: String
) {
    var localPath: String? = localPath
}
