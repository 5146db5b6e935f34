/*
 * Backs the settings screen by mirroring a DataStore of UserSettings into a StateFlow the UI
 * reads, and by turning UI events into DataStore writes or one-shot UiEvents sent through a
 * Channel. A toggle event only writes to the store. The collector started in init then copies the
 * new values into the view state, so the switches follow what was stored rather than the event
 * itself. Backup navigation reads the settings once and picks a route from the subscription flag.
 */
package com.tordador.easycopy.screen.setting

import android.content.Intent
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.extension.sendUiEvent
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.share.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingViewModel @Inject constructor(
    val setting: DataStore<UserSettings>,
    @Named("appVersion") val appVersion: String,
) : ViewModel() {
    /**
     * Written by the collector in init, which replaces the three switch flags and the version on
     * each store emission and keeps every other field of the state.
     */
    var _viewState =
        MutableStateFlow(SettingContract.ViewState())
    private val _uiEvent = Channel<UiEvent>()
    /**
     * receiveAsFlow hands each event to a single collector, so events are consumed once and are
     * not replayed.
     */
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        // Mirror the stored settings into the view state
        viewModelScope.launch {
            setting.data.collect {
                // update applies the copy atomically, so a concurrent change to other fields is
                // not lost.
                _viewState.update { viewState ->
                    viewState.copy(
                        enableSwitchInput = it.showSwitchInput,
                        enableLastInput = it.showLastInput,
                        enableMonitorClipboard = it.enableMonitorClipboard,
                        appVersion = appVersion
                    )
                }
            }
        }
    }

    /**
     * Wraps the state as read-only, so readers of this property cannot change it.
     */
    val viewState: StateFlow<SettingContract.ViewState>
        get() = _viewState.asStateFlow()


    fun onEvent(event: SettingContract.Event) {
        when (event) {
            is SettingContract.Event.GoIAPScreen -> sendUiEvent(UiEvent.Navigate("PAYWALL"), _uiEvent)
            is SettingContract.Event.SwitchInput -> {
                viewModelScope.launch {
                    // updateData runs the transform atomically against the current stored value;
                    // the saved result is emitted again on setting.data and reaches the init
                    // collector.
                    setting.updateData {
                        it.copy(showSwitchInput = event.checked)
                    }
                }
            }

            is SettingContract.Event.SwitchLastInput -> {
                viewModelScope.launch {
                    setting.updateData {
                        it.copy(showLastInput = event.checked)
                    }
                }
            }

            is SettingContract.Event.EnableMonitor ->{
                viewModelScope.launch {
                    setting.updateData {
                        it.copy(enableMonitorClipboard = event.checked)
                    }
                }
            }

            SettingContract.Event.SendEmail -> sendUiEvent(UiEvent.SendEmail(getEmailIntent()), _uiEvent)
            SettingContract.Event.BackupScreen -> {
                viewModelScope.launch {
                    // first() reads the current stored value and then stops collecting.
                    val settings = setting.data.first()
                    if (!settings.isInSubscription){
                        sendUiEvent(UiEvent.Navigate("PAYWALL"), _uiEvent)
                    } else{
                        sendUiEvent(UiEvent.Navigate("BACKUP_PROFILE"), _uiEvent)
                    }
                }

            }
        }
    }

    private fun getEmailIntent(): Intent {
        // ACTION_SENDTO with a mailto: URI targets email apps; with appVersion "1.2" the subject
        // becomes "Feedback【Clipboard: v1.2】".
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback【Clipboard: v${appVersion}】")
            putExtra(Intent.EXTRA_TEXT, "")
        }
    }
}
