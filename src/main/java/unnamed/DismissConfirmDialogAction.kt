/*
 * Callback that sends DismissDialogs to onEvent on each call, the same effect as
 * DismissDialogsAction.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class DismissConfirmDialogAction(
    private val onEvent: (ListContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ListContract.Event.DismissDialogs)
    }
}
