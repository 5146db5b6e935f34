/*
 * Renders the given items as a lazy grid with a fixed number of columns, drawing one ListItemRow
 * per item and passing each row the shared event handler and an item-animation modifier. The rows
 * come from the separate items list, while viewState only sets the layout. Its rows value sets the
 * number of columns, and it must be positive because GridCells.Fixed rejects zero or less.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tordador.easycopy.screen.list.listScreen.ItemViewState
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.screen.list.listScreen.ListContract.Event
import com.tordador.easycopy.screen.list.listScreen.components.ListItemRow

internal class ListViewContent(
    private val viewState: ListContract.ViewState, private val items: List<ItemViewState>, private val onEvent: (Event) -> Unit
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Cells are 5dp apart both across and down, and the grid has 8dp padding on the left and
        // right only; for example, viewState.rows = 2 puts two cells on each grid line.
        LazyVerticalGrid(
            columns = GridCells.Fixed(viewState.rows),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Items are keyed by id so animateItem can follow moves. Ids must be unique
            // across items, because duplicate keys in a lazy grid throw.
            items(items, key = { it.id }) { item ->
                ListItemRow(
                    item = item,
                    modifier = Modifier.animateItem(),
                    onEvent = onEvent
                )
            }
        }
    }
}
