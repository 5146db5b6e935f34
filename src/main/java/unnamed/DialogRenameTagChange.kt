package unnamed

import androidx.compose.runtime.MutableState

/**
 * Keeps the rename text only in local state; no event is sent here.
 */
private class DialogRenameTagChange(
    private val renamedTagDelegate: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Writes through the delegated renamedTag state
        renamedTagDelegate.value = it
    }
}
