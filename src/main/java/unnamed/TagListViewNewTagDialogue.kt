package unnamed

import com.tordador.easycopy.screen.tag.TagContract

/**
 * Only ever sends show = true; this handler never hides the dialogue.
 */
private class TagListViewNewTagDialogue(
    private val onEvent: (TagContract.Event) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TagContract.Event.OnNewTagDialogue(show = true))
    }
}
