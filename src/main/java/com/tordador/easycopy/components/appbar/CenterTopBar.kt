/*
 * Builds a Material 3 top app bar with a centered title, a back arrow that calls the caller's
 * onBack, and caller-supplied trailing actions. The preview hosts it as a Scaffold topBar with
 * empty actions and a no-op back handler.
 */
package com.tordador.easycopy.components.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * CenterAlignedTopAppBar is marked experimental in Material 3, so this function needs the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterTopBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit,
) {
    CenterAlignedTopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips direction in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = actions
    )
}

@Composable
fun CenterTopBarPreview() {
    Scaffold(
        topBar = {
            CenterTopBar(
                title = "Item",
                actions = {
                },
                onBack = {}
            )
        }
    ) { }
}
