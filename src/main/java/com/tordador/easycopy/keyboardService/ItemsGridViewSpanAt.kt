/*
 * Adapts a span function that takes the item itself into the index-based span callback a lazy grid
 * expects. It looks up the item at each index in the given list.
 */
package com.tordador.easycopy.keyboardService

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.tordador.easycopy.screen.list.listScreen.ItemViewState

private class ItemsGridViewSpanAt(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<ItemViewState>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside the list throws IndexOutOfBoundsException.
        return span(scope, items[index])
    }
}
