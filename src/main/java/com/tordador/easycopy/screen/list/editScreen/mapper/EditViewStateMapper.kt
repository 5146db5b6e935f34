package com.tordador.easycopy.screen.list.editScreen.mapper

import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.screen.list.editScreen.EditContract

/**
 * Order and tagOrder come from the caller; the view state's tag is the tag name.
 */
fun EditContract.ViewState.toCopyItem(order: Int, tagOrder: Int): CopyItem = CopyItem(
    title = this.title,
    content = this.content,
    color = this.color,
    order = order,
    tag = tag,
    tagOrder = tagOrder
)
