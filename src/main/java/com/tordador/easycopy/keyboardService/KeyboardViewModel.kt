/*
 * Drives a keyboard UI by merging copy items, tags and stored user settings into one view state,
 * and by turning UI events into either settings writes or keyboard events sent through a channel.
 * Writes to the settings store feed back into the combined flow. That flow then re-resolves the
 * selected tag and reloads its items, so state is never set directly from an event. Events on
 * keyChannel are for its collector to apply to the input.
 */
package com.tordador.easycopy.keyboardService

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.keyboardService.KeyboardContract.Event
import com.tordador.easycopy.keyboardService.KeyboardContract.KeyboardEvent
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.list.mapper.toViewStateList
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KeyboardViewModel(
    repository: CopyItemRepository,
    tagRepository: TagItemRepository,
    val setting: DataStore<UserSettings>,
    private val taskStackBuilder: TaskStackBuilder
) : ViewModel() {
    private val _viewState = MutableStateFlow(KeyboardContract.ViewState())
    val viewState get() = _viewState.asStateFlow()
    /**
     * A default Channel has no buffer, so each send suspends until a collector takes it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _keyEventChannel = Channel<KeyboardEvent>()

    val keyChannel = _keyEventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The block reruns whenever any source emits. The copy items value is ignored, but its
            // emissions still trigger a reload of the selected tag's items.
            combine(
                repository.getCopyItems(),
                tagRepository.getTags(setOf(TagItemRepository.TagsType.Clipboard, TagItemRepository.TagsType.AllList)),
                setting.data
            ) { _, tags, settings ->
                    _viewState.update {
                        it.copy(
                            tags = tags.toViewStateList(),
                            rows = settings.rows,
                            isEndTrial = !settings.isAccess,
                            showSwitchInput = settings.showSwitchInput,
                            switchLastInput = settings.showLastInput
                        )
                    }

                    // set tag Content
                    val storedTag = tags
                        .withIndex()
                        .firstOrNull { it.value.id == settings.selectedTagId }

                    // If the stored id matches no current tag, for example a deleted tag,
                    // selection falls back to the tag named like DefaultTag.allList.
                    val selectedTag = storedTag?.value
                       ?: tags.firstOrNull { it.name == DefaultTag.allList.name }

                    // This is -1 when no tag matched, but the next line returns before it is used.
                    val indexSelected = tags.indexOf(selectedTag)
                    // With no match at all, the previous items and selection stay in the view
                    // state.
                    selectedTag ?: return@combine

                    // first() takes a one-time snapshot, so later item changes appear only when a
                    // combined source emits again.
                    val tagItems = repository.getCopyItemsByTagId(selectedTag.id).first()

                    _viewState.update {
                        it.copy(
                            items = tagItems.toViewStateList(),
                            selectedTag = selectedTag.name,
                            selectedTabIndex = indexSelected,
                        )
                    }
                }.collectLatest { }
        }
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnClickItem -> {
                // Each send runs in its own coroutine because it suspends until collected, which
                // keeps onEvent from blocking the caller.
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.CommitText(event.content))
                }
            }

            is Event.OnSelectionTagId -> {
                viewModelScope.launch {
                    // Writing selectedTagId makes setting.data emit, which reruns the combine
                    // block and loads that tag's items.
                    setting.updateData {
                        it.copy(selectedTagId = event.id)
                    }
                }
            }

            Event.OnOpenPaywall -> openPaywall()
            Event.RearrangeRows -> {
                viewModelScope.launch {
                    // Cycles the count through 1 to 4: a value of 4 gives 4%4+1 = 1, and a value
                    // of 2 gives 3.
                    val rows = setting.data.first().rows%4+1
                    setting.updateData {
                        it.copy(rows =rows)
                    }
                }
            }

            is Event.OnSendKey -> {
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.SendKey(event.keyEvent))
                }
            }

            Event.OnCleanInput -> {
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.CleanInput)
                }
            }

            Event.OnReturnKey -> {
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.ReturnKeyClicked)
                }
            }
            Event.OnShowLanguagePicker -> {
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.ShowLanguagePicker)
                }
            }

            Event.OnLastInputSwitch -> {
                viewModelScope.launch {
                    _keyEventChannel.send(KeyboardEvent.SwitchLastInput)
                }
            }
        }
    }

    fun openPaywall() {
        val deepLinkIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("clipboard://paywall")
        )

        // Create the PendingIntent; the builder lives as long as this view model, so the intent
        // is added once and later taps reuse it.
        if (taskStackBuilder.intentCount == 0) taskStackBuilder.addNextIntentWithParentStack(deepLinkIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT means every tap reuses and refreshes the same
        // PendingIntent. Sending it starts the deep-link activity with its parent stack.
        val deepLinkPendingIntent =
            taskStackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        deepLinkPendingIntent.send()
    }
}
