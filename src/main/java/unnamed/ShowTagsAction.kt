/*
 * When invoked, reports a tags tap with true to the supplied handler.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract.Event

internal class ShowTagsAction(
    private val onEvent: (Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Event.OnTapTags(true))
    }
}
