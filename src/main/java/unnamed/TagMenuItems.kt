/*
 * Builds the entries of a tag dropdown inside a ColumnScope, one DropdownMenuItem per tag in
 * viewState.tags, each showing TagItems with its checked flag. Clicking an entry sends two events
 * to onEvent in a fixed order: first the tag's id as the selection, then a tags tap with false.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.screen.list.listScreen.ListContract.Event

internal class TagMenuItems(
    private val viewState: ListContract.ViewState,
    private val onEvent: (Event) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // One menu item per tag; the highlight matches the tag title against selectedTag, not the
        // id.
        viewState.tags.forEach { tag ->
            DropdownMenuItem(
                text = {
                    TagItems(
                        state = tag,
                        checked = tag.title == viewState.selectedTag,
                        onEvent
                    )
                },
                onClick = remember(onEvent, tag) {
                    {
                        // The enclosing click lambda is remembered with onEvent and tag as keys,
                        // so it is rebuilt only when either of them changes.
                        onEvent(
                            Event.OnSelectionTagId(tag.id)
                        )
                        // Dispatched only after the selection event, so the handler receives the
                        // chosen id before the tags tap.
                        onEvent(
                            Event.OnTapTags(false)
                        )
                    }
                },
            )
        }
    }
}
