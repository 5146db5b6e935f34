/*
 * Shows the view state's error message as text, and shows nothing while that message is null.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.tordador.easycopy.screen.tag.TagContract

private class DialogueViewErrorText(
    private val viewState: TagContract.ViewState
) {
    @Composable
    operator fun invoke() {
        viewState.errorMessage?.let {
            Text(it)
        }
    }
}
