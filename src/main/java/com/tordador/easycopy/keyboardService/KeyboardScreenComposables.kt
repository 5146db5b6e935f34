/*
 * Keeps composable lambdas as values so callers can pass them straight into composable slots.
 */
package com.tordador.easycopy.keyboardService

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means it can only be invoked where a RowScope is available.
 */
internal val endOfTrialText: @Composable RowScope.() -> Unit = {
    Text("End of Trial")
}

internal val emptyContent: @Composable () -> Unit = { }

/**
 * Half alpha mutes the icon while still following the theme's onBackground colour.
 */
internal val rearrangeIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Apps,
        "rearrange",
        tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
    )
}
