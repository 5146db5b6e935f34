/*
 * Draws a tips screen as a full-size Scaffold with a full-width, square-cornered top bar in the
 * primary color that holds a large "Tips" heading. The body is a LazyColumn with no items, so
 * nothing shows below the bar. TipsViewPreview renders the screen in the IDE preview.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TipsView() {
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            shape = RectangleShape
        ) {
            Text(
                "Tips",
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.padding(16.dp),
            )
        }
    }
    ) {
        LazyColumn {
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TipsViewPreview() {
    // TipsView takes no arguments, so the preview shows exactly what the app shows.
    TipsView()
}
