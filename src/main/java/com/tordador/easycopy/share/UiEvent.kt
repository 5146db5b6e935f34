/*
 * Closed set of UI actions: navigate to a route, pop back, or carry an email intent.
 */
package com.tordador.easycopy.share

import android.content.Intent

sealed class UiEvent {
    data class Navigate(val route: String): UiEvent()

    object PopBack: UiEvent()

    data class SendEmail(val intent: Intent): UiEvent()
}
