/*
 * Opens the DATA_STORE route, presses Save, and waits until expiredDate is set in the settings
 * store. It then presses Load and waits for that same value to appear on screen. The store is the
 * app's shared one, so queued writes are drained after the test.
 */
package com.tordador.easycopy

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreSettingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun writesDone() = rule.awaitStoreWrites()

    @Test
    fun writeThenReloadShowsWrittenValue() {
        val store = ApplicationProvider.getApplicationContext<MyApp>().settingsDataStore
        launchAt("DATA_STORE")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(10_000) { runBlocking { store.data.first() }.expiredDate != null }
        // The expected text comes from the stored value's toString and is matched as a substring
        // of whatever Load displays.
        val written = "expiredDate=${runBlocking { store.data.first() }.expiredDate}"
        rule.onNodeWithText("Load").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(written, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
