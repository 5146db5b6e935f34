package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.tordador.easycopy.screen.list.listScreen.ItemViewState

internal class ItemSpanSelector(
    private val span: (LazyGridItemSpanScope, ItemViewState) -> GridItemSpan,
    private val items: List<ItemViewState>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // index must be a valid index into items; an out-of-range index throws
        // IndexOutOfBoundsException.
        return span(scope, items[index])
    }
}
