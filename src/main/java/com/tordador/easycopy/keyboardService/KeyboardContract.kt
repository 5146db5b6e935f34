/*
 * Groups the keyboard screen's message and state types: KeyboardEvent covers key sends, text
 * commits and input switches, Event covers user actions such as item clicks, tag selection and row
 * rearranging, and ViewState is an immutable snapshot of what the screen shows.
 */
package com.tordador.easycopy.keyboardService

import android.view.KeyEvent
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.TagViewState

class KeyboardContract {
    /**
     * Only SendKey and CommitText carry data; the rest are payload-free singletons, so repeated
     * instances compare equal.
     */
    sealed class KeyboardEvent {
        data class SendKey(val keyEvent: KeyEvent) : KeyboardEvent()
        data class CommitText(val text: String) : KeyboardEvent()
        object ReturnKeyClicked : KeyboardEvent()
        object ShowLanguagePicker : KeyboardEvent()
        object SwitchLastInput : KeyboardEvent()
        object CleanInput : KeyboardEvent()
    }

    sealed class Event {
        data class OnClickItem(val content: String) : Event()
        data class OnSelectionTagId(val id: String) : Event()
        object RearrangeRows : Event()
        object OnReturnKey : Event()
        object OnShowLanguagePicker : Event()
        data class OnSendKey(val keyEvent: KeyEvent) : Event()
        object OnCleanInput : Event()
        object OnLastInputSwitch : Event()
        object OnOpenPaywall : Event()
    }

    /**
     * Defaults describe the starting screen: no items or tags, the allList tag's name selected,
     * two rows, the first tab and switchLastInput on.
     */
    data class ViewState(
        val items: List<ItemViewState> = emptyList(),
        val tags: List<TagViewState> = emptyList(),
        val selectedTag: String = DefaultTag.allList.name,
        val expandTagDownMenu: Boolean = false,
        val rows: Int = 2,
        val isEndTrial: Boolean = false,
        val selectedTabIndex: Int = 0,
        val showSwitchInput: Boolean = false,
        val switchLastInput: Boolean = true,
    )
}
