/*
 * Draws a tag list screen that is driven by a view model. TagScreen reads the view model's state
 * and its one-off UI events, then draws the new-tag dialog and the list, and every user action
 * goes back as a TagContract.Event through vm::onEvent. The Style value changes how the screen
 * behaves. Default shows a top bar and a per-row menu for delete, rename and top. Selection hides
 * the top bar, drops the top inset, marks the row whose name equals style.tag and turns row clicks
 * into selection events. Each row keeps its own menu and dialog flags in remembered state, not in
 * the view model.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material.icons.outlined.MenuOpen
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.components.appbar.CenterTopBar
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.extension.EmptyContent
import com.tordador.easycopy.screen.tag.TagContract
import com.tordador.easycopy.screen.tag.TagScreenViewModel
import com.tordador.easycopy.screen.tag.mapper.toViewStateList
import kotlinx.coroutines.flow.Flow

/**
 * Both DialogueView and TagListView read the same state snapshot, and both send their events to
 * the same vm::onEvent handler.
 */
@Composable
fun TagScreen(
    modifier: Modifier = Modifier,
    vm: TagScreenViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
    style: TagContract.Style = TagContract.Style.Default,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by vm.viewState.collectAsStateWithLifecycle()
    UiEventCollect(vm.uiEvent, style)

    DialogueView(state = state, onEvent = vm::onEvent)
    TagListView(modifier, style, onDismiss, vm::onEvent, state)
}

@Composable
private fun UiEventCollect(uiEvent: Flow<TagContract.UiEvent>, style: TagContract.Style) {
    // The effect is keyed on style, so a new style cancels the running collection and starts a new
    // UiEventCollector built with that style.
    LaunchedEffect(style) {
        uiEvent.collect(UiEventCollector(style))
    }
}

@Composable
private fun DialogueView(state: TagContract.ViewState, onEvent: (TagContract.Event) -> Unit) {
    // The requester is remembered outside the if, so one instance lasts through every opening and
    // closing of the dialog.
    val requester = remember { FocusRequester() }

    // The text field shows state.newTag, so each keystroke goes through the view model and comes
    // back as new state. Cancelling sends OnNewTagClear and confirming sends OnNewTagSave.
    if (state.dialogNewTag) {
        CustomAlertDialog(
            onDismiss = { onEvent(TagContract.Event.OnNewTagClear) },
            onConfirm = { onEvent(TagContract.Event.OnNewTagSave) },
            title = "Create Tag",
            text = {
                TextField(
                    modifier = Modifier.focusRequester(requester),
                    value = state.newTag,
                    // Limit user input to 1 line
                    onValueChange = {
                        if (it.lineSequence().count() < 2) {
                            // lineSequence gives one line for "abc" and two for "ab\nc", so a
                            // pasted value that holds a newline is dropped whole and the field
                            // keeps its previous text.
                            onEvent(TagContract.Event.OnNewTagValueChange(it))
                        }
                    },
                    singleLine = true,
                    placeholder = {
                        Text("New Tag")
                    },
                    supportingText = {
                        state.errorMessage?.let { Text(it) }
                    },
                    isError = state.errorMessage != null
                )
                // Inside the dialog's content, so it runs once the TextField holding the requester
                // is composed in the dialog's window.
                LaunchedEffect(Unit) { requester.requestFocus() }
            }
        )
    }
}

@Composable
private fun TagListView(
    modifier: Modifier = Modifier,
    style: TagContract.Style,
    onDismiss: () -> Unit,
    onEvent: (TagContract.Event) -> Unit,
    state: TagContract.ViewState,
) {
    // Modifier.then(modifier) gives the same chain as the caller's modifier alone.
    Scaffold(
        modifier = Modifier.then(modifier),
        topBar = {
            if (style is TagContract.Style.Default) {
                // Only Default gets a top bar, so the Selection style has no back button here.
                CenterTopBar(
                    title = "Select Tag",
                    onBack = { onDismiss() },
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onEvent(TagContract.Event.OnNewTagDialogue(show = true)) },
                content = {
                    Icon(Icons.Outlined.Add, null)
                },
            )
        },
        containerColor = Color.Transparent,
        // Selection mode drops the top inset
        contentWindowInsets = if (style is TagContract.Style.Selection)
            WindowInsets(top = 0.dp)
        else
            ScaffoldDefaults.contentWindowInsets
    ) { paddingValues ->
        EmptyContent(
            isEmpty = state.tags.isEmpty()
        ) {
            // The scaffold's padding goes to the list as content padding rather than as a
            // modifier, so rows scroll under the insets instead of being clipped.
            LazyColumn(contentPadding = paddingValues) {
                // Keyed by id, so each row's remembered menu and dialog state stays with its tag
                // when the list reorders.
                items(state.tags, key = { it.id }) { tag ->
                    TagListItem(
                        state = tag,
                        style = style,
                        onEvent = onEvent
                    )
                }
            }
        }
    }
}

/**
 * This is internal rather than private, so other code in the module can draw a single row with the
 * same end icon and click rules.
 */
@Composable
internal fun TagListItem(
    modifier: Modifier = Modifier,
    state: TagContract.TagViewState,
    style: TagContract.Style,
    onEvent: (TagContract.Event) -> Unit,
) {
    ListItem(
        state.name,
        modifier,
        endIcon = {
            EndIcon(style, onEvent, state)
        },
        onClick = {
            if (style is TagContract.Style.Selection) {
                // The event carries both the currently selected tag (style.tag) and the clicked
                // row's name. What happens with them is decided in the view model. In Default the
                // click does nothing.
                onEvent(TagContract.Event.OnSelectionTag(style.tag, state.name))
            }
        }
    )
}

@Composable
private fun EndIcon(
    style: TagContract.Style,
    onEvent: (TagContract.Event) -> Unit,
    state: TagContract.TagViewState
) {
    // Default is compared with ==, while Selection is matched with is because it carries data. Any
    // other style draws no end icon.
    if (style == TagContract.Style.Default) {
        MoreButton(onEvent = onEvent, state = state)
    } else if (style is TagContract.Style.Selection) {
        // Rows are matched by name, not id, so with style.tag equal to "music" only rows named
        // "music" show the check.
        if (style.tag == state.name) {
            // minimumInteractiveComponentSize pads the icon to the minimum touch target, so the
            // check takes about the same space as the icon button drawn in Default rows.
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier.minimumInteractiveComponentSize(),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

@Composable
private fun MoreButton(
    onEvent: (TagContract.Event) -> Unit,
    state: TagContract.TagViewState
) {
    // These flags are remembered per row. Because rows are keyed by id, each tag keeps its own
    // menu and dialog state. The delete checkbox value is never reset, so it stays as last set
    // while the row is composed.
    val showMenu = remember { mutableStateOf(false) }
    val showTagDeleteDialog = remember { mutableStateOf(false) }
    val checkedDeleteAllItems = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }

    // The dialogs are only declared here. The menu opens them by flipping the shared flags.
    DialogDeleteTag(state, showTagDeleteDialog, checkedDeleteAllItems, onEvent)
    DialogRenameTag(state, showRenameDialog, onEvent)
    MenuTag(state, showMenu, showTagDeleteDialog, showRenameDialog, onEvent)
}

@Composable
private fun MenuTag(
    state: TagContract.TagViewState,
    showMenu: MutableState<Boolean>,
    showTagDeleteDialog: MutableState<Boolean>,
    showRenameDialog: MutableState<Boolean>,
    onEvent: (TagContract.Event) -> Unit
) {
    Box {
        // The Box anchors the DropdownMenu to the icon button's position.
        IconButton(
            onClick = { showMenu.value = true },
            content = { Icon(Icons.Outlined.MoreVert, null) }
        )
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false },
        ) {
            val deleteColors = MenuDefaults.itemColors(
                textColor = MaterialTheme.colorScheme.error,
                trailingIconColor = MaterialTheme.colorScheme.error
            )
            // Delete sends no event. It closes the menu and opens the confirmation dialog, which
            // sends the event on confirm.
            DropdownMenuItem(
                text = { Text(text = "Delete") },
                onClick = {
                    showMenu.value = false
                    showTagDeleteDialog.value = true
                },
                trailingIcon = {
                    Icon(Icons.Outlined.Delete, null)
                },
                colors = deleteColors
            )
            // Rename also sends nothing yet. The rename dialog sends OnRename when confirmed.
            DropdownMenuItem(
                text = { Text(text = "Rename") },
                onClick = {
                    showRenameDialog.value = true
                    showMenu.value = false
                },
                trailingIcon = {
                    Icon(Icons.Outlined.DriveFileRenameOutline, null)
                },
            )
            // Top sends its event at once, with no confirmation dialog.
            DropdownMenuItem(
                text = { Text(text = "Top") },
                onClick = {
                    onEvent(TagContract.Event.OnTopTag(state.id))
                    showMenu.value = false
                },
                trailingIcon = {
                    Icon(Icons.Outlined.MenuOpen, null)
                },
            )
        }
    }
}

@Composable
private fun DialogRenameTag(
    state: TagContract.TagViewState,
    showRenameDialog: MutableState<Boolean>,
    onEvent: (TagContract.Event) -> Unit
) {
    // The rename text is seeded from the tag name the first time the row is composed and has no
    // key. It survives closing the dialog, so text typed before a cancel is still there on
    // reopening.
    var renamedTag by remember { mutableStateOf(state.name) }
    if (showRenameDialog.value) {
        // This requester is remembered inside the if, so a new one is made each time the dialog
        // opens.
        val requester = remember { FocusRequester() }

        // The confirm button sends whatever text is in the field, with no check here. Unlike the
        // new-tag field, this field has no single-line limit.
        CustomAlertDialog(
            onDismiss = { showRenameDialog.value = false },
            onConfirm = {
                onEvent(TagContract.Event.OnRename(tagId = state.id, newTag = renamedTag))
                showRenameDialog.value = false
            },
            title = "Rename '${state.name}' ?",
            text = {
                TextField(
                    modifier = Modifier.focusRequester(requester),
                    value = renamedTag,
                    onValueChange = { renamedTag = it },
                )
                LaunchedEffect(Unit) {
                    // The effect sits in the dialog content, so focus is requested after the
                    // TextField exists in the dialog's window.
                    requester.requestFocus()
                }
            }
        )
    }
}

@Composable
private fun DialogDeleteTag(
    state: TagContract.TagViewState,
    showTagDeleteDialog: MutableState<Boolean>,
    checkedDeleteAllItems: MutableState<Boolean>,
    onEvent: (TagContract.Event) -> Unit
) {
    if (showTagDeleteDialog.value) {
        // The whole row state goes with the delete event, together with the checkbox choice, and
        // the dialog closes right after.
        CustomAlertDialog(
            onDismiss = { showTagDeleteDialog.value = false },
            onConfirm = {
                onEvent(TagContract.Event.OnDeleteTag(tag = state, checkedDeleteAllItems.value))
                showTagDeleteDialog.value = false
            },
            icon = Icons.Outlined.Delete,
            title = "Delete '${state.name}' ?",
            text = {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = checkedDeleteAllItems.value,
                            onCheckedChange = { checkedDeleteAllItems.value = it },
                        )
                        // Tapping the label flips the same state the checkbox uses, so the label
                        // and the box toggle the same value.
                        Text("Also delete all items with this tag",
                            modifier = Modifier.clickable(onClick = {
                                checkedDeleteAllItems.value = !checkedDeleteAllItems.value
                            })
                        )
                    }
                }
            }
        )
    }
}

@Preview(name = "Default", showSystemUi = false, showBackground = true)
@Composable
fun TagScreenPreview() {
    MaterialTheme {
        // The preview calls TagListView directly, so it draws only the list with no-op handlers.
        // No dialogs are drawn and no UI events are collected.
        TagListView(
            style = TagContract.Style.Default,
            onDismiss = {},
            onEvent = {},
            state = TagContract.ViewState(
                // The preview builds state through the tag mapper, as the view model's tags would be
                // shaped, without a view model.
                listOf(
                    TagItem("To-Do", "0"),
                    TagItem("Important", "1"),
                    TagItem("music", "2"),
                ).toViewStateList()
            ),
        )
    }
}

@Preview(name = "Selection", showSystemUi = false, showBackground = true)
@Composable
fun TagScreenSelectionPreview() {
    MaterialTheme {
        // The Selection preview shows the list without a top bar and with the top inset removed,
        // and each row shows a check only if its name matches the given tag.
        TagListView(
            style = TagContract.Style.Selection("") {},
            onDismiss = {},
            onEvent = {},
            state = TagContract.ViewState(
                listOf(
                    TagItem("To-Do", "0"),
                    TagItem("Important", "1"),
                    TagItem("music", "2"),
                ).toViewStateList()
            ),
        )
    }
}
