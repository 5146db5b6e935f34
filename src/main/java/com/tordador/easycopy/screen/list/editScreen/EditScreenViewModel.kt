/*
 * Backs an edit screen that either edits a stored copy item or creates a new one. The constructor
 * reads a `copyId` and an `editMode` from saved state; with an id it loads that item from the
 * repository, and without one it starts from `DataManager` content and the tag selected in
 * settings. All screen data lives in one `MutableStateFlow` that `onEvent` changes, while one-off
 * signals for focus and navigation go through a `Channel`. Saving checks that content is not
 * empty, builds the item to store, inserts it and then asks the screen to go back.
 */
package com.tordador.easycopy.screen.list.editScreen

import androidx.datastore.core.DataStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.clipboard.EditMode
import com.tordador.easycopy.screen.list.editScreen.mapper.toCopyItem
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.share.DataManager
import com.tordador.easycopy.share.Styles
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditScreenViewModel @Inject constructor(
    private val repository: CopyItemRepository,
    private val tagItemRepository: TagItemRepository,
    savedStateHandle: SavedStateHandle,
    private val settingDataStore: DataStore<UserSettings>
) : ViewModel() {
    /**
     * Set only by `detectEditMode`; while true, `onChangeFocus` always asks for content focus.
     */
    private var isClipboardEdit = false

    /**
     * Set only after `restoreItem` loads a row; when non-null, saving copies this row so its other
     * fields are kept, and when null, saving builds a fresh item.
     */
    private var item: CopyItem? = null

    /**
     * A default `Channel` has no buffer, so each `send` waits until the screen collects it, and
     * each event reaches a single collector once.
     */
    private val _uiEvent = Channel<EditContract.UiEvent>()
    val uiEvent: Flow<EditContract.UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * The random color only lasts for new items, because `restoreItem` replaces it with the stored
     * color.
     */
    private val _viewState = MutableStateFlow(
        EditContract.ViewState(color = Styles.randomColor())
    )

    val viewState: StateFlow<EditContract.ViewState>
        get() = _viewState.asStateFlow()


    init {
        // A null id means the screen is creating an item rather than editing one.
        val id = savedStateHandle.get<String>("copyId")
        // This content is used only when no id is given.
        val content = DataManager.getContent()
        val editMode = savedStateHandle.get<String>("editMode")
        // The edit mode is read first, so the focus choice below sees it.
        detectEditMode(editMode)
        if (id != null) {
            restoreItem(id)
        } else {
            newOneItem(content)
            restoreTag()
        }
    }

    /**
     * A null mode keeps the defaults; only a value equal to `EditMode.Clipboard.description`
     * switches to clipboard editing.
     */
    private fun detectEditMode(editMode: String?) {
        editMode?.let{
            isClipboardEdit = editMode == EditMode.Clipboard.description
            if (isClipboardEdit) _viewState.update { it.copy(editMode = EditContract.Mode.ClipboardEdit) }
        }
    }

    /**
     * Takes one snapshot of the settings and the tag list; if no tag matches `selectedTagId`, the
     * tag becomes an empty string.
     */
    private fun restoreTag() {
        viewModelScope.launch {
            val userSettings = settingDataStore.data.first()
            val allTags = tagItemRepository.getTags().first()
            val selectedTag = allTags.firstOrNull { it.id == userSettings.selectedTagId }
            _viewState.update { it.copy(tag = selectedTag?.name ?: "") }
        }
    }

    /**
     * The state is updated before `onChangeFocus` reads it, so the focus choice sees the passed
     * content.
     */
    private fun newOneItem(passedContent: String?) {
        passedContent?.let {
            _viewState.update { it.copy(content = passedContent) }
        }
        onChangeFocus()
    }

    private fun restoreItem(id: String) {
        viewModelScope.launch {
            // An unknown id returns early, so the state keeps its defaults and no focus event is
            // sent.
            val dbContent = repository.getCopyItemById(id) ?: return@launch
            _viewState.update {
                it.copy(
                    id = dbContent.id,
                    title = dbContent.title,
                    content = dbContent.content,
                    tag = dbContent.tag ?: "",
                    color = dbContent.color
                )
            }
            item = dbContent
            // This runs after the state is filled, so the title check sees the loaded title.
            onChangeFocus()
        }
    }

    /**
     * Reads the current state. For example, content "abc" with an empty title and no clipboard
     * mode sends `FocusTitle`, and content "abc" with title "x" sends nothing. Empty content or
     * clipboard mode sends `FocusContent`.
     */
    private fun onChangeFocus() {
        viewModelScope.launch {
            val state = viewState.first()
            if (state.content.isNotEmpty() && !isClipboardEdit) {
                if (state.title.isEmpty()) _uiEvent.send(EditContract.UiEvent.FocusTitle)
            } else {
                _uiEvent.send(EditContract.UiEvent.FocusContent)
            }
        }
    }


    /**
     * Field edits update the state at once. Events that send UI events or use the repository run
     * in `viewModelScope`.
     */
    fun onEvent(event: EditContract.Event) {
        when (event) {
            is EditContract.Event.OnContentChanged -> {
                _viewState.update {
                    it.copy(content = event.content)
                }
            }

            is EditContract.Event.OnTitleChanged -> {
                _viewState.update {
                    it.copy(title = event.title)
                }
            }

            is EditContract.Event.OnBackClick -> {
                viewModelScope.launch {
                    _uiEvent.send(EditContract.UiEvent.PopBack)
                }
            }

            is EditContract.Event.OnSaveClick -> {
                viewModelScope.launch {
                    val state = viewState.first()
                    // Any earlier error flag is cleared before the check, so a save after fixing
                    // the content removes it.
                    _viewState.update {
                        it.copy(contentError = false)
                    }
                    if (state.content.isEmpty()) {
                        _viewState.update {
                            it.copy(contentError = true)
                        }
                        return@launch
                    }
                    // An existing item keeps every field except these four.
                    val finalItem = item?.let { previous ->
                        previous.copy(
                            title = state.title,
                            content = state.content,
                            color = state.color,
                            tag = state.tag
                        )
                    } ?: let {
                        // With 10 items in total, 3 of them tagged "work", and a state tag of
                        // "work", the call is `toCopyItem(10, 3)`. With an empty tag, both
                        // arguments are the total count.
                        val allCount = repository.getCopyItemsCount()
                        val selectedTaggedCount =
                            if (state.tag.isEmpty()) allCount else repository.getCopyItemsCountByTag(
                                state.tag
                            )
                        state.toCopyItem(allCount, selectedTaggedCount)
                    }

                    // Both edited and new items are stored through the same insert call before the
                    // screen is asked to go back.
                    repository.insertCopyItem(finalItem)
                    _uiEvent.send(EditContract.UiEvent.PopBack)

                }
            }

            is EditContract.Event.OnColorChanged -> {
                _viewState.update {
                    it.copy(color = event.color)
                }
            }

            is EditContract.Event.OnTagChanged -> {
                _viewState.update {
                    it.copy(tag = event.tag)
                }
            }

            is EditContract.Event.OnPresentColorPicker -> {
                _viewState.update {
                    it.copy(presentState = it.presentState.copy(showColorPicker = event.show))
                }
            }

            is EditContract.Event.OnDeletionClick -> {
                _viewState.update {
                    it.copy(presentState = it.presentState.copy(dialogDeleteConfirm = event.show))
                }
            }

            is EditContract.Event.OnDeletionItem -> {
                // The confirm dialog is hidden before the delete, and `PopBack` is sent only after
                // the delete returns.
                viewModelScope.launch {
                    _viewState.update {
                        it.copy(presentState = it.presentState.copy(dialogDeleteConfirm = false))
                    }
                    repository.deleteCopyItem(event.id)
                    _uiEvent.send(EditContract.UiEvent.PopBack)
                }
            }

            is EditContract.Event.OnBottomSheet -> {
                _viewState.update {
                    it.copy(presentState = it.presentState.copy(showBottomSheet = event.show))
                }
            }
        }

    }
}
