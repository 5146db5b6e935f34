/*
 * Describes one dropdown menu entry, with an optional icon and a click callback.
 */
package com.tordador.easycopy.components.dropdownmenu

import androidx.compose.ui.graphics.vector.ImageVector

data class DropdownMenuItemState(
    val leadingIcon: ImageVector? = null,
    val title: String,
    val action: () -> Unit
)
