/*
 * Singleton no-argument callback whose invocation has no effect.
 */
package com.tordador.easycopy.keyboardService

private object EndTrialViewLambda : Function0<Unit> {
    override fun invoke() {}

}
