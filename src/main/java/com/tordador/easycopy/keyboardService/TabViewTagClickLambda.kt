/*
 * Binds one tag to the event callback, so invoking it reports selection of that tag's id.
 */
package com.tordador.easycopy.keyboardService

import com.tordador.easycopy.screen.list.listScreen.TagViewState

private class TabViewTagClickLambda(
    private val onEvent: (KeyboardContract.Event) -> Unit,
    private val item: TagViewState
) : Function0<Unit> {
    override fun invoke() = onEvent(KeyboardContract.Event.OnSelectionTagId(item.id))
}
