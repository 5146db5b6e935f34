package com.tordador.easycopy

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.utils.ReviewManagerHelper
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAndTrialTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val store = ApplicationProvider.getApplicationContext<MyApp>().settingsDataStore

    @After
    fun writesDone() = rule.awaitStoreWrites()

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun settings() = runBlocking { store.data.first() }
    private fun reviewRequests() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }

    @Test
    fun firstLaunchShowsTrialThenStartOpensTabs() {
        // The store is shared by the tests in this JVM: start from what a fresh one reads.
        runBlocking { store.updateData { UserSettings() } }
        ReviewManagerHelper.shared = ReviewManagerHelper()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntil(10_000) { shows("Start with free trial") }
        assertFalse(settings().isAccess)
        rule.onNodeWithText("Start with free trial").performClick()
        rule.waitUntil(10_000) { shows("All List") }
        assertTrue(settings().isInTrial)
        assertFalse(shows("Start with free trial"))
        assertEquals(1, rule.onAllNodes(isRoot()).fetchSemanticsNodes().size) // no sheet or dialog over the app

        // The bottom bar switches tabs (the Clipboard tab has its delete-all action).
        rule.onNode(hasText("Clipboard") and isSelectable()).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("remove all").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("List") and isSelectable()).performClick()
        rule.waitUntil(10_000) { shows("All List") }

        // 15 s after start the review request runs; it fails here (no Play Store) without crashing.
        assertEquals(0, reviewRequests())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(1, reviewRequests())

        // A relaunch against the same store skips the trial, and asks for no second review.
        scenario.recreate()
        rule.waitUntil(10_000) { shows("All List") }
        assertFalse(shows("Start with free trial"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(1, reviewRequests())
    }
}
