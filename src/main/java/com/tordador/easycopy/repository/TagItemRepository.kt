/*
 * Declares the tag operations. Suspend calls insert, delete, fetch or rename a single tag by ID,
 * and getTags returns an observed list of tags, optionally limited by a set of TagsType values.
 */
package com.tordador.easycopy.repository

import com.tordador.easycopy.db.model.TagItem
import kotlinx.coroutines.flow.Flow

interface TagItemRepository {

    suspend fun insertTag(tag: TagItem)

    suspend fun deleteTag(id: String)

    suspend fun getTag(id: String): TagItem?

    fun getTags(include: Set<TagsType>? = null): Flow<List<TagItem>>

    suspend fun updateTagName(id: String, newName: String)
    /**
     * Values share their names with DefaultTag.allList and DefaultTag.clipboard.
     */
    enum class TagsType {
        AllList,
        Clipboard
    }
}
