/*
 * Starts ClipboardService under Robolectric, sets one clip with monitoring off and another with it
 * on, and expects only the second to be stored. Both clips use a label other than the helper's, so
 * the listener does not skip them as its own.
 */
package com.tordador.easycopy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.ClipboardService.ClipboardService
import com.tordador.easycopy.db.CopyAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipboardServiceTest {
    @Test
    fun savesNewClipsOnlyWhileMonitoringIsOn() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dao = CopyAppDatabase.getDatabase(context).dao // the instance the Hilt graph holds
        dao.deleteAllClipboardItems()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        // create() runs onCreate, which registers the listener; the service is not destroyed in
        // this test.
        Robolectric.buildService(ClipboardService::class.java).create()

        context.settingsDataStore.updateData { it.copy(enableMonitorClipboard = false) }
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "not kept"))
        Thread.sleep(1000) // the helper reads the setting on its own thread
        context.settingsDataStore.updateData { it.copy(enableMonitorClipboard = true) }
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", "kept"))

        // Had the first clip been saved, it would appear in the first non-empty list and fail the
        // assertion below.
        val stored = withTimeout(10_000) { dao.getClipboardItems().first { it.isNotEmpty() } }
        assertEquals(listOf("kept"), stored.map { it.content })
    }
}
