/*
 * Draws a Compose keyboard panel from a KeyboardContract.ViewState and passes user actions back as
 * KeyboardContract.Event values, keeping no state of its own. KeyboardScreen collects the view
 * model's state and hands it, together with vm::onEvent, to KeyboardView. KeyboardView stacks a
 * tag tab row, a fixed-height grid of saved items and a row of action keys, and draws an
 * end-of-trial overlay above them when state.isEndTrial is set. Item taps send the item's content,
 * tab taps send the tag id, and keys send synthetic KeyEvents or dedicated events, so the effect
 * on the text field is decided by whoever handles onEvent.
 */
package com.tordador.easycopy.keyboardService

import android.view.KeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.SpaceBar
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.extension.EmptyContent
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.TagViewState
import com.tordador.easycopy.share.Styles
import com.tordador.easycopy.share.toComposeColor
import com.tordador.easycopy.ui.theme.EasyCopyTheme

@Composable
fun KeyboardScreen(vm: KeyboardViewModel) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // and each new ViewState recomposes the whole panel.
    KeyboardView(vm.viewState.collectAsStateWithLifecycle().value, onEvent = vm::onEvent)
}

@Composable
private fun KeyboardView(
    state: KeyboardContract.ViewState,
    onEvent: (KeyboardContract.Event) -> Unit
) {
    // A Box is used so the overlay can sit over the column; matchParentSize lets the overlay take
    // the column's size without changing how the Box is measured.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {

        // The two padding calls add up to 9dp of vertical padding and 8dp of horizontal padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(vertical = 5.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The call order sets the on-screen order from top to bottom: tabs, grid, keys.
            TabView(state, onEvent)
            ItemsGridView(state, onEvent)
            BottomKeys(state, onEvent)
        }

        // This is declared after the Column, so it draws on top of the column and covers it.
        EndTrialView(
            state = state,
            modifier = Modifier.matchParentSize(),
            onEvent = onEvent
        )
    }

}

@Composable
private fun EndTrialView(
    state: KeyboardContract.ViewState,
    modifier: Modifier,
    onEvent: (KeyboardContract.Event) -> Unit
) {
    // Returning early emits nothing, so the keyboard below stays fully usable.
    if (!state.isEndTrial) return
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f))
            // Swallows clicks so the keyboard below stays unreachable
            .clickable(onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        // The overlay's only reachable control sends OnOpenPaywall; other taps on the dimmed area
        // are consumed.
        Button(
            onClick = { onEvent(KeyboardContract.Event.OnOpenPaywall) },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground
            )
        ) {
            Text(
                text = stringResource(R.string.label_keyboard_view_start_your_7_day_trial),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
private fun ItemsGridView(
    state: KeyboardContract.ViewState,
    onEvent: (KeyboardContract.Event) -> Unit
) {
    // The grid is passed as content to EmptyContent together with an emptiness flag taken from
    // state.items and the same 237dp height.
    EmptyContent(
        modifier = Modifier.height(237.dp),
        isEmpty = state.items.isEmpty(),
        emptyContentMessage = "No Data"
    ) {
        // The field named rows sets the number of equal-width columns; for example, 3 gives three
        // columns per line. GridCells.Fixed requires a positive count.
        LazyVerticalGrid(
            columns = GridCells.Fixed(state.rows),
            modifier = Modifier
                .height(237.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            contentPadding = PaddingValues(vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // No key is supplied, so grid entries are tracked by position in state.items.
            items(state.items) {
                KeyboardItem(
                    state = it,
                    modifier = Modifier,
                    onClick = { item ->
                        onEvent(KeyboardContract.Event.OnClickItem(item.content))
                    }
                )
            }
        }

    }
}

@Composable
private fun BottomKeys(
    state: KeyboardContract.ViewState,
    onEvent: (KeyboardContract.Event) -> Unit
) {
    // The space key's weight(1f) gives it whatever width the fixed-width keys leave.
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A tap builds a single ACTION_DOWN KEYCODE_DEL KeyEvent, and that one event is what the
        // handler receives. A long press sends OnCleanInput instead.
        ActionButton(icon = Icons.Default.Close, onLongClick = {
            onEvent(KeyboardContract.Event.OnCleanInput)
        }, onClick = {
            onEvent(
                KeyboardContract.Event.OnSendKey(
                    KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL
                    )
                )
            )
        })

        // The language-picker key is shown only when showSwitchInput is true.
        if (state.showSwitchInput) {
            ActionButton(icon = Icons.Outlined.Language, onLongClick = null, onClick = {
                onEvent(
                    KeyboardContract.Event.OnShowLanguagePicker
                )
            })
        }

        // The switch-to-last-input key is shown only when switchLastInput is true.
        if (state.switchLastInput) {
            ActionButton(icon = Icons.Outlined.Keyboard, onLongClick = null, onClick = {
                onEvent(
                    KeyboardContract.Event.OnLastInputSwitch
                )
            })
        }
        // No icon is passed, so ActionButton falls back to the SpaceBar icon stretched to full
        // width.
        ActionButton(modifier = Modifier.weight(1f), onLongClick = null, onClick = {
            onEvent(
                KeyboardContract.Event.OnSendKey(
                    KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_SPACE
                    )
                )
            )
        })
        // Return goes out as the dedicated OnReturnKey event rather than as a KeyEvent.
        ActionButton(icon = Icons.Default.Send, onLongClick = null, onClick = {
            onEvent(
                KeyboardContract.Event.OnReturnKey
            )
        })
    }
}

@Composable
private fun TabView(
    state: KeyboardContract.ViewState,
    onEvent: (KeyboardContract.Event) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The indicator checks tabPositions, which has one entry per tab. With no tags and an
        // index of 0, the size 0 is not greater than 0, so no indicator is drawn instead of
        // reading tabPositions[0]. The empty divider lambda removes the default divider line.
        ScrollableTabRow(
            selectedTabIndex = state.selectedTabIndex,
            modifier = Modifier.weight(1f),
            edgePadding = 4.dp,
            indicator = { tabPositions ->
                if (tabPositions.size > state.selectedTabIndex) {
                    TabRowDefaults.Indicator(
                        Modifier
                            .tabIndicatorOffset(tabPositions[state.selectedTabIndex])
                            .padding(horizontal = 4.dp),
                        height = 1.dp,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
                    )
                }
            },
            divider = { },
        ) {
            // Tabs follow the order of state.tags. A click reports the tag id, not its index, so the
            // highlighted tab changes only when state.selectedTabIndex is updated.
            state.tags.forEachIndexed { index, tagViewState ->
                val selected = index == state.selectedTabIndex
                Tab(
                    selected = selected,
                    onClick = { onEvent(KeyboardContract.Event.OnSelectionTagId(tagViewState.id)) },
                ) {
                    Box(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .padding(horizontal = 9.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Long tag titles are cut to one line with an ellipsis.
                        Text(
                            text = tagViewState.title,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }

        // The grid button sends RearrangeRows and leaves any change to the column count to the
        // handler. Its icon has no content description.
        IconButton(onClick = { onEvent(KeyboardContract.Event.RearrangeRows) }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_grid),
                contentDescription = null
            )
        }

    }
}

/**
 * This is the shared key: a rounded Card with a 45dp-tall clickable box. combinedClickable always
 * receives a non-null long-click lambda, so on a key whose onLongClick is null, a long press runs
 * nothing and does not fall back to onClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ActionButton(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    Card(modifier = modifier, shape = RoundedCornerShape(8.dp)) {
        Box(
            modifier = Modifier
                .combinedClickable(
                    onLongClick = { onLongClick?.invoke() },
                    onClick = { onClick() },
                )
                .height(45.dp)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null icon marks the space key and selects the full-width SpaceBar glyph.
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null)
            } else {
                Icon(
                    imageVector = Icons.Default.SpaceBar,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * This renders one saved item as a clickable card. Clipboard items use the default card colors and
 * theme text color, while other source types fill the card with state.color and use white text.
 */
@Composable
internal fun KeyboardItem(
    state: ItemViewState,
    modifier: Modifier = Modifier,
    onClick: (ItemViewState) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Card(
        onClick = { onClick(state) },
        modifier = modifier,
        shape = shape,
        colors = if (state.sourceType == SourceType.Clipboard) CardDefaults.cardColors() else CardDefaults.cardColors(
            containerColor = state.color.toComposeColor()
        ),
    ) {
        // The fixed 53dp height with 8dp padding holds the title line and the content line.
        Column(
            modifier = Modifier
                .height(53.dp)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Trimming affects only what is shown; the click still passes the untrimmed state.
            val content = state.content.trim()
            // The title line appears only for a non-empty title. Without one, the card shows the
            // content line alone.
            if (state.title.isNotEmpty()) {
                Text(
                    modifier = Modifier,
                    text = state.title.ifEmpty { content },
                    maxLines = 1,
                    color = if (state.sourceType == SourceType.Clipboard) MaterialTheme.colorScheme.onBackground else Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The content is limited to one line, and no overflow is set, so extra text is clipped
            // rather than ellipsized.
            Text(
                text = content,
                maxLines = 1,
                color = if (state.sourceType == SourceType.Clipboard) MaterialTheme.colorScheme.onBackground else Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The preview shows 21 Clipboard items, five tags (one with an empty title) and the language key.
 * It uses defaults for the other ViewState fields and ignores events.
 */
@Preview(apiLevel = 33)
@Composable
fun KeyboardViewPreview() {
    // The range 0..20 is inclusive, which gives 21 items.
    val items = (0..20).map {
        ItemViewState(
            it.toString(),
            "test data dededededeedededed $it",
            Styles.randomColor(),
            it.toString(),
            SourceType.Clipboard
        )
    }
    EasyCopyTheme {
        KeyboardView(
            KeyboardContract.ViewState(
                items, listOf(
                    TagViewState("ddfeffefefefefed", "1"),
                    TagViewState("ddfed", "2"),
                    TagViewState("dfefedd", "3"),
                    TagViewState("ddfefed", "4"),
                    TagViewState("", "5")
                ),
                showSwitchInput = true
            ),
            {}
        )
    }

}
