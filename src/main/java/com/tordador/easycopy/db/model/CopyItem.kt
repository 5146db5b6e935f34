/*
 * Room entity for one saved entry. Every field has a default, so CopyItem() is a list item with a
 * random color, creation time now and a fresh UUID key.
 */
package com.tordador.easycopy.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tordador.easycopy.share.Styles
import java.util.UUID

@Entity
data class CopyItem (
    var title:String = "",
    var content: String = "",
    var color: String = Styles.randomColor(),
    var contentType:Int = 0,
    var sourceType: Int = SourceType.List.value,
    var imagePath: String? = null,
    var thumbnailPath: String? = null,
    var order: Int = 0,
    var tagOrder: Int = 0,
    var tag: String? = null,
    var createdDate: Long = System.currentTimeMillis(),
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
)
