/*
 * Flips the shared delete-all flag on each call, so two calls restore it.
 */
package unnamed

import androidx.compose.runtime.MutableState

private class DialogDeleteTagToggleAll(
    private val checkedDeleteAllItems: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        checkedDeleteAllItems.value = !checkedDeleteAllItems.value
    }
}
