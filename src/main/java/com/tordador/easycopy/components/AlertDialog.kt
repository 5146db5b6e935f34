package com.tordador.easycopy.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.CustomAlertDialog

/**
 * A confirmation with a message, drawn only while show is true.
 */
@Composable
fun AlertDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    rightIcon: ImageVector,
    message: String,
) {
    if (show) CustomAlertDialog(onDismiss, onConfirm, title, rightIcon) { Text(message) }
}
