package com.tordador.easycopy.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.List

/**
 * Tab order follows list order, and a fresh list is built on every call. Routes are plain strings,
 * so renaming one must match wherever that route is navigated to.
 */
fun bottomItems(): List<BottomNavigationItem> {

    return listOf(
        BottomNavigationItem(
            title = "List",
            selectedIcon = Icons.Filled.List,
            unselectedIcon = Icons.Outlined.List,
            hasNews = false,
            route = "COPY_LIST",
        ), BottomNavigationItem(
            title = "Clipboard",
            selectedIcon = Icons.Filled.ContentCopy,
            unselectedIcon = Icons.Outlined.ContentCopy,
            hasNews = false,
            route = "CLIPBOARD"
        )
    )

}
