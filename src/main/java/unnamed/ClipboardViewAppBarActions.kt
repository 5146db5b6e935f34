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
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(p1: RowScope) {
        with(p1) {
            // Both items only send the Show… events, not the On… delete events, so a menu tap
            // opens a prompt instead of deleting. The delete events are sent by
            // DeleteAllClipboardsAction and DeleteClipboardsOneMonthAgoAction.
            DropdownMenu(
                items = listOf(
                    DropdownMenuItemState(
                        icon = Icons.Default.Delete,
                        text = "Delete all",
                        onClick = { onEvent.invoke(ListContract.Event.ShowDeleteAllClipboards) }),
                    DropdownMenuItemState(
                        icon = Icons.Default.DeleteSweep,
                        text = "Delete a month ago",
                        onClick = { onEvent.invoke(ListContract.Event.ShowDeleteClipboardsOneMonthAgo) }),
                )
            )
        }
    }
}
