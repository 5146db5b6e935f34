/*
 * Sends a UI event to the given channel from a coroutine in the ViewModel's scope, so callers need
 * not suspend.
 */
package com.tordador.easycopy.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.share.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

fun ViewModel.sendUiEvent(event: UiEvent, uiEvent: Channel<UiEvent>) {
    viewModelScope.launch {
        uiEvent.send(event)
    }
}
