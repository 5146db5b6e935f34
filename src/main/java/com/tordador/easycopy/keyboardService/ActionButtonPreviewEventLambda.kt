/*
 * Singleton event handler that accepts any keyboard event and discards it.
 */
package com.tordador.easycopy.keyboardService

private object ActionButtonPreviewEventLambda : Function1<KeyboardContract.Event, Unit> {
    override fun invoke(it: KeyboardContract.Event) {}

}
