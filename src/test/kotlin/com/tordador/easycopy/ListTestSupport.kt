package com.tordador.easycopy

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.Shadows.shadowOf

/** The app's own Room database (the one the Hilt graph holds), emptied. */
fun emptyAppDb(): CopyAppDatabase = CopyAppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).also {
    runBlocking { withContext(Dispatchers.IO) { it.clearAllTables() } }
}

/** Starts from fresh settings (the store outlives one test) and passes the trial screen through its button. */
fun AndroidComposeTestRule<*, *>.enterApp() {
    // Not runBlocking on the main thread: DataStore runs a queued update's transform in its caller's context, and
    // RevenueCatHelper's update from onCreate waits on Main, so a blocked main thread would deadlock both.
    val reset = CoroutineScope(Dispatchers.IO).async { ApplicationProvider.getApplicationContext<Context>().settingsDataStore.updateData { UserSettings() } }
    untilMain { reset.isCompleted }
    waitShown("Start with free trial")
    onNodeWithText("Start with free trial").performClick()
    waitShown("Clipboard")
}

fun AndroidComposeTestRule<*, *>.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
fun AndroidComposeTestRule<*, *>.waitShown(text: String, yes: Boolean = true) = waitUntil(10_000) { shown(text) == yes }

/** Clicks the icon button (clickable, no text) that [pick] chooses among all of them on screen. */
fun AndroidComposeTestRule<*, *>.clickIcon(pick: (List<SemanticsNode>) -> SemanticsNode) {
    val icons = onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
    val id = pick(icons.fetchSemanticsNodes()).id
    onNode(SemanticsMatcher("id $id") { it.id == id }).performClick()
    waitForIdle()
}

/** Runs the main looper (view-model coroutines) until [done] holds. */
fun untilMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
