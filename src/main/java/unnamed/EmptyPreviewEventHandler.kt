/*
 * Event sink that accepts every list event and does nothing with it.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal object EmptyPreviewEventHandler : (ListContract.Event) -> Unit {
    override fun invoke(it: ListContract.Event) {}

}
