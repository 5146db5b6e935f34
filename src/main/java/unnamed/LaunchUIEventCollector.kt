package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.tordador.easycopy.screen.list.editScreen.EditContract.UiEvent
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps edit-screen events to keyboard, navigation or focus actions; any other event is ignored.
 */
internal class LaunchUIEventCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val onPopBackStack: () -> Unit,
    private val contentFocusRequester: FocusRequester,
    private val titleFocusRequester: FocusRequester
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            UiEvent.PopBack -> {
                // Hide the keyboard before leaving the screen; with no controller, only navigation
                // runs.
                keyboardController?.hide()
                onPopBackStack()
            }

            // Wait one frame so the target field is laid out before it takes focus. The field may
            // be gone by then (the screen left, or a mode without it): focus is then skipped.
            UiEvent.FocusContent -> {
                awaitFrame()
                runCatching { contentFocusRequester.requestFocus() }
            }

            UiEvent.FocusTitle -> {
                // Same one-frame wait as the content field.
                awaitFrame()
                runCatching { titleFocusRequester.requestFocus() }
            }

            else -> Unit
        }
    }
}
