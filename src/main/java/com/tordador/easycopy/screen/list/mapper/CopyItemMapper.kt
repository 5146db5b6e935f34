/*
 * Maps stored copy items to list view states, turning the integer source type into a SourceType
 * through fromInt and the numeric creation time into a Date.
 */
package com.tordador.easycopy.screen.list.mapper

import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import java.util.Date

fun CopyItem.toViewState(): ItemViewState =
    ItemViewState(title, content, color, id, SourceType.fromInt(sourceType), Date(createdDate))

fun List<CopyItem>.toViewStateList(): List<ItemViewState> {
    return this.map { it.toViewState() }
}
