/*
 * Keeps two remembered flags: expanded picks the line limit, and overflows, which is set from the
 * collapsed layout, decides whether the toggle label is shown.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shows at most 3 lines; when the text is longer, a "More"/"Less" label toggles the full text.
 */
@Composable
fun ExpandableText(text: String, style: TextStyle) {
    var expanded by remember { mutableStateOf(false) }
    var overflows by remember { mutableStateOf(false) }
    Column {
        // overflows is updated only while collapsed, because the unlimited layout never overflows
        // and would hide the Less label.
        Text(
            text = text,
            style = style,
            maxLines = if (expanded) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { if (!expanded) overflows = it.hasVisualOverflow }
        )
        // No label is drawn on the first frame; the flag is set after layout, and that triggers
        // the recomposition that adds it.
        if (overflows)
            Text(
                text = if (expanded) "Less" else "More",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { expanded = !expanded }
            )
    }
}
