/*
 * Draws a three-dot icon button that owns one expanded flag: the button sets it, and the Material
 * menu reads it and clears it on an outside tap or once an item is chosen. Items are drawn in list
 * order from DropdownMenuItemState, each with an optional leading icon.
 */
package com.tordador.easycopy.components.dropdownmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * An overflow button whose menu lists items; choosing one closes the menu, then runs its action.
 */
@Composable
fun DropdownMenu(items: List<DropdownMenuItemState>) {
    // remember keeps the flag across recompositions, and it starts false, so the menu appears only
    // after the button is pressed.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { Icon(Icons.Default.MoreVert, null) }
        // The fully qualified name calls the Material menu; an unqualified call would resolve to
        // this same-named function and recurse.
        androidx.compose.material3.DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.title) },
                    onClick = {
                        expanded = false
                        item.action()
                    },
                    leadingIcon = item.leadingIcon?.let { { Icon(it, null) } }
                )
            }
        }
    }
}
