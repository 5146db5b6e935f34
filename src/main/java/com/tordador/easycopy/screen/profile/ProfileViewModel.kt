/*
 * Turns profile screen events into backup or restore calls on BackupManager, each run in its own
 * coroutine in viewModelScope. The view state shows loading while a call runs. Once the call
 * returns, a toast event goes out through a channel for the screen to collect.
 */
package com.tordador.easycopy.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.R
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val backupManager: BackupManager,
) : ViewModel() {

    private val _viewState = MutableStateFlow(ProfileContract.ViewState())
    val viewState: StateFlow<ProfileContract.ViewState> get() = _viewState.asStateFlow()
    /**
     * With the default rendezvous channel, send waits until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<ProfileContract.UiEvent>()
    val uiEvent: Flow<ProfileContract.UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Each call starts its own coroutine, so two events can run at the same time.
     */
    fun onEvent(event: ProfileContract.Event) {
        viewModelScope.launch {
            when (event) {
                is ProfileContract.Event.Backup -> {
                    _viewState.update { it.copy(isLoading = true) }
                    backupManager.backup(event.writer)
                    _viewState.update { it.copy(isLoading = false) }
                    // The toast is sent only after isLoading is set back to false.
                    _uiEvent.send(
                        ProfileContract.UiEvent.ShowToast(R.string.backup_successful)
                    )
                }

                is ProfileContract.Event.Restore -> {
                    _viewState.update { it.copy(isLoading = true) }
                    backupManager.restore(event.reader)
                    _viewState.update { it.copy(isLoading = false) }
                    _uiEvent.send(
                        ProfileContract.UiEvent.ShowToast(R.string.restore_success)
                    )
                }
            }
        }
    }
}
