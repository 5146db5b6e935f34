/*
 * Declares the operations on copied items. Suspend calls cover one-shot inserts, deletes, lookups
 * and counts, and Flow-returning calls give lists that are observed rather than read once.
 */
package com.tordador.easycopy.repository

import com.tordador.easycopy.db.model.CopyItem
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface CopyItemRepository {

    suspend fun insertCopyItem(item: CopyItem)

    suspend fun deleteCopyItem(id: String)

    suspend fun deleteCopyItemByTag(name : String)

    suspend fun getCopyItemById(id: String): CopyItem?

    fun getCopyItems(): Flow<List<CopyItem>>

    suspend fun getCopyItemsCount(): Int

    suspend fun getCopyItemsCountByTag(tag : String): Int

    fun getCopyItemsByTagId(id: String): Flow<List<CopyItem>>

    fun getClipboardItems(): Flow<List<CopyItem>>

    suspend fun getLatestItems(): List<CopyItem>


    suspend fun deleteAllClipboardItems()

    /**
     * Takes a Date, but the implementation passes only its epoch-millisecond value to the DAO.
     */
    suspend fun deleteClipboardItemsBy(date: Date)

}
