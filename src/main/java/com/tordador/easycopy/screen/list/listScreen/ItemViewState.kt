/*
 * Holds one entry shown in the list; sourceType defaults to List and createdDate stays null unless
 * supplied.
 */
package com.tordador.easycopy.screen.list.listScreen

import com.tordador.easycopy.db.model.SourceType
import java.util.Date

data class ItemViewState(
    val title: String,
    val content: String,
    val color: String,
    val id: String,
    val sourceType: SourceType = SourceType.List,
    val createdDate: Date? = null
)
