/*
 * Fills a lazy grid from the keyboard view state's items, one cell per item. Each cell draws a
 * KeyboardItem, and placement changes are animated. Clicking a cell sends an OnClickItem event
 * carrying that item's content through onEvent.
 */
package com.tordador.easycopy.keyboardService

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.tordador.easycopy.screen.list.listScreen.ItemViewState

private class ItemsGridViewBuilder(
    private val viewState: KeyboardContract.ViewState,
    private val onEvent: (KeyboardContract.Event) -> Unit,
    private val dirty: Int
) : Function1<LazyGridScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyGridScope) {
        // The key lambda and itemContent both index this one list, so each item's id becomes its
        // grid key; Compose lazy layouts require keys to be unique, so duplicate ids would fail.
        val items = viewState.items
        // The click lambda is remembered with onEvent as its key, so recompositions reuse one
        // instance until a different onEvent arrives.
        scope.items(
            count = items.size,
            key = { items[it].id },
            contentType = { null },
            itemContent = { itemIndex ->
                val onClick = remember(onEvent) {
                    { item: ItemViewState ->
                        onEvent(KeyboardContract.Event.OnClickItem(item.content))
                    }
                }
                KeyboardItem(
                    state = items[itemIndex],
                    modifier = Modifier.animateItemPlacement(),
                    onClick = onClick,
                )
            })
    }
}
