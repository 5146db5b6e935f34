/*
 * Callback that forwards DismissDialogs to onEvent on each call, identical in effect to
 * DismissConfirmDialogAction.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class DismissDialogsAction(
    private val onEvent: (ListContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ListContract.Event.DismissDialogs)
    }
}
