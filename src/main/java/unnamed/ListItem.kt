/*
 * Wraps Material 3's list row in a clickable, square-cornered Card, turning a title and an
 * optional subtitle string into styled headline and supporting text. Icon slots pass through
 * unchanged, and a preview stacks three sample rows.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

/**
 * The Card receives onClick, so the whole row is the tap target; the default empty lambda keeps it
 * tappable even when no handler is given.
 */
@Composable
fun ListItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    startIcon: (@Composable () -> Unit)? = null,
    endIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) = Card(
    onClick = onClick,
    modifier = modifier,
    shape = RectangleShape
) {
    // This call resolves to the imported Material 3 ListItem rather than recursing into this
    // function.
    ListItem(
        leadingContent = startIcon,
        headlineContent = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium
            )
        },
        supportingContent = {
            subtitle?.run {
                // A null subtitle skips run, so the slot draws nothing.
                Text(
                    text = this,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        },
        trailingContent = endIcon
    )
}

@Composable
@Preview
fun ListItemPreview() = MaterialTheme {
    // The rows show a title alone, then with a subtitle, then with both icons; null content
    // descriptions leave the icons unannounced.
    Column {
        ListItem(
            title = "Title"
        )
        ListItem(
            title = "Title",
            subtitle = "Subtitle"
        )
        ListItem(
            title = "Title",
            subtitle = "Subtitle",
            startIcon = {
                Icon(
                    imageVector = Icons.Rounded.Info,
                    contentDescription = null
                )
            },
            endIcon = {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = null
                )
            }
        )
    }
}
