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
    operator fun invoke(p1: ColumnScope) {
        // One menu item per tag; the highlight matches the tag title against selectedTag, not the
        // id.
        viewState.tags.forEach { tagsByUiModel ->
            DropdownMenuItem(
                text = {
                    TagItems(
                        state = tagsByUiModel,
                        checked = tagsByUiModel.title == viewState.selectedTag,
                        onEvent
                    )
                },
                onClick = remember(onEvent, tagsByUiModel) {
                    {
                        // The tag id is sent before OnTapTags(false). The remembered click lambda
                        // is rebuilt only when onEvent or the tag changes.
                        onEvent(
                            Event.OnSelectionTagId(tagsByUiModel.id)
                        )
                        onEvent(
                            Event.OnTapTags(false)
                        )
                    }
                },
            )
        }
    }
}
