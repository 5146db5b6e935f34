/*
 * Ignores its Long argument and sets the shared enableAnimation state to true, which turns on grid
 * placement animation wherever that state is read.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class EnableAnimationAction(
    private val enableAnimation: MutableState<Boolean>
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        enableAnimation.value = true
    }
}
