/*
 * Presents the saved clipboard items and turns screen events into repository calls, UI state
 * changes or one-off navigation events. A coroutine started at construction keeps the item list in
 * the view state in step with the repository's clipboard flow. Dialog visibility for the two bulk
 * deletes is held in the same view state; show events set a flag, and the confirm events clear
 * both flags only after their repository delete returns. Navigation goes out through a channel, so
 * each event is delivered once rather than replayed like state.
 */
package com.tordador.easycopy.screen.clipboard

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.extension.sendUiEvent
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.screen.list.mapper.toViewStateList
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.share.DataManager
import com.tordador.easycopy.share.UiEvent
import com.tordador.easycopy.utils.ClipboardEvent
import com.tordador.easycopy.utils.ClipboardHelper
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClipboardViewModel @Inject constructor(
    private val repository: CopyItemRepository,
    private val settingDataStore: DataStore<UserSettings>,
    private val clipboardHelper: ClipboardHelper
) : ViewModel() {
    /**
     * Single source of screen state; every change goes through update so concurrent writers from
     * different coroutines do not lose each other's fields.
     */
    private val _viewState = MutableStateFlow(ClipboardContract.ViewState())
    val viewState: StateFlow<ClipboardContract.ViewState> get() = _viewState

    private val _uiEvent = Channel<UiEvent>()
    /**
     * receiveAsFlow hands each event to only one collector, and events sent before anyone collects
     * wait in the channel.
     */
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; each emission replaces the whole item list rather
            // than merging.
            repository.getClipboardItems().collect { result ->
                _viewState.update { it.copy(items = result.toViewStateList()) }
            }
        }
    }

    fun onEvent(event: ListContract.Event) {
        when (event) {
            is ListContract.Event.CopyTextToClipboard -> {
                viewModelScope.launch {
                    // Reads the current settings once per copy request instead of observing them.
                    val userSettings = settingDataStore.data.first()
                    if (userSettings.isAccess) {
                        clipboardHelper.onEvent(ClipboardEvent.pasteText(event.text))
                    } else {
                        sendUiEvent(UiEvent.Navigate("PAYWALL"), _uiEvent)
                    }
                }
            }

            is ListContract.Event.DeleteItem -> {
                viewModelScope.launch {
                    repository.deleteCopyItem(event.id)
                }
            }

            is ListContract.Event.EditItem -> {
                sendUiEvent(
                    UiEvent.Navigate("ADD?copyId=${event.id}&editMode=${EditMode.Clipboard.description}"),
                    _uiEvent
                )
            }

            is ListContract.Event.AddItem -> {
                // A null text is ignored: nothing is stored and no navigation happens.
                event.text?.let {
                    DataManager.setContent(it)
                    sendUiEvent(UiEvent.Navigate("ADD"), _uiEvent)
                }
            }

            is ListContract.Event.DismissDialogs -> {
                dismissDialogs()
            }

            is ListContract.Event.ShowDeleteAllClipboards -> {
                _viewState.update { it.copy(showDeleteAll = true) }
            }

            is ListContract.Event.ShowDeleteClipboardsOneMonthAgo -> {
                _viewState.update { it.copy(showDeleteOneMonthAgo = true) }
            }

            is ListContract.Event.OnDeleteAllClipboards -> {
                viewModelScope.launch {
                    repository.deleteAllClipboardItems()
                    // Called after the delete finishes, so the dialog stays up until then, and
                    // stays open if the delete throws.
                    dismissDialogs()
                }
            }

            is ListContract.Event.OnDeleteClipboardsOneMonthAgo -> {
                viewModelScope.launch {
                    val calendar = Calendar.getInstance()
                    // Calendar clamps the day, so from the 31st of a month following a 30-day
                    // month the cutoff lands on the 30th.
                    calendar.add(Calendar.MONTH, -1)
                    val monthAgo = Date(calendar.timeInMillis)

                    repository.deleteClipboardItemsBy(monthAgo)
                    dismissDialogs()
                }
            }

            else -> Unit
        }
    }

    private fun dismissDialogs() {
        _viewState.update {
            it.copy(
                showDeleteAll = false,
                showDeleteOneMonthAgo = false
            )
        }
    }
}
