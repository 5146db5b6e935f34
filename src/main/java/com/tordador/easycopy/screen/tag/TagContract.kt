/*
 * Nested types define one screen's contract: ViewState holds immutable data to render, Style picks
 * plain or selection display, Event carries user actions inward and UiEvent carries one-off
 * results outward.
 */
package com.tordador.easycopy.screen.tag

class TagContract {

    data class ViewState(
        val tags: List<TagViewState> = emptyList(),
        val newTag: String = "",
        val errorMessage: String? = null,
        val dialogNewTag: Boolean = false,
    )

    data class TagViewState(
        val name: String,
        val id: String,
    )

    /**
     * Selection carries the current tag, which may be null, and a callback that takes the chosen
     * tag string; Default carries no data.
     */
    sealed class Style {
        object Default: Style()

        data class Selection(
            val tag: String?,
            val selectedTag: (String) -> Unit
        ): Style()
    }

    sealed class Event {
        data class OnSelectionTag(val currentTag: String?, val selectedTag: String): Event()
        data class OnTopTag(val id: String): Event()
        /**
         * isItemsDelete is false unless the sender sets it.
         */
        data class OnDeleteTag(val tag: TagViewState, val isItemsDelete: Boolean = false): Event()
        data class OnNewTagDialogue(val show: Boolean): Event()
        data class OnNewTagValueChange(val name: String): Event()
        object OnNewTagSave: Event()
        object OnNewTagClear: Event()
        data class OnRename(val tagId: String, val newTag: String): Event()
    }

    sealed class UiEvent {
        data class OnSelectedTag(val tag: String): UiEvent()
    }
}
