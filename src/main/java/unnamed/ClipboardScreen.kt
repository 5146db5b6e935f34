/*
 * Connects a Hilt-provided clipboard view model to a stateless Compose view and renders its list
 * of items. The outer composable collects the view state with lifecycle awareness and forwards
 * only navigation events to the caller. The inner view turns user actions into list events.
 * Toolbar buttons raise events that open confirmation dialogs, which in turn send the delete
 * events. Item reordering is animated only after the first non-empty list has settled.
 */
package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.components.AlertDialog
import com.tordador.easycopy.extension.EmptyContent
import com.tordador.easycopy.screen.clipboard.ClipboardContract
import com.tordador.easycopy.screen.clipboard.ClipboardViewModel
import com.tordador.easycopy.screen.clipboard.components.ClipboardItem
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.share.Styles
import com.tordador.easycopy.share.UiEvent
import kotlinx.coroutines.delay
import androidx.compose.runtime.withFrameNanos
import java.util.Date

@Composable
fun ClipboardScreen(
    model: ClipboardViewModel = hiltViewModel(),
    onNavigate: (UiEvent.Navigate) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // state can lag until the screen is visible again.
    val state by model.viewState.collectAsStateWithLifecycle()

    // The Unit key starts the collector once when the screen enters composition and cancels it
    // when the screen leaves. UI events other than Navigate are ignored here.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            if (event is UiEvent.Navigate) onNavigate(event)
        }
    }

    // Passing only state and a callback keeps the view stateless, which lets the preview drive it
    // with a no-op handler.
    ClipboardView(state, model::onEvent)
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun ClipboardView(
    state: ClipboardContract.ViewState,
    onEvent: (ListContract.Event) -> Unit
) {

    // This is remembered, so it survives recomposition but resets to false when the screen leaves
    // composition. Nothing here sets it back to false.
    var enableAnimation by remember { mutableStateOf(false) }

    // Turn on the item animation shortly after a non-empty list is shown
    LaunchedEffect(state.items) {
        // The effect restarts whenever a new items list arrives, cancelling any pending delay. An
        // empty list leaves the flag unchanged.
        if (state.items.isEmpty()) return@LaunchedEffect

        // While the flag is false, items are placed without animation, so the first layout appears
        // in place instead of sliding in.
        delay(500)

        // Setting the flag inside the next frame callback means the first frame after the delay is
        // drawn before enableAnimation becomes true.
        withFrameNanos {
            enableAnimation = true
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(stringResource(R.string.screen_clipboard))
                },
                actions = {
                    IconButton(onClick = { onEvent(ListContract.Event.ShowDeleteAllClipboards) }) {
                        // Both toolbar buttons only open a confirmation dialog; the actual delete
                        // events come from the dialogs' confirm actions.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_delete_all),
                            contentDescription = "remove all"
                        )
                    }

                    IconButton(onClick = { onEvent(ListContract.Event.ShowDeleteClipboardsOneMonthAgo) }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_schedule),
                            contentDescription = "remove a month ago"
                        )
                    }
                }
            )
        }
    ) { padding ->
        AlertDialog(show = state.showDeleteAll,
            onDismiss = { onEvent(ListContract.Event.DismissDialogs) },
            onConfirm = { onEvent(ListContract.Event.OnDeleteAllClipboards) },
            title = "Delete all items?",
            rightIcon = Icons.Outlined.WarningAmber,
            message = "Are you sure you want to delete all items?")

        // Both dialogs share one dismiss event. Which dialog is visible depends only on the two
        // flags in the view state.
        AlertDialog(show = state.showDeleteOneMonthAgo,
            onDismiss = { onEvent(ListContract.Event.DismissDialogs) },
            onConfirm = { onEvent(ListContract.Event.OnDeleteClipboardsOneMonthAgo) },
            title = "Delete items a month ago?",
            rightIcon = Icons.Outlined.WarningAmber,
            message = "Are you sure you want to delete items a month ago?")

        // The Scaffold padding is applied here so the list is not drawn under the top bar.
        EmptyContent(modifier = Modifier.padding(padding),
            isEmpty = state.items.isEmpty()
        ) {

            LazyColumn {
                // Keying by id lets animateItemPlacement follow an item as it moves. Ids must be
                // unique, because LazyColumn rejects duplicate keys.
                items(
                    items = state.items,
                    key = { item: ItemViewState -> item.id }
                ) { item ->
                    // The item's own menu sends Pin, Edit and Delete; a tap sends the copy event.
                    ClipboardItem(modifier = if (enableAnimation) Modifier.animateItemPlacement(tween(durationMillis = 600)) else Modifier,
                        item = item,
                        onEvent = onEvent)
                }
            }

        }
    }

}

@Preview(showBackground = true)
@Composable
fun ClipboardScreenPreview() {
    // 0..20 is inclusive, giving 21 items. Each item's id and fourth field are its index as a
    // string, and all items share the current time.
    val list = (0..20).map {
        ItemViewState(it.toString(),
            "test data $it",
            Styles.randomColor(),
            "$it",
            createdDate = Date())
    }

    // Only the items are passed, so the other ViewState fields take their defaults and neither
    // dialog is shown.
    ClipboardView(ClipboardContract.ViewState(list)) {}
}
