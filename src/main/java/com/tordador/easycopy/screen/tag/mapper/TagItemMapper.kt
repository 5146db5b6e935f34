/*
 * Converts database tag items into tag screen view states, copying only name and id; the list
 * version converts each item in order.
 */
package com.tordador.easycopy.screen.tag.mapper

import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.screen.tag.TagContract

fun TagItem.toViewState(): TagContract.TagViewState {
    return TagContract.TagViewState(name = name, id = id)
}

fun List<TagItem>.toViewStateList():List<TagContract.TagViewState>{
    return map { it.toViewState() }
}
