/*
 * Holds ready-made composable lambdas in three pairs, one text label and one icon for each of
 * three actions: new list, edit and delete. They are kept as values rather than functions, so
 * callers can pass them straight into any parameter that takes a composable lambda.
 */
package com.tordador.easycopy.screen.clipboard.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.RestoreFromTrash
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ClipboardItemComposables {

    /**
     * Each text label uses the same 10 dp start padding and 17 sp font size, so changing one
     * without the others makes the labels uneven.
     */
    val newListText: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = "New a list", fontSize = 17.sp
        )
    }

    /**
     * The icons pass a null contentDescription, so accessibility services treat them as decorative
     * and rely on the matching text.
     */
    val newListIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.AddCircle, contentDescription = null)
    }

    val editText: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = "Edit", fontSize = 17.sp
        )
    }

    val editIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
    }

    val deleteText: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = "Delete", fontSize = 17.sp
        )
    }

    val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.RestoreFromTrash, contentDescription = null)
    }

}
