/*
 * Room queries over the CopyItem table. Flow reads re-emit on every table change, while suspend
 * calls do one-off work; rows with sourceType 1 are clipboard entries.
 */
package com.tordador.easycopy.db.dao.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordador.easycopy.db.model.CopyItem
import kotlinx.coroutines.flow.Flow

@Dao
interface CopyItemDao {

/**
 * List rows (0) come before clipboard rows (1), then ascending order; DESC applies only to
 * createdDate, breaking ties newest first.
 */
@Query("SELECT * FROM CopyItem ORDER BY sourceType, `order`, createdDate DESC")
    fun getCopyItems():Flow<List<CopyItem>>

    @Query("SELECT * FROM CopyItem WHERE tag = :tag ORDER BY `order`, createdDate DESC")
    fun getCopyItemsByTag(tag: String): Flow<List<CopyItem>>

    @Query("SELECT * FROM CopyItem WHERE id = :id")
    suspend fun getCopyItemById(id:String): CopyItem

    /**
     * Rows survive: only their tag is cleared to NULL, detaching them from that tag name.
     */
    @Query("UPDATE CopyItem SET tag = NULL WHERE tag = :name")
    suspend fun deleteCopyItemByTag(name: String)

    @Query("SELECT Count(*) FROM CopyItem WHERE tag = :tag")
    suspend fun getCopyItemsCountByTag(tag: String):Int

    @Query("SELECT COUNT(*) FROM CopyItem")
    suspend fun getCopyItemsCount():Int

    /**
     * REPLACE makes an insert with an existing id overwrite that row, so this also updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCopyItem(item: CopyItem)

    @Query("DELETE FROM CopyItem WHERE id = :id")
    suspend fun deleteCopyItem(id: String)


    @Query("SELECT * FROM CopyItem WHERE sourceType = 1 ORDER BY createdDate DESC")
     fun getClipboardItems():Flow<List<CopyItem>>

    @Query("SELECT * FROM CopyItem WHERE sourceType = 1 ORDER BY createdDate DESC LIMIT 20")
    suspend fun getLatestItems(): List<CopyItem>

    /**
     * Deletes clipboard rows strictly older than timestamp; list rows are untouched.
     */
    @Query("DELETE FROM CopyItem WHERE sourceType = 1  AND  createdDate < :timestamp ")
    suspend fun deleteClipboardItemsBy(timestamp: Long)

    @Query("DELETE FROM CopyItem WHERE sourceType = 1")
    suspend fun deleteAllClipboardItems()

}
