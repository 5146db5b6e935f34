/*
 * Callback that fits a () -> Unit slot and sends OnDeleteClipboardsOneMonthAgo to onEvent on every
 * call.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class DeleteClipboardsOneMonthAgoAction(
    private val onEvent: (ListContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ListContract.Event.OnDeleteClipboardsOneMonthAgo)
    }
}
