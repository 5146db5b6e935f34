/*
 * Saves text clips from other apps into the repository and puts the app's own text on the
 * clipboard. startMonitor and stopMonitor attach and detach one listener. The listener filters
 * each clip on the calling thread, then reads the setting and inserts on an IO scope.
 */
package com.tordador.easycopy.utils

import android.content.ClipData
import android.content.ClipboardManager
import androidx.datastore.core.DataStore
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

sealed class ClipboardEvent {
    data class pasteText(val text: String) : ClipboardEvent()
}

class ClipboardHelper(
    private val repository: CopyItemRepository,
    private val clipboardManager: ClipboardManager,
    private val settings: DataStore<UserSettings>
) {
    /**
     * SupervisorJob stops one failed insert from cancelling the scope for later clips. stopMonitor
     * removes only the listener, so inserts already launched still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Clips this app puts on the clipboard carry LABEL and are not saved again as new clips.
    private val listener = ClipboardManager.OnPrimaryClipChangedListener {
        if (clipboardManager.primaryClipDescription?.label == LABEL) return@OnPrimaryClipChangedListener
        val text = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
        // Only the first item's text is used; a missing clip, a non-text clip, and empty or
        // whitespace-only text are skipped.
        if (text.isNullOrBlank()) return@OnPrimaryClipChangedListener
        scope.launch {
            // The setting is read for each clip, so turning it on or off applies from the next
            // clip without restarting the service.
            if (settings.data.first().enableMonitorClipboard) {
                repository.insertCopyItem(CopyItem(content = text, sourceType = SourceType.Clipboard.value))
            }
        }
    }

    fun onEvent(event: ClipboardEvent) {
        when (event) {
            is ClipboardEvent.pasteText -> clipboardManager.setPrimaryClip(ClipData.newPlainText(LABEL, event.text))
        }
    }

    fun startMonitor() = clipboardManager.addPrimaryClipChangedListener(listener)

    fun stopMonitor() = clipboardManager.removePrimaryClipChangedListener(listener)

    companion object {
        private const val LABEL = "EasyCopy"
    }
}
