/*
 * Room access to the TagItem table. CopyItem rows refer to a tag by its name, not its id, so a
 * rename must also rewrite CopyItem.tag; updateTagNameAndCopyItems does both.
 */
package com.tordador.easycopy.db.dao.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordador.easycopy.db.model.TagItem
import kotlinx.coroutines.flow.Flow

@Dao
interface TagItemDao {
    // 插入标签
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTag(tag: TagItem)

    // 删除标签，通过 ID
    @Query("DELETE FROM TagItem WHERE id = :id")
    suspend fun deleteTag(id: String)

    // 更新标签
    @Query("UPDATE TagItem SET name = :newName WHERE id = :id")
    suspend fun updateTagName(id: String, newName: String)

    // 获取标签，通过 ID
    @Query("SELECT * FROM TagItem WHERE id = :id")
    suspend fun getTag(id: String):TagItem?

    // 查询所有标签
    @Query("SELECT * FROM TagItem ORDER BY `order` ASC, createdDate DESC")
    fun getTags(): Flow<List<TagItem>>

    // 更新 CopyItem 中的标签名
    @Query("UPDATE CopyItem SET tag = :newName WHERE tag = :oldName")
    suspend fun updateTagNameInCopyItems(oldName: String, newName: String)

    @Transaction
    suspend fun updateTagNameAndCopyItems(id: String, newName: String) {
        // An unknown id returns without changing anything.
        val tag = getTag(id) ?: return
        val oldName = tag.name
        updateTagName(id, newName)

        // 同步修改 CopyItem 中相应标签的名字
        updateTagNameInCopyItems(oldName, newName)
    }
}
