/*
 * Wraps a click callback as a no-argument function that forwards each call to it.
 */
package com.tordador.easycopy.keyboardService

private class ActionButtonClickLambda(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick()
}
