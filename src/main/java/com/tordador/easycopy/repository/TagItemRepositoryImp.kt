/*
 * Adapts TagItemDao to TagItemRepository: the suspend methods forward straight to one DAO call
 * each, while getTags can wrap the DAO's tag stream to add built-in default tags. Renaming uses a
 * DAO call that updates tag name and copy items together.
 */
package com.tordador.easycopy.repository

import com.tordador.easycopy.db.dao.room.TagItemDao
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.model.DefaultTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TagItemRepositoryImp(private val dao: TagItemDao) :
    TagItemRepository {
    override suspend fun updateTagName(id: String, newName: String) {
        dao.updateTagNameAndCopyItems(id, newName)
    }

    override suspend fun getTag(id: String): TagItem? {
        return dao.getTag(id)
    }

    override suspend fun insertTag(tag: TagItem) {
        dao.insertTag(tag)
    }

    override suspend fun deleteTag(id: String) {
        dao.deleteTag(id)
    }

    override fun getTags(include: Set<TagItemRepository.TagsType>?): Flow<List<TagItem>> {
        val tags = dao.getTags()
        // A null set means no default tags, so the DAO flow is returned unmapped.
        if (include == null) return tags
        // Default tags are prepended, so Clipboard ends up ahead of AllList
        return tags.map {
            var result = it
            // With both types requested and DAO tags [A], each emission becomes [Clipboard,
            // AllList, A].
            if(include.contains(TagItemRepository.TagsType.AllList)) result = listOf(DefaultTag.allList.toTagItem()) + result
            if(include.contains(TagItemRepository.TagsType.Clipboard)) result = listOf(DefaultTag.clipboard.toTagItem()) + result
            result
        }
    }

}
