/*
 * Holds the tag screen's state and turns user events into state changes, repository writes or
 * one-off UI events. A collector started in init keeps the tag list in step with the repository,
 * so inserts, deletes, reorders and renames reach the screen through that flow. The draft name,
 * dialog flag and error message live in the same StateFlow and are changed by copying. Selection
 * results go out through a channel instead of the state.
 */
package com.tordador.easycopy.screen.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.tag.mapper.toViewStateList
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TagScreenViewModel @Inject constructor(
    private val repository: TagItemRepository,
    private val copyItemRepository: CopyItemRepository,
) : ViewModel() {

    private val _viewState = MutableStateFlow(TagContract.ViewState())
    val viewState: StateFlow<TagContract.ViewState>
        get() = _viewState

    /**
     * Channel() has no buffer, so each send suspends until a collector takes the event; this is
     * why sends run inside launched coroutines. receiveAsFlow hands each event to one collector
     * only.
     */
    private val _uiEvent = Channel<TagContract.UiEvent>()
    val uiEvent: Flow<TagContract.UiEvent> = _uiEvent.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Runs for the life of viewModelScope. Each emission replaces the whole tags list and
            // leaves the draft, dialog and error fields as they are.
            repository.getTags().collect { tags ->
                _viewState.update {
                    it.copy(
                        tags = tags.toViewStateList()
                    )
                }
            }
        }
    }

    fun onEvent(event: TagContract.Event) {
        when (event) {
            TagContract.Event.OnNewTagSave -> {
                val tag = viewState.value.newTag
                if (tag.isEmpty()) {
                    _viewState.update {
                        it.copy(
                            errorMessage = "Tag cannot be empty"
                        )
                    }
                } else {
                    // Names are compared exactly, case included, against the default tag and the
                    // list loaded so far; "Work" and "work" count as different tags.
                    if (tag == DefaultTag.allList.name ||
                        viewState.value.tags.any { it.name == tag }
                    ) {
                        _viewState.update {
                            it.copy(
                                errorMessage = "Tag already exists"
                            )
                        }
                    } else {
                        // Only the dialog flag changes here, so the draft and any earlier error
                        // stay until clearCreateTag runs, for example when OnNewTagDialogue opens
                        // the dialog again.
                        _viewState.update {
                            it.copy(
                                dialogNewTag = false
                            )
                        }
                        viewModelScope.launch {
                            repository.insertTag(
                                TagItem(tag)
                            )
                        }
                    }
                }
            }

            TagContract.Event.OnNewTagClear -> {
                clearCreateTag()
                _viewState.update { it.copy(dialogNewTag = false) }
            }

            is TagContract.Event.OnSelectionTag -> {
                // Picking the tag that is already current sends "" and so clears the selection:
                // current "Work" with selected "Work" gives "", while selected "Home" gives
                // "Home".
                val tag = if (event.currentTag == event.selectedTag) {
                    ""
                } else {
                    event.selectedTag
                }
                viewModelScope.launch {
                    _uiEvent.send(
                        TagContract.UiEvent.OnSelectedTag(tag)
                    )
                }
            }

            is TagContract.Event.OnNewTagValueChange -> {
                _viewState.update {
                    it.copy(
                        newTag = event.name
                    )
                }
            }

            is TagContract.Event.OnDeleteTag -> {
                viewModelScope.launch {
                    val removeItems = event.isItemsDelete
                    // The tag row is removed first. Its copy items are then matched by tag name,
                    // not by id, and lose the tag only when requested.
                    repository.deleteTag(
                        event.tag.id
                    )
                    // The name comes from the event, so it is the tag's name as the screen held it
                    // when delete was requested.
                    if (removeItems) {
                        copyItemRepository.deleteCopyItemByTag(
                            event.tag.name
                        )
                    }
                }
            }

            is TagContract.Event.OnNewTagDialogue -> {
                // The draft is cleared first because clearCreateTag also sets dialogNewTag to
                // false; the update after it then applies the requested show value.
                clearCreateTag()
                _viewState.update {
                    it.copy(dialogNewTag = event.show)
                }
            }

            is TagContract.Event.OnTopTag -> {
                // For example, orders 2, 0 and 5 give the moved tag order -1, and moving another
                // tag later gives -2.
                viewModelScope.launch {
                    // Saves the tag again with an order below every other tag's, keeping the same id;
                    // tags are listed by order first.
                    val tag = repository.getTag(event.id)!!
                        .copy(
                            order = repository.getTags().first().minOf { it.order } - 1
                        )
                    repository.insertTag(tag)
                }
            }

            is TagContract.Event.OnRename -> {
                // The new name is not checked here; the list shows it once the repository flow
                // emits again.
                viewModelScope.launch {
                    repository.updateTagName(
                        id = event.tagId,
                        newName = event.newTag
                    )
                }
            }
        }
    }

    fun clearCreateTag() {
        _viewState.update {
            it.copy(
                newTag = "",
                errorMessage = null,
                dialogNewTag = false
            )
        }
    }
}
