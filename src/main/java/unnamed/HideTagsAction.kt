/*
 * When invoked, reports a tags tap with false to the supplied handler.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract.Event

internal class HideTagsAction(
    private val onEvent: (Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Event.OnTapTags(false))
    }
}
