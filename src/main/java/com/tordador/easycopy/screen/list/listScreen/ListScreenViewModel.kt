/*
 * Backs the copy-item list screen by merging copy items, tags and user settings into one view
 * state, and by turning screen events into repository writes, settings updates or navigation
 * events. Whenever any of the three sources emits, the tags and row count are refreshed, a tag is
 * chosen, and that tag's items are read once. Events that write settings, such as the row count or
 * the selected tag id, reach the screen only through that same combined flow.
 */
package com.tordador.easycopy.screen.list.listScreen

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.extension.sendUiEvent
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.list.mapper.toViewStateList
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.share.UiEvent
import com.tordador.easycopy.utils.ClipboardEvent
import com.tordador.easycopy.utils.ClipboardHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ListScreenViewModel @Inject constructor(
    @JvmField
    internal val repository: CopyItemRepository,
    private val tagItemRepository: TagItemRepository,
    private val clipboardHelper: ClipboardHelper,
    private val setting: DataStore<UserSettings>,
) : ViewModel() {

    companion object {
        const val ALL_LIST = "All List"
    }


    /**
     * Only this class and its module write this state; the screen reads it through viewState.
     */
    @JvmField
    internal val _viewState = MutableStateFlow(ListContract.ViewState())
    val viewState: StateFlow<ListContract.ViewState>
        get() = _viewState


    /**
     * Navigation requests go through this channel as one-off events rather than as state, so they
     * are not replayed as part of the view state.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        observeDataUpdates()
    }

    /**
     * The transform runs once for each combined emission, and all the view-state writes happen
     * inside it.
     */
    private fun observeDataUpdates() {
        viewModelScope.launch {
            combine(
                repository.getCopyItems(),
                tagItemRepository.getTags(setOf(TagItemRepository.TagsType.AllList)),
                setting.data
            ) { copyItems, tags, setting ->

                _viewState.update {
                    // Tags and rows are written before a tag is chosen, so they refresh even when
                    // no tag matches.
                    it.copy(
                        tags = tags.toViewStateList(),
                        rows = setting.rows
                    )
                }

                // If the saved selectedTagId is not among the tags, for example after that tag was
                // removed, the tag named like the default all-list tag is used.
                val selectedTag = tags.firstOrNull { it.id == setting.selectedTagId }
                    ?: tags.firstOrNull { it.name == DefaultTag.allList.name }

                // With no matching tag, items and selectedTag keep their previous values.
                if (selectedTag == null) return@combine

                // first() reads one snapshot, so the items change only when one of the combined
                // sources emits again.
                repository.getCopyItemsByTagId(selectedTag.id).first()
                    .toViewStateList().let { items ->
                        _viewState.update {
                            it.copy(
                                items = items,
                                selectedTag = selectedTag.name
                            )
                        }
                    }


            }.collectLatest {}
        }
    }

    fun onEvent(event: ListContract.Event) {
        when (event) {
            is ListContract.Event.RearrangeRows -> viewModelScope.launch {
                val currentRows = setting.data.first().rows
                // Cycles the column count 1→2→3→4→1; for example, 4 % 4 = 0 and 0 + 1 gives 1.
                val nextRows = (currentRows % 4) + 1
                setting.updateData {
                    it.copy(rows = nextRows)
                }
            }

            is ListContract.Event.OnNavigate -> sendUiEvent(
                UiEvent.Navigate(event.route),
                _uiEvent
            )

            is ListContract.Event.AddItem -> {
                sendUiEvent(UiEvent.Navigate("ADD"), _uiEvent)
            }

            is ListContract.Event.EditItem -> {
                // The item id is passed as a query argument on the same route used for adding.
                sendUiEvent(UiEvent.Navigate("ADD?copyId=${event.id}"), _uiEvent)
            }

            is ListContract.Event.CopyTextToClipboard -> viewModelScope.launch {
                val data = setting.data.first()
                // Users without access are sent to the paywall route instead of having the text
                // copied.
                if (data.isAccess) {
                    clipboardHelper.onEvent(ClipboardEvent.pasteText(event.text))
                } else sendUiEvent(UiEvent.Navigate("PAYWALL"), _uiEvent)
            }

            is ListContract.Event.OnSelectionTagId -> viewModelScope.launch {
                // Saving the id makes setting.data emit, which reloads the items for the new tag
                // in observeDataUpdates.
                setting.updateData {
                    it.copy(selectedTagId = event.id)
                }
            }

            is ListContract.Event.DeleteItem -> {
                viewModelScope.launch {
                    repository.deleteCopyItem(event.id)
                }
            }

            is ListContract.Event.TopItem -> viewModelScope.launch {
                // Lists sort by order ascending, so going below the lowest order moves it first.
                val items = repository.getCopyItems().first()
                // With item orders 3 and 5, the item gets order 2. If no item has this id, nothing
                // is written.
                repository.getCopyItemById(event.id)?.copy(
                    order = items.minOf { it.order } - 1,
                    tagOrder = items.minOf { it.tagOrder } - 1
                )?.let { repository.insertCopyItem(it) }
            }

            is ListContract.Event.OnTapTags -> {
                // expandTagDownMenu lives only in the view state and is not written to settings.
                _viewState.update { it.copy(expandTagDownMenu = event.show) }
            }

            // The clipboard tab's events are handled by ClipboardViewModel.
            else -> Unit
        }
    }

}
