/*
 * Builds the create-or-edit screen for one item as a Compose UI driven entirely by a view model:
 * the view state is read from vm.viewState and every user action goes back as an
 * EditContract.Event through vm::onEvent, so the composables here never change state themselves.
 * One-shot events from vm.uiEvent are collected once and handed to a collector together with the
 * keyboard controller, the back callback and two focus requesters. Those requesters are created in
 * EditScreen and attached to the text fields in EditView, so the collector can reach the same
 * fields. state.editMode decides between a content-only layout and the full form with title, tag,
 * color and delete, and state.id decides the top bar title and whether delete is offered.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.components.appbar.CenterTopBar
import com.tordador.easycopy.screen.list.editScreen.EditContract
import com.tordador.easycopy.screen.list.editScreen.EditScreenViewModel
import com.tordador.easycopy.screen.tag.TagContract
import com.tordador.easycopy.share.toComposeColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun EditScreen(
    vm: EditScreenViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit
) {
    // Nullable, so every use below goes through a safe call and the keyboard is simply left alone
    // when no controller exists.
    val controller = LocalSoftwareKeyboardController.current
    val titleFR = remember { FocusRequester() }
    val textFR = remember { FocusRequester() }
    // Re-read on every recomposition; collectAsStateWithLifecycle only collects while the
    // lifecycle is at least STARTED.
    val state = vm.viewState.collectAsStateWithLifecycle().value
    LaunchUIEvent(
        uiEvent = vm.uiEvent,
        controller = controller,
        onPopBackStack = onPopBackStack,
        textFR = textFR,
        titleFR = titleFR
    )
    // Composed on every pass but emits nothing unless presentState.dialogDeleteConfirm is set.
    DialogDeleteConfirm(state = state, onEvent = vm::onEvent)
    EditView(
        state = state,
        controller = controller,
        textFR = textFR,
        titleFR = titleFR,
        onEvent = vm::onEvent
    )
}
@Composable
private fun DialogDeleteConfirm(
    state: EditContract.ViewState,
    onEvent: (EditContract.Event)->Unit,
) {
    // Confirm dereferences state.id with !!, so this relies on the dialog only being opened for a
    // saved item; the Delete button that sends OnDeletionClick(true) is shown only when id is
    // non-null.
    if (state.presentState.dialogDeleteConfirm) {
        CustomAlertDialog(
            onDismiss = { onEvent(EditContract.Event.OnDeletionClick(false)) },
            onConfirm = {
                onEvent(EditContract.Event.OnDeletionItem(
                    state.id!!))
            },
            title = "Delete",
            text = {
                Text(text = "Delete Will Be Permanent", fontWeight = FontWeight.Bold)
                Text(text = "Are you sure")
            },
            icon = Icons.Default.Error
        )
    }
}

@Composable
private fun LaunchUIEvent(
    uiEvent: Flow<EditContract.UiEvent>,
    controller: SoftwareKeyboardController?,
    onPopBackStack: () -> Unit,
    textFR: FocusRequester,
    titleFR: FocusRequester
){
    // The constant key means the effect starts once when the screen enters composition and is not
    // restarted on recomposition, so the collector keeps the controller and callbacks captured at
    // that first launch; collection is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = true) {
        uiEvent.collect(LaunchUIEventCollector(controller, onPopBackStack, textFR, titleFR))
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditView(
    state: EditContract.ViewState,
    controller: SoftwareKeyboardController?,
    textFR: FocusRequester,
    titleFR: FocusRequester,
    onEvent: (EditContract.Event) -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val interactionSource = remember { MutableInteractionSource() }
    // A tap on empty screen area, with no ripple because the indication is null, hides the
    // keyboard and asks to close the tag sheet.
    Scaffold(
        modifier = Modifier.clickable(interactionSource, null){
            controller?.hide()
            onEvent(EditContract.Event.OnBottomSheet(false))
            },
        topBar = {
            val title = when (state.id) {
                // A null id means the item is not saved yet, so the bar reads new_item; any id
                // gives edit_item.
                null -> stringResource(id = R.string.new_item)
                else -> stringResource(id = R.string.edit_item)
            }
            ChildrenTopBar(title = title, onEvent = onEvent)
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // sheetState is remembered in EditView rather than inside BottomSheet, so the same
            // state object is kept while the sheet is toggled on and off.
            BottomSheet(state = state, onEvent = onEvent, sheetState = sheetState)
            // Modifier order matters: scroll first, then the Scaffold insets, a 10dp outer margin,
            // the half-transparent rounded background, and another 10dp so the fields sit inside
            // the tinted card.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(it)
                    .padding(10.dp)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer.copy(.5f), RoundedCornerShape(5.dp)
                    )
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // In ClipboardEdit mode only the content field is shown; title, tag, color and
                // delete exist only in the other modes.
                if (state.editMode == EditContract.Mode.ClipboardEdit) {
                    CustomTextField(
                        text = state.content,
                        placeHolder = "Content",
                        maxLines = 5,
                        isError = state.contentError,
                        modifier = Modifier.focusRequester(textFR),
                        onValueChange = { onEvent(EditContract.Event.OnContentChanged(it)) }
                    )
                } else {
                    // The title never shows an error state, unlike the content field, which
                    // follows state.contentError.
                    CustomTextField(
                        text = state.title,
                        placeHolder = "Title",
                        maxLines = 2,
                        modifier = Modifier.focusRequester(titleFR),
                        onValueChange = { onEvent(EditContract.Event.OnTitleChanged(it)) }
                    )

                    CustomTextField(
                        text = state.content,
                        placeHolder = "Content",
                        maxLines = 5,
                        isError = state.contentError,
                        modifier = Modifier.focusRequester(textFR),
                        onValueChange = { onEvent(EditContract.Event.OnContentChanged(it)) }
                    )
                    // Hides the keyboard before flipping showBottomSheet so the sheet is not
                    // opened under it; a second tap sends false and closes it.
                    ArrowRow(
                        title = "Tag",
                        slot = { tagSlot(state = state) },
                        onClick = {
                            controller?.hide()
                            onEvent(EditContract.Event.OnBottomSheet(!state.presentState.showBottomSheet))
                        }
                    )
                    Divider(thickness = 0.5.dp)
                    // Toggles the inline picker from the current flag; unlike the tag row it
                    // leaves the keyboard as it is.
                    ArrowRow(
                        title = "Color",
                        slot = { colorSlot(state) },
                        onClick = {
                            onEvent(EditContract.Event.OnPresentColorPicker(!state.presentState.showColorPicker))
                        }
                    )
                    // The picker slides in and out with the flag and is capped at 200dp so the
                    // form stays scrollable around it.
                    AnimatedVisibility(visible = state.presentState.showColorPicker) {
                        ColorPicker(
                            modifier = Modifier.heightIn(max = 200.dp),
                            onSelectedColor = { onEvent(EditContract.Event.OnColorChanged(it)) }
                        )
                    }
                    // Deleting goes through the confirmation dialog: this button only sets the
                    // dialog flag, and the actual OnDeletionItem is sent from the dialog.
                    if(state.id!=null){
                        Divider(thickness = .6.dp)
                        Button(
                            onClick = { onEvent(EditContract.Event.OnDeletionClick(true)) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                        ) {
                            Text(text = "Delete", color = Color.Red)
                        }
                    }

                }


            }
        }
    }
}

/**
 * Shows the tag picker sheet while showBottomSheet is true, with two ways to close it. A swipe or
 * outside tap calls onDismissRequest, which clears the flag at once. A pick from the content first
 * animates sheetState.hide() and clears the flag only after that finishes, so the sheet is not
 * removed mid-animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheet(
    state: EditContract.ViewState,
    sheetState: SheetState,
    onEvent: (EditContract.Event) -> Unit
) {
    // Tied to this composition, so a running hide animation is cancelled if the sheet leaves
    // composition.
    val coroutineScope  = rememberCoroutineScope()
    if (state.presentState.showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                onEvent(EditContract.Event.OnBottomSheet(false))
            },
            sheetState = sheetState
        ) {
            SheetContent(
                state = state,
                onEvent = onEvent,
                onDismiss = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the job is cancelled, so the flag is
                        // only cleared when the sheet really ended hidden.
                        if (!sheetState.isVisible) {
                            onEvent(EditContract.Event.OnBottomSheet(false))
                        }
                    }
                }
            )

        }
    }
}

/**
 * Limits the tag list to a third of the screen height, for example 720dp tall gives a 240dp
 * maximum. In Selection style the current tag is passed in, and a pick sends OnTagChanged before
 * calling onDismiss, so the new tag is recorded before the sheet animates away.
 */
@Composable
private fun SheetContent(
    state: EditContract.ViewState,
    onEvent: (EditContract.Event) -> Unit,
    onDismiss: () -> Unit
) {

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val maxHeight = screenHeight / 3
    TagScreen(
        modifier = Modifier.heightIn(
            max = maxHeight
        ),
        onDismiss = { onDismiss() },
        style = TagContract.Style.Selection(
            state.tag,
            selectedTag = {
                onEvent(EditContract.Event.OnTagChanged(it))
                onDismiss()
            }
        )
    )
}



/**
 * Stateless wrapper around the Material3 TextField: the field only changes when the caller feeds
 * the new value back through text after onValueChange. Containers are transparent in focused,
 * unfocused and error states, so the card behind shows through, and the unfocused underline is
 * faded to 10% alpha. fillMaxWidth is appended after the caller's modifier, so a focusRequester
 * passed in is kept. placeHolder is shown as the label, not as a hint.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTextField(
    text: String,
    placeHolder: String = "Placeholder",
    maxLines: Int = 1,
    isError: Boolean = false,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    val textFieldColor = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        unfocusedIndicatorColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .1f)
    )

    TextField(
        value = text,
        onValueChange = { value -> onValueChange(value) },
        modifier = modifier.fillMaxWidth(),
        label = { Text(text = placeHolder) },
        isError = isError,
        maxLines = maxLines,
        colors = textFieldColor
    )
}

/**
 * Shows the current tag name in the muted onSurfaceVariant color, as the row's right-hand slot.
 */
@Composable
private fun tagSlot(state: EditContract.ViewState) {
    Text(text = state.tag, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun colorSlot(state: EditContract.ViewState) {
    // A 25dp filled circle in the current item color, converted from state.color with
    // toComposeColor.
    Box(Modifier.size(25.dp).background(state.color.toComposeColor(), CircleShape))
}

/**
 * A full-width tappable row with the title on the left and the slot plus a chevron pushed to the
 * right edge.
 */
@Composable
private fun ArrowRow(
    title: String,
    slot: @Composable () -> Unit = {},
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .padding(start = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // The weighted Spacer takes all free width, which pushes the slot and chevron to the end.
        Spacer(modifier = Modifier.weight(1f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            slot()
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

/**
 * The Done action sends OnSaveClick, and the trailing lambda given to CenterTopBar sends
 * OnBackClick; saving and leaving are both decided by the view model.
 */
@Composable
private fun ChildrenTopBar(
    title: String = "",
    onEvent: (EditContract.Event) -> Unit
) {
    CenterTopBar(
        title = title,
        actions = {
            IconButton(onClick = { onEvent(EditContract.Event.OnSaveClick) }) {
                Icon(imageVector = Icons.Default.Done, contentDescription = null)
            }
        }
    ) {
        onEvent(EditContract.Event.OnBackClick)
    }
}

/**
 * Renders EditView straight from a hand-built state with no view model, a null keyboard controller
 * and a no-op onEvent, so taps in the preview change nothing; showColorPicker is set so the picker
 * shows whenever the full form is on screen.
 */
@Composable
@Preview
fun EditScreenPreview(){
    val state = EditContract.ViewState(
        title = "",
        presentState = EditContract.PresentState(
            showColorPicker = true
        ),
        color = "#020202"
    )
    val titleFR = remember { FocusRequester() }
    val textFR = remember { FocusRequester() }
    EditView(
        state = state,
        controller = null,
        textFR = textFR,
        titleFR = titleFR,
        onEvent = {}
    )

}
