/*
 * Implements CopyItemRepository by forwarding almost every call unchanged to CopyItemDao. Only
 * tag-based lookup also uses TagItemDao. getCopyItemsByTagId maps the two DefaultTag IDs to the
 * all-items and clipboard queries. For any other ID it first resolves the tag's name, because
 * items are queried by tag name.
 */
package com.tordador.easycopy.repository

import com.tordador.easycopy.db.dao.room.CopyItemDao
import com.tordador.easycopy.db.dao.room.TagItemDao
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.model.DefaultTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.util.Date

class CopyItemRepositoryImp(
    private val dao: CopyItemDao,
    private val tagDao: TagItemDao,
) : CopyItemRepository {
    override suspend fun insertCopyItem(item: CopyItem) {
        dao.insertCopyItem(item)
    }

    override suspend fun deleteCopyItem(id: String) {
        dao.deleteCopyItem(id)
    }

    override suspend fun deleteCopyItemByTag(name: String) {
        dao.deleteCopyItemByTag(name)
    }

    override suspend fun getCopyItemById(id: String): CopyItem? {
        return dao.getCopyItemById(id)
    }

    override fun getCopyItems(): Flow<List<CopyItem>> {
        return dao.getCopyItems()
    }

    override suspend fun getCopyItemsCount(): Int {
        return dao.getCopyItemsCount()
    }

    /**
     * Returns a cold flow, so the ID checks and the tag lookup run again each time a collector
     * starts. After that, emitAll forwards the chosen query, so a tag renamed mid-collection keeps
     * the old name's results until the flow is collected again.
     */
    override fun getCopyItemsByTagId(id: String): Flow<List<CopyItem>> {
        return flow {
            if (id == DefaultTag.allList.id) {
                emitAll(dao.getCopyItems())
            } else if (id == DefaultTag.clipboard.id) {
                emitAll(dao.getClipboardItems())
            } else {
                val tagName = tagDao.getTag(id)?.name
                if (tagName != null) {
                    emitAll(dao.getCopyItemsByTag(tagName))
                } else {
                    // An ID matching no tag gives a single empty list and then completes, rather
                    // than throwing.
                    emit(emptyList())
                }
            }
        }
    }

    override suspend fun getCopyItemsCountByTag(tag: String): Int {
        return dao.getCopyItemsCountByTag(tag)
    }

    override fun getClipboardItems(): Flow<List<CopyItem>> {
        return dao.getClipboardItems()
    }

    override suspend fun getLatestItems(): List<CopyItem> {
        return dao.getLatestItems()
    }

    override suspend fun deleteAllClipboardItems() {
        dao.deleteAllClipboardItems()
    }

    override suspend fun deleteClipboardItemsBy(date: Date) {
        // Date.time is milliseconds since the epoch, which is the form the DAO receives.
        dao.deleteClipboardItemsBy(date.time)
    }

}
