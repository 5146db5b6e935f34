/*
 * Shows a free-trial offer screen with a primary-colored title bar, an empty body and a bottom
 * bar. The bottom bar stacks a dimmed note above a full-width start button. TrialScreen holds no
 * state of its own. The button hands each click straight to the caller's onStart lambda, so the
 * caller alone decides what starting the trial does, such as navigating away.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TrialScreen(onStart: () -> Unit) {
    Scaffold(modifier = Modifier.background(Color.Green),
        topBar = {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                shape = RectangleShape
            ) {
                Text(
                    text = "Amazing Life Partner",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineLarge,
                    modifier = Modifier
                        .padding(16.dp),
                    textAlign = TextAlign.Center
                )
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The secondary color copied at alpha 0.5 draws the note half-transparent, so it
                // reads as less prominent than the button below it.
                Text(
                    text = "Access to all within three days", modifier = Modifier.padding(5.dp),
                    color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f)
                )
                // The caller's onStart is passed as the click handler without wrapping, so each
                // tap calls it once. fillMaxWidth stretches the button across the bar's width less
                // the 20 dp of padding on each side.
                Button(
                    onClick = onStart, modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        "Start with free trial"
                    )
                }
            }
        }) {
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TrialScreenPreview() {
    // The preview passes a lambda that does nothing, so tapping the button in the preview has no
    // effect.
    TrialScreen(onStart = {})
}
