/*
 * Draws one list entry as a fixed-height coloured card and reports every user action through the
 * single onEvent callback, so the row keeps no list data of its own. Tapping the card sends a copy
 * event carrying the item's content. The more icon sets a remembered boolean that ListItemRow
 * hands to DownMenusView. DownMenusView reads that boolean to expand a dropdown whose Edit, Top
 * and Delete choices each close it and send an event keyed by the item's id. A preview renders one
 * sample row with a callback that does nothing.
 */
package com.tordador.easycopy.screen.list.listScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tordador.easycopy.R
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.share.Styles
import com.tordador.easycopy.share.toComposeColor

/**
 * The caller supplies the item and its own event handler. Because the menu flag is remembered
 * here, each row composed from this function keeps its own open-or-closed state.
 */
@Composable
fun ListItemRow(
    item: ItemViewState,
    modifier: Modifier = Modifier,
    onEvent: (ListContract.Event) -> Unit
) {
    // The flag is remembered so a recomposition does not close an open menu. It starts false, and
    // it is passed down as MutableState rather than a plain Boolean so the menu can set it back to
    // false itself.
    val showMenus = remember {
        mutableStateOf(false)
    }
    val shape =  RoundedCornerShape(20.dp)
    // Only the card background follows item.color, while both texts are drawn in fixed white
    // tones.
    val colors =  CardDefaults.cardColors(
        containerColor = item.color.toComposeColor(),
    )
    // The caller's modifier comes first, and the fixed 110dp height is chained after it. Tapping
    // the card copies item.content, never the title, even when a title is shown.
    Card(
        onClick = {
            onEvent(ListContract.Event.CopyTextToClipboard(item.content))
        },
        modifier = modifier.then(
            Modifier
                .height(110.dp)
        ),
        shape = shape,
        colors = colors
    ) {
        // The 10dp padding on all sides is laid out inside the 110dp card height, which leaves the
        // title, the spacer and the content to share what remains.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fallback is applied before trimming. For example, title "" with content "
                // abc " shows "abc". A title of "  " is not empty, so it is kept and trims down to
                // a blank line. weight(1f) gives the title all the width the icon leaves, and the
                // title ends in an ellipsis when it is too long.
                Text(
                    text = item.title.ifEmpty { item.content }.trim(),
                    modifier = Modifier.weight(1f),
                    color = Color.White.copy(alpha = 0.9f),
                    style = TextStyle(
                        fontSize = 17.sp
                    ),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false
                )
                // The Box wraps both the icon and the menu, so the DropdownMenu is placed relative
                // to the icon rather than to the whole card.
                Box(contentAlignment = Alignment.TopStart) {
                    // With indication set to null, tapping the icon shows no ripple. Remembering
                    // the source keeps the same instance across recompositions.
                    val source = remember { MutableInteractionSource() }
                    Icon(
                        imageVector = Icons.Default.MoreHoriz,
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                        ) {
                            showMenus.value = true
                        },
                        tint = Color.White.copy(alpha = 0.5f),
                    )
                    // The menu is composed on every pass, but it only appears while
                    // showMenus.value is true.
                    DownMenusView(showMenus, item, onEvent)
                }
            }
            Spacer(
                modifier = Modifier
                    .height(5.dp)
            )
            // With softWrap off, text breaks only at explicit newlines, so at most the first five
            // lines appear. Any line wider than the card, and any lines beyond five, are cut with
            // an ellipsis.
            Text(
                text = item.content,
                color = Color.White,
                style = TextStyle(
                    fontSize = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                softWrap = false
            )
        }
    }

}

/**
 * The menu closes on its own through the shared flag and passes each choice back through onEvent.
 */
@Composable
private fun DownMenusView(
    showMenus: MutableState<Boolean>,
    item: ItemViewState,
    onEvent: (ListContract.Event) -> Unit
) {
    // Each action closes the menu, then sends its event; a row and its icon run the same one.
    val onEdit: () -> Unit = {
        showMenus.value = false
        onEvent(ListContract.Event.EditItem(item.id))
    }
    val onTop: () -> Unit = {
        showMenus.value = false
        onEvent(ListContract.Event.TopItem(item.id))
    }
    val onDelete: () -> Unit = {
        showMenus.value = false
        onEvent(ListContract.Event.DeleteItem(item.id))
    }
    // Tapping outside the menu dismisses it.
    DropdownMenu(
        expanded = showMenus.value,
        onDismissRequest = { showMenus.value = false },
    ) {
        DropdownMenuItem(
            onClick = onEdit,
            text = {
                Text("Edit")
            },
            leadingIcon = {
                val source = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(id = R.drawable.edit_icon),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = onEdit,
                    ),
                )
            },
        )
        DropdownMenuItem(
            onClick = onTop,
            text = { Text("Top") },
            leadingIcon = {
                val source = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(id = R.drawable.top_icon),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = onTop,
                    ),
                )
            },
        )
        // Both the Delete text and its icon use the theme's error colour, which sets this
        // destructive choice apart from Edit and Top.
        DropdownMenuItem(
            onClick = onDelete,
            text = { Text("Delete") },
            colors = MenuDefaults.itemColors(
                textColor = MaterialTheme.colorScheme.error,
                leadingIconColor = MaterialTheme.colorScheme.error,
            ),
            leadingIcon = {
                val source = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(id = R.drawable.delete_icon),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = onDelete,
                    ),
                )
            },
        )
    }
}


/**
 * The preview's callback is empty, so tapping the card or any menu choice in the preview does
 * nothing.
 */
@Preview
@Composable
fun ListCopyItemPreview(
) {
    // Styles.getColors().first() throws if that list is empty.
    ListItemRow(
        item = ItemViewState(
            title = "Title",
            content = "Content",
            color = Styles.getColors().first(),
            id = ""
        ),
        onEvent = {

        },
    )
}
