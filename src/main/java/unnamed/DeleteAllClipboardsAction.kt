/*
 * No-argument callback that sends OnDeleteAllClipboards to onEvent each time it is invoked.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class DeleteAllClipboardsAction(
    private val onEvent: (ListContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ListContract.Event.OnDeleteAllClipboards)
    }
}
