/*
 * Clipboard screen view state: item rows plus two delete-action flags, all empty or false by
 * default.
 */
package com.tordador.easycopy.screen.clipboard

import com.tordador.easycopy.screen.list.listScreen.ItemViewState

object ClipboardContract {
    data class ViewState(
        val items: List<ItemViewState> = emptyList(),
        val showDeleteAll: Boolean = false,
        val showDeleteOneMonthAgo: Boolean = false
    )
}
