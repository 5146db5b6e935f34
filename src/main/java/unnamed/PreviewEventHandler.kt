/*
 * Event sink that ignores every list event it receives.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal object PreviewEventHandler : (ListContract.Event) -> Unit {
    override fun invoke(it: ListContract.Event) {}

}
