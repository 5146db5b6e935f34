/*
 * Draws a Jetpack Compose list screen driven by a Hilt-provided view model. ListScreen reads the
 * model's view state and passes it down to ListView, while InitLaunched sends the model's
 * navigation events back to the caller. Each user action in the screen, such as opening the tag
 * menu, picking a tag, rearranging rows or adding an item, is sent to the model as an Event
 * through one onEvent callback. Whether the tag menu is open lives in ViewState.expandTagDownMenu
 * and changes only through OnTapTags events. The two previews build a ViewState directly and pass
 * a no-op handler.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Filter1
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.extension.EmptyContent
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.screen.list.listScreen.ListContract.Event
import com.tordador.easycopy.screen.list.listScreen.ListContract.ViewState
import com.tordador.easycopy.screen.list.listScreen.ListScreenViewModel
import com.tordador.easycopy.screen.list.listScreen.TagViewState
import com.tordador.easycopy.share.Styles
import com.tordador.easycopy.share.UiEvent
import com.tordador.easycopy.utils.PermissionHelper

/**
 * List screen: shows the clipboard items, with a tag picker in the top bar.
 */
@Composable
fun ListScreen(
    model: ListScreenViewModel = hiltViewModel(),
    onNavigate: (UiEvent.Navigate) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading state.value here makes ListScreen recompose whenever the model emits a new
    // ViewState.
    val state = model.viewState.collectAsStateWithLifecycle()
    InitLaunched(model, onNavigate = onNavigate)
    ListView(state = state.value, onEvent = model::onEvent)
}

@Composable
private fun InitLaunched(
    model: ListScreenViewModel,
    onNavigate: (UiEvent.Navigate) -> Unit
) {
    // Keying on Unit starts the collection once when the screen enters composition and cancels it
    // when the screen leaves, so recomposition does not restart it; UiEvent types other than
    // Navigate are dropped.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            if (event is UiEvent.Navigate) onNavigate(event)
        }
    }
}

@Composable
private fun ListView(state: ViewState, onEvent: (Event) -> Unit) {
    // When state.items is null the body stays blank, with neither the list nor the empty message,
    // so the message appears only once items is a real empty list.
    Scaffold(
        topBar = { TopBarView(state, onEvent) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = AddItemAction(onEvent),
                content = { Icon(Icons.Default.Add, null) }
            )
        },
    ) { paddingValue ->
        if (state.items != null) {
            // EmptyContent receives the isEmpty flag and the prompt text along with the content
            // lambda, so choosing between the prompt and the list happens there.
            EmptyContent(
                Modifier
                    .animateContentSize()
                    .padding(paddingValue),
                state.items.isEmpty(),
                stringResource(R.string.please_click_button_to_new_a_item),
            ) {
                // ListViewContent returns a composable lambda, and the trailing () calls it at
                // once inside this content block.
                ListViewContent(state, state.items, onEvent)()
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBarView(state: ViewState, onEvent: (Event) -> Unit) {
    val context = LocalContext.current
    CenterAlignedTopAppBar(
        title = {
            Box(contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier
                        .clickable(onClick = { onEvent(ListContract.Event.OnTapTags(true)) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title shows selectedTag as text, and TagItems compares it with tag
                    // titles, while selecting a tag sends its id, so the model must map the id
                    // back to a title.
                    Text(text = state.selectedTag)
                    Icon(
                        imageVector = if (state.expandTagDownMenu) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                    )
                }
                // The menu is fully controlled by state; dismissing sends OnTapTags(false), and
                // without it the menu would stay open until the model changes the flag.
                DropdownMenu(
                    expanded = state.expandTagDownMenu,
                    onDismissRequest = { onEvent(ListContract.Event.OnTapTags(false)) },
                    modifier = Modifier.fillMaxWidth(),
                    offset = DpOffset(0.dp, 10.dp),
                ) {
                    // Each tag gets one row, and checked is true for every tag whose title equals
                    // selectedTag, so two tags with the same title would both show the check mark.
                    state.tags.forEach {
                        TagItems(
                            it, state.selectedTag == it.title,
                            onEvent = onEvent
                        )
                    }
                }
            }
        },
        navigationIcon = {
            Row(verticalAlignment = Alignment.Top) {
                IconButton(
                    onClick = TopBarSettingsClick(onEvent),
                    content = {
                        Icon(
                            Icons.Default.Settings,
                            contentDescription = null
                        )
                    }
                )
                // Offer a shortcut to the keyboard settings while the app's keyboard is not enabled
                if (!PermissionHelper.isKeyboardEnable(context)) {
                    // PermissionHelper.isKeyboardEnable is read during composition, so after the
                    // user enables the keyboard in system settings this button stays until the top
                    // bar recomposes.
                    IconButton(
                        onClick = { context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)) },
                        content = {
                            Icon(
                                Icons.Default.Keyboard,
                                contentDescription = null
                            )
                        }
                    )
                }
            }
        },
        actions = {
            RightMenus(onEvent)
        }
    )

}

@Composable
internal fun TagItems(
    state: TagViewState, checked: Boolean = false,
    onEvent: (Event) -> Unit,
) {
    // Tapping a tag closes the menu and stores it as the selected tag.
    Row(
        modifier = Modifier.clickable {
            // Closing the menu is sent before the selection, as two separate events handled by the
            // model in that order.
            onEvent(ListContract.Event.OnTapTags(false))
            onEvent(ListContract.Event.OnSelectionTagId(state.id))
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "All List" entry carries the create-tag button instead of an indent
        val isAllItem = state.title == DefaultTag.allList.name
        // Only the entry titled like DefaultTag.allList gets the add button, which first closes
        // the menu and then asks the model to navigate with a fixed route string.
        if (isAllItem)
            IconButton(
                onClick = {
                    onEvent(ListContract.Event.OnTapTags(false))
                    onEvent(ListContract.Event.OnNavigate("TAT_SCREEN"))
                }, content = {
                    Icon(
                        Icons.Default.Add,
                        contentDescription = null,
                    )
                })
        Text(
            text = state.title,
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = if (isAllItem) {
                        0.dp
                    } else {
                        // The 48.dp indent matches the space the All List row's icon button takes,
                        // so every tag title starts at the same x position.
                        48.dp
                    }
                ),
            fontSize = 15.sp,
        )
        if (checked) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
            )
        }
    }
}


@Composable
private fun RightMenus(onEvent: (Event) -> Unit) {
    // This button only sends RearrangeRows, and how the rows are reordered is up to the model.
    IconButton(
        onClick = {
            onEvent(ListContract.Event.RearrangeRows)
        },
        content = {
            Icon(
                Icons.Default.Filter1,
                contentDescription = null
            )
        }
    )
}

@Composable
@Preview(showBackground = true)
fun ListScreenPreview() {
    // The range 0..20 is inclusive, so the preview shows 21 items, each using its index as id and
    // tag and a random color.
    val list = (0..20).map {
        ItemViewState(
            it.toString(),
            "test data $it",
            Styles.randomColor(),
            it.toString()
        )
    }
    // The preview builds the state from the items list alone and passes a handler that ignores
    // events, so taps in the preview change nothing.
    ListView(ViewState(list), {})
}

@Composable
@Preview(showBackground = true)
fun ListScreenEmptyPreview() {
    // An empty, non-null list makes isEmpty true, so this preview shows the add-item prompt rather
    // than a blank body.
    ListView(ViewState(listOf()), {})
}
