/*
 * Wraps an optional long-click callback; invoking it does nothing when that callback is null.
 */
package com.tordador.easycopy.keyboardService

private class ActionButtonLongClickLambda(private val onLongClick: (() -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        onLongClick?.invoke()
    }
}
