/*
 * Collects a UiEvent flow and passes only Navigate events to onNavigate, dropping every other
 * event without any effect.
 */
package unnamed

import com.tordador.easycopy.share.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateCollector(
    private val onNavigate: (UiEvent.Navigate) -> Unit
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.Navigate -> onNavigate(value)
            else -> Unit
        }
    }
}
