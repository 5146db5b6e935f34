package com.tordador.easycopy.clipboard

import android.content.ClipboardManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.tordador.easycopy.MainActivity
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.settingsDataStore
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.test.isFocused

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ClipboardTabTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // waitUntil runs the main looper only through finders; waitForIdle runs it for other checks.
    private fun waitFor(check: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); check() }

    private fun waitText(text: String, present: Boolean = true) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun setStart(date: LocalDateTime?) {
        // Not runBlocking on this (main) thread: DataStore runs a transform in its caller's
        // context, and the app's own update from onCreate (RevenueCatHelper) waits for the main thread.
        val store = rule.activity.settingsDataStore
        val write = CoroutineScope(Dispatchers.IO).async { store.updateData { it.copy(startDate = date) } }
        waitFor { write.isCompleted }
    }

    @Test
    fun clipboardTabListsCopiesPinsEditsAndDeletes() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val dao = CopyAppDatabase.getDatabase(rule.activity).dao
        val clip = { text: String, age: Long -> CopyItem(content = text, sourceType = SourceType.Clipboard.value, createdDate = now - age, id = text) }
        setStart(null)
        runBlocking {
            dao.deleteAllClipboardItems()
            // 27 days is inside any calendar month, 32 days outside any.
            listOf(clip("clip new", 0), clip("clip 27d", 27 * day), clip("clip 32d", 32 * day), clip("clip 1h", 3_600_000))
                .forEach { dao.insertCopyItem(it) }
            dao.insertCopyItem(CopyItem(content = "old list item", createdDate = now - 90 * day, id = "old list item"))
        }
        waitText("Start with free trial")
        rule.onNodeWithText("Start with free trial").performClick()
        waitFor { rule.onAllNodes(hasText("Clipboard") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("Clipboard") and hasClickAction()).performClick()

        // Newest first, each with its date.
        waitText("clip 32d")
        assert(top("clip new") < top("clip 1h") && top("clip 1h") < top("clip 27d") && top("clip 27d") < top("clip 32d"))
        waitText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(now - 32 * day))

        // Tap copies while the trial holds.
        rule.onNodeWithText("clip 27d").performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "clip 27d" }

        // Pin opens a new item holding the text; Edit opens the content alone (no tag row).
        fun menu(item: String, entry: String) {
            rule.onNodeWithText(item).performTouchInput { longClick() }
            rule.onNodeWithText(entry).performClick()
            waitFor { rule.onAllNodes(hasText(item) and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }
        menu("clip new", "Pin")
        waitText("New item")
        waitText("Tag")
        waitFor { rule.onAllNodes(isFocused()).fetchSemanticsNodes().isNotEmpty() } // the title takes focus
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        menu("clip 27d", "Edit")
        waitText("Tag", present = false)
        waitFor { rule.onAllNodes(isFocused()).fetchSemanticsNodes().isNotEmpty() } // the content takes focus
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        // Delete one from its menu.
        waitText("clip 1h")
        rule.onNodeWithText("clip 1h").performTouchInput { longClick() }
        rule.onNodeWithText("Delete").performClick()
        waitText("clip 1h", present = false)

        // Older than a month: dismissing deletes nothing, confirming keeps the recent ones.
        rule.onNodeWithContentDescription("remove a month ago").performClick()
        rule.onNodeWithText("Cancel").performClick()
        waitText("Cancel", present = false)
        runBlocking { assertEquals(3, dao.getLatestItems().size) }
        rule.onNodeWithContentDescription("remove a month ago").performClick()
        rule.onNodeWithText("Confirm").performClick()
        waitText("clip 32d", present = false)
        waitText("clip 27d")
        waitText("clip new")

        // Delete all removes every clipboard item and no list item.
        rule.onNodeWithContentDescription("remove all").performClick()
        rule.onNodeWithText("Confirm").performClick()
        waitText("clip new", present = false)
        runBlocking {
            assertEquals(0, dao.getLatestItems().size)
            assertEquals("old list item", dao.getCopyItemById("old list item").content)
        }

        // Once the trial is over a tap opens the paywall and copies nothing.
        setStart(LocalDateTime.now().minusDays(4))
        runBlocking { dao.insertCopyItem(clip("clip late", 0)) }
        waitText("clip late")
        rule.onNodeWithText("clip late").performClick()
        waitText("Restore")
        assertEquals("clip 27d", clipboard.primaryClip?.getItemAt(0)?.text)
    }
}
