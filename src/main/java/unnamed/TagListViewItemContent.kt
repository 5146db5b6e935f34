/*
 * Draws the lazy-list row at one index as a TagListItem, with the shared style and event handler.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.tordador.easycopy.screen.tag.TagContract

@OptIn(ExperimentalFoundationApi::class)
internal class TagListViewItemContent(
    private val items: List<TagContract.TagViewState>,
    private val style: TagContract.Style,
    private val onEvent: (TagContract.Event) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, it: Int) {
        // animateItemPlacement is an extension on LazyItemScope, so the scope must be the receiver
        // here; it uses the item keys to animate rows that move.
        with(scope) {
            TagListItem(
                modifier = Modifier.animateItemPlacement(),
                state = items[it], style = style, onEvent = onEvent
            )
        }
    }
}
