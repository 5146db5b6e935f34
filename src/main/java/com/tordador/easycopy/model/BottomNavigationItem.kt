/*
 * Describes the tabs of a bottom navigation bar. Each item holds a title, a route string, a filled
 * and an outlined icon, a news flag and an optional badge count. bottomItems builds the fixed
 * two-tab list.
 */
package com.tordador.easycopy.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.List
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
data class BottomNavigationItem(
    val title: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val hasNews: Boolean,
    val route: String,
    val badgeCount: Int? = null
)

/**
 * Builds a new list on each call, in the order List then Clipboard. Neither item passes
 * badgeCount, so both keep the default of null.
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
