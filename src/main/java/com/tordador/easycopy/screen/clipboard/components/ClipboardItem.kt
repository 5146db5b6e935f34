/*
 * Renders one clipboard entry as a full-width card and turns user gestures into Event values
 * passed to the onEvent callback. A tap sends the entry's content to be copied. A long press sets
 * a remembered Boolean that ClipboardItem shares with MenuItems, which then shows a dropdown with
 * Pin, Edit and Delete. Each menu action emits its event and then clears that same flag, so the
 * menu closes. The card changes no data itself; whoever supplies onEvent decides what each event
 * does.
 */
package com.tordador.easycopy.screen.clipboard.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ExpandableText

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClipboardItem(
    item: ItemViewState,
    modifier: Modifier = Modifier,
    onEvent: (Event) -> Unit,
) {
    // Kept with remember so the open flag survives recomposition. It is handed to MenuItems as a
    // MutableState, so the long-press handler here and the menu's dismiss and actions all write
    // one value.
    val showMenus = remember { mutableStateOf(false) }
    Card (
        modifier = modifier.fillMaxWidth(),
    ) {
        // combinedClickable comes before padding, so the whole card area, including the 10.dp
        // inset, reacts to taps and long presses.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = {
                        onEvent(Event.CopyTextToClipboard(item.content))
                    },
                    onLongClick = {
                        showMenus.value = true
                    }
                )
                .padding(10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column (
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The timestamp row appears only when createdDate is non-null. A new
                // SimpleDateFormat using the device locale is built on each recomposition; it
                // shows year-month-day, then 24-hour hours and minutes.
                item.createdDate?.let { date ->
                    Text(
                        text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                            fontSize = 14.sp,
                        ),
                    )
                }
                Column (
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    ExpandableText(
                        text = item.content,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                        ),
                    )
                }
            }

            // Placed inside the Box so the DropdownMenu anchors to this card, shifted 10.dp down
            // by its offset.
            MenuItems(showMenus, onEvent, item)
        }
    }

}

@Composable
private fun MenuItems(
    state: MutableState<Boolean>,
    onEvent: (Event) -> Unit,
    item: ItemViewState
) {
    // onDismissRequest fires on an outside tap or back press. It clears the flag, which is how the
    // menu closes when no action is chosen.
    DropdownMenu(
        expanded = state.value,
        onDismissRequest = { state.value = false },
        offset = DpOffset(x = 0.dp, y = 10.dp)
    ) {
        // Pin sends AddItem built from the content text, not the id, so it is emitted even for
        // entries whose id is null.
        DropdownMenuItem(
            text = { Text(text = "Pin") },
            onClick = {
                onEvent(Event.AddItem(item.content))
                state.value = false
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.PushPin,
                    contentDescription = "Pin"
                )
            },
        )
        // Edit needs an id. When id is null no event is sent, but the menu still closes because
        // the flag is reset after the let.
        DropdownMenuItem(
            text = { Text(text = "Edit") },
            onClick = {
                item.id?.let {
                    onEvent(Event.EditItem(it))
                }
                state.value = false
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "Edit"
                )
            },
        )
        // Delete follows the same null-id rule as Edit, and the theme's error color marks both its
        // text and its icon.
        DropdownMenuItem(
            text = { Text(text = "Delete") },
            onClick = {
                item.id?.let {
                    onEvent(Event.DeleteItem(it))
                }
                state.value = false
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "Delete"
                )
            },
            colors = MenuDefaults.itemColors(
                textColor = MaterialTheme.colorScheme.error,
                leadingIconColor = MaterialTheme.colorScheme.error
            )
        )
    }
}

@Preview
@Composable
fun ClipboardItemPreview() {
    // The empty trailing lambda is onEvent, so taps and menu actions do nothing in the preview.
    // Date() supplies a non-null createdDate, so the timestamp row is shown.
    ClipboardItem(
        ItemViewState(
            "dd",
            "adb shell svc wifi disable",
            "",
            "",
            SourceType.Clipboard,
            Date()
        ),
    ) {

    }
}
