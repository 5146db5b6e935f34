/*
 * Maps stored tags to view states that hold only name and id, either one at a time or across a
 * whole list in order.
 */
package com.tordador.easycopy.screen.list.mapper

import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.screen.list.listScreen.TagViewState

fun TagItem.toViewState(): TagViewState = TagViewState(name, id)
fun List<TagItem>.toViewStateList(): List<TagViewState> {
    return this.map { it.toViewState() }
}
