/*
 * Renders a tag's title as a composable extension on ColumnScope, so it can only be called inside
 * a column's content.
 */
package com.tordador.easycopy.keyboardService

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tordador.easycopy.screen.list.listScreen.TagViewState

private class TabViewTagTitleLambda(
    private val item: TagViewState
) {
    /**
     * The text gets 8 dp padding, the theme's bodyMedium style and the onBackground color at 80
     * percent opacity, so titles follow the current color scheme.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = item.title,
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
