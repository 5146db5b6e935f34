/*
 * Lays out the tag rows as a vertical lazy list, inside the padding it is given.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tordador.easycopy.screen.tag.TagContract

internal class TagListViewScaffoldContent(
    private val values: PaddingValues,
    private val viewState: TagContract.ViewState,
    private val style: TagContract.Style,
    private val onEvent: (TagContract.Event) -> Unit
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.padding(values),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            content = TagListViewLazyContent(viewState, style, onEvent)
        )
    }
}
