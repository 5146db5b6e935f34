/*
 * Fills a lazy grid with one ClipboardItem per entry in the view state's items, passing each
 * item's events to onEvent. Placement animation is added only while enableAnimation is true, so
 * the caller can switch it on later through the shared state.
 */
package unnamed

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.tordador.easycopy.screen.clipboard.ClipboardContract
import com.tordador.easycopy.screen.clipboard.components.ClipboardItem
import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract

@OptIn(ExperimentalFoundationApi::class)
internal class ClipboardGridContent(
    private val viewState: ClipboardContract.ViewState,
    private val onEvent: (ListContract.Event) -> Unit,
    private val enableAnimation: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Keys each cell by item.id, so a cell keeps its identity when the list changes order,
        // which placement animation relies on. Duplicate ids make the lazy grid throw.
        scope.items(
            items = viewState.items,
            key = { item -> item.id }
        ) { item: ItemViewState ->
            ClipboardItem(
                item = item,
                modifier = when (enableAnimation.value) {
                    // The state is read during composition, so flipping it recomposes the items. A
                    // stiffness of 200f equals Spring.StiffnessLow, which settles slower than the
                    // default medium spring.
                    true -> Modifier.animateItemPlacement(
                        animationSpec = spring(
                            stiffness = 200f
                        )
                    )
                    else -> Modifier
                },
                onEvent = onEvent
            )
        }
    }
}
