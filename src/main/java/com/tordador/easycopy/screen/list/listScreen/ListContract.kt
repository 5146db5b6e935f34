/*
 * Pairs the list screen's immutable view state with a sealed set of events, so that a when over
 * Event can cover every subtype.
 */
package com.tordador.easycopy.screen.list.listScreen

import com.tordador.easycopy.model.DefaultTag

object ListContract {
    /**
     * items defaults to null, which differs from an empty list; selectedTag starts as the name of
     * DefaultTag.allList.
     */
    data class ViewState(
        val items: List<ItemViewState>? = null,
        val tags: List<TagViewState> = listOf(),
        val selectedTag: String = DefaultTag.allList.name,
        val expandTagDownMenu: Boolean = false,
        val rows: Int = 2
    )

    sealed class Event {
        data class AddItem(val text: String? = null) : Event()
        data class EditItem(val id: String) : Event()
        data class DeleteItem(val id: String) : Event()
        data class TopItem(val id: String) : Event()
        data class OnNavigate(val route: String) : Event()
        /**
         * Events without arguments are singleton objects.
         */
        object DismissDialogs : Event()
        data class CopyTextToClipboard(val text: String) : Event()
        data class OnTapTags(val show: Boolean) : Event()

        data class OnSelectionTagId(val id: String) : Event()

        object ShowDeleteAllClipboards : Event()
        object ShowDeleteClipboardsOneMonthAgo : Event()
        object OnDeleteAllClipboards : Event()
        object OnDeleteClipboardsOneMonthAgo : Event()
        object RearrangeRows : Event()
    }


}
