/*
 * Wraps each new text value in OnNewTagValueChange and sends it to onEvent.
 */
package unnamed

import com.tordador.easycopy.screen.tag.TagContract

private class DialogueViewNewTagValue(
    private val onEvent: (TagContract.Event) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        onEvent(TagContract.Event.OnNewTagValueChange(it))
    }
}
