/*
 * Copies each checked value from the delete-all checkbox into the shared state.
 */
package unnamed

import androidx.compose.runtime.MutableState

private class DialogDeleteTagCheckedChange(
    private val checkedDeleteAllItems: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        checkedDeleteAllItems.value = checked
    }
}
