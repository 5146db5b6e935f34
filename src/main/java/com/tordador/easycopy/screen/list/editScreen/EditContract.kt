/*
 * Declares the data exchanged by an item edit screen: an immutable ViewState of field values and
 * overlay flags, an Event hierarchy of input changes and clicks, and UiEvent objects for focus and
 * back navigation. Every type is marked Immutable and Stable for Compose.
 */
package com.tordador.easycopy.screen.list.editScreen

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

object EditContract {
    /**
     * The defaults describe a new item: a null id, empty text and color, ListEdit mode and every
     * overlay hidden.
     */
    @Immutable
    @Stable
    data class ViewState(
        val navigationTitle: String = "New Item",
        val id: String? = null,
        val title: String = "",
        val content: String = "",
        val contentError: Boolean = false,
        val tag: String = "",
        val color: String = "",
        val editMode: Mode = Mode.ListEdit,
        val presentState: PresentState = PresentState()
    )

    /**
     * The Boolean show parameter lets a single event type both open and close its dialog or sheet.
     */
    sealed class Event {
        @Immutable
        @Stable
        data class OnColorChanged(val color: String) : Event()
        @Immutable
        @Stable
        data class OnTitleChanged(val title: String) : Event()
        @Immutable
        @Stable
        data class OnContentChanged(val content: String) : Event()
        @Immutable
        @Stable
        data class OnTagChanged(val tag: String) : Event()
        @Immutable
        @Stable
        data class OnDeletionItem(val id: String) : Event()
        @Immutable
        @Stable
        data class OnDeletionClick(val show: Boolean) : Event()
        @Immutable
        @Stable
        data class OnPresentColorPicker(val show: Boolean) : Event()
        @Immutable
        @Stable
        data class OnBottomSheet(val show: Boolean) : Event()
        @Immutable
        @Stable
        object OnBackClick : Event()
        @Immutable
        @Stable
        object OnSaveClick : Event()
    }

    /**
     * Each UiEvent is a data-free object.
     */
    sealed class UiEvent {
        @Immutable
        @Stable
        object PopBack : UiEvent()

        @Immutable
        @Stable
        object FocusTitle : UiEvent()
        @Immutable
        @Stable
        object FocusContent : UiEvent()
    }

    @Stable
    @Immutable
    enum class Mode {
        ListEdit, ClipboardEdit
    }

    /**
     * The three flags are independent, so nothing here stops several being true together.
     */
    @Stable
    @Immutable
    data class PresentState(
        val dialogDeleteConfirm: Boolean = false,
        val showColorPicker: Boolean = false,
        val showBottomSheet: Boolean = false,
    )

}
