/*
 * Defines the settings screen's contract: ViewState holds three toggle flags and a version string,
 * while Event models user actions.
 */
package com.tordador.easycopy.screen.setting

object SettingContract {

    data class ViewState(
        val enableSwitchInput: Boolean = false,
        val enableLastInput: Boolean = true,
        val enableMonitorClipboard: Boolean = true,
        val appVersion: String = ""
    )

    /**
     * Toggle events carry the new checked value; object events are data-free requests.
     */
    sealed class Event {

        data class EnableMonitor(val checked: Boolean) : Event()

        data class SwitchInput(val checked: Boolean) : Event()

        data class SwitchLastInput(val checked: Boolean) : Event()

        object SendEmail : Event()

        object BackupScreen : Event()

        object GoIAPScreen : Event()
    }
}
