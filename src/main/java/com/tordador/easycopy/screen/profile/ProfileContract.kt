package com.tordador.easycopy.screen.profile

import java.io.Reader
import java.io.Writer

object ProfileContract {

    data class ViewState(
        val isLoading: Boolean = false
    )
    /**
     * Each event carries an open stream. The view model passes it on and never closes it;
     * BackupManager closes it when done.
     */
    sealed class Event {
        data class Backup(val writer: Writer): Event()
        data class Restore(val reader: Reader): Event()
    }

    sealed class UiEvent {
        data class ShowToast(val messageResId: Int): UiEvent()
    }
}
