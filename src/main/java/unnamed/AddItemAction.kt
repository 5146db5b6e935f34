/*
 * When invoked, forwards an add-item event with a null argument to the supplied handler.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class AddItemAction(
    private val onEvent: (ListContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ListContract.Event.AddItem(null))
    }
}
