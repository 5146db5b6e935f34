/*
 * Room entity for a tag; its name is the value CopyItem.tag stores.
 */
package com.tordador.easycopy.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class TagItem (
    val name: String = "",
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val order: Int = 0, // 排序字段，初始值为 0
    val createdDate:Long = System.currentTimeMillis(),
)
