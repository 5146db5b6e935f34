/*
 * Opens the rename dialog and hides the menu, which swaps one for the other.
 */
package unnamed

import androidx.compose.runtime.MutableState

private class MenuTagShowRenameDialog(
    private val showRenameDialog: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showRenameDialog.value = true
        showMenu.value = false
    }
}
