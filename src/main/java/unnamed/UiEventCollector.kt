/*
 * Collects UI events and passes a selected tag on only when the style is Selection.
 */
package unnamed

import com.tordador.easycopy.screen.tag.TagContract

import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(
    private val style: TagContract.Style
) : FlowCollector<TagContract.UiEvent> {
    override suspend fun emit(event: TagContract.UiEvent) {
        // Any other event, or any other style, is ignored.
        if (event is TagContract.UiEvent.OnSelectedTag) {
            if (style is TagContract.Style.Selection)
                style.selectedTag(event.tag)
        }
    }
}
