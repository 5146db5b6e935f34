/*
 * Hides the menu first, then opens the delete dialog, both in one call.
 */
package unnamed

import androidx.compose.runtime.MutableState

private class MenuTagShowDeleteDialog(
    private val showMenu: MutableState<Boolean>,
    private val showTagDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showMenu.value = false
        showTagDeleteDialog.value = true
    }
}
