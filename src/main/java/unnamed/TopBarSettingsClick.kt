/*
 * Top bar click action that sends an OnNavigate event with route "SETTING" to the given callback.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class TopBarSettingsClick(private val onEvent: (ListContract.Event) -> Unit): () -> Unit{
    override fun invoke() {
        onEvent(ListContract.Event.OnNavigate("SETTING"))
    }

}
