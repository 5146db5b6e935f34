/*
 * Sends OnTopTag with this tag's id to onEvent, then closes the menu.
 */
package unnamed

import androidx.compose.runtime.MutableState

import com.tordador.easycopy.screen.tag.TagContract

private class MenuTagTopTag(
    private val onEvent: (TagContract.Event) -> Unit,
    private val tagViewState: TagContract.TagViewState,
    private val showMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TagContract.Event.OnTopTag(tagViewState.id))
        showMenu.value = false
    }
}
