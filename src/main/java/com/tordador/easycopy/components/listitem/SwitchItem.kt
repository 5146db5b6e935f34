/*
 * Puts a Switch in the end slot of a ListItem and passes the title, subtitle and start icon
 * through unchanged. The switch is controlled: it changes only when the caller updates checked
 * after onCheckedChange fires.
 */
package com.tordador.easycopy.components.listitem

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import unnamed.ListItem

@Composable
fun SwitchItem(
    title: String,
    subtitle: String? = null,
    startIcon: (@Composable () -> Unit)? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    ListItem(
        title = title, subtitle = subtitle, startIcon = startIcon,
        endIcon = {
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    )
}

@Composable
fun SwitchItemPreview() {
    SwitchItem(title = "Enable", checked = true, onCheckedChange = {})
}
