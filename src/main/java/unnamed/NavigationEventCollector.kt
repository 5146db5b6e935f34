package unnamed

import com.tordador.easycopy.share.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val onNavigate: (UiEvent.Navigate) -> Unit
) : FlowCollector<UiEvent> {
    /**
     * Only Navigate is handled; any other UiEvent is ignored.
     */
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.Navigate -> onNavigate(value)
            else -> Unit
        }
    }
}
