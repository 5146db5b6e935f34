/*
 * Adds a dropdown menu with two delete entries to an app bar row. Each entry only sends its Show
 * event through onEvent and deletes nothing itself.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.runtime.Composable
import com.tordador.easycopy.components.dropdownmenu.DropdownMenu
import com.tordador.easycopy.components.dropdownmenu.DropdownMenuItemState
import com.tordador.easycopy.screen.list.listScreen.ListContract

internal class ClipboardViewAppBarActions(
    private val onEvent: (ListContract.Event) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The caller's RowScope becomes the receiver, so the menu is emitted inside that row.
        with(scope) {
            // The item list and its action lambdas are built anew on each recomposition of this
            // call.
            DropdownMenu(
                items = listOf(
                    DropdownMenuItemState(
                        leadingIcon = Icons.Default.Delete,
                        title = "Delete all",
                        action = { onEvent.invoke(ListContract.Event.ShowDeleteAllClipboards) }),
                    DropdownMenuItemState(
                        leadingIcon = Icons.Default.DeleteSweep,
                        title = "Delete a month ago",
                        action = { onEvent.invoke(ListContract.Event.ShowDeleteClipboardsOneMonthAgo) }),
                )
            )
        }
    }
}
