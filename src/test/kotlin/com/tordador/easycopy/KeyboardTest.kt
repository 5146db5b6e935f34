/*
 * Exercises the keyboard service against a plain EditText in a ComponentActivity, and its view
 * model against stored settings. The first test seeds the app database and settings store, starts
 * the keyboard on the focused editor, filters by tag, types an item, and uses the delete, space
 * and return keys. It then moves the trial start back so the keyboard offers the free-trial
 * button, and checks that repeated taps send task stacks of equal size. The second test builds the
 * service directly and, after running the main looper, checks that an unknown stored tag falls
 * back to All List and that RearrangeRows goes from 4 rows to 1.
 */
package com.tordador.easycopy

import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.keyboardService.KeyboardContract
import com.tordador.easycopy.keyboardService.KeyboardViewModel
import com.tordador.easycopy.keyboardService.MyKeyboard
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KeyboardTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * True when at least one node carries the text; the waits below poll it.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun typesItemsAndKeysIntoEditor() {
        // The application holds the database and settings store that the keyboard also reads.
        val app = rule.activity.application
        val work = TagItem("Work")
        runBlocking {
            val db = CopyAppDatabase.getDatabase(app)
            // Room refuses clearAllTables on the main thread, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) { db.clearAllTables() }
            db.tagDao.insertTag(work)
            db.dao.insertCopyItem(CopyItem(content = "hello", tag = work.name))
            db.dao.insertCopyItem(CopyItem(content = "clip", sourceType = SourceType.Clipboard.value))
            // A start date of now keeps the trial running, so the keyboard shows items rather than
            // the free-trial button.
            app.settingsDataStore.updateData { UserSettings(startDate = LocalDateTime.now()) }
        }
        var action = 0
        val editor = EditText(rule.activity).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Records the editor action id and returns true, marking the action as handled.
            setOnEditorActionListener { _, id, _ -> action = id; true }
        }
        rule.activity.setContentView(editor)
        editor.requestFocus()
        // The returned keyboard is kept for its taskStackBuilder, which the paywall check reads.
        val keyboard = startKeyboard(editor)

        // The default tab shows both items, the clipboard one included.
        rule.waitUntil(10_000) { shown("hello") && shown("clip") } // All List
        listOf("Clipboard", "All List").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Work").performClick()
        rule.waitUntil(10_000) { !shown("clip") && shown("hello") }
        // Choosing a tag also stores its id as selectedTagId in the settings store.
        assertEquals(work.id, runBlocking { app.settingsDataStore.data.first().selectedTagId })

        // Waits for idle, then compares the editor's whole text with the expected string.
        fun typed(text: String) = rule.waitForIdle().also { assertEquals(text, editor.text.toString()) }
        rule.onNodeWithText("hello").performClick()
        typed("hello")
        val keys = rule.onAllNodes(hasClickAction()) // ... delete, last keyboard, space, return
        val count = keys.fetchSemanticsNodes().size
        // Keys are counted from the end in the order noted above: count-4 is delete, count-2 space
        // and count-1 return. One delete click removes one character, so "hello" becomes "hell".
        keys[count - 4].performClick()
        typed("hell")
        keys[count - 2].performClick()
        typed("hell ")
        // A long press on delete clears the whole text, so "hell " becomes "".
        keys[count - 4].performTouchInput { longClick() }
        typed("")
        keys[count - 1].performClick()
        rule.waitForIdle()
        // Return fires the editor's DONE action, which the listener stored in action.
        assertEquals(EditorInfo.IME_ACTION_DONE, action)

        // Moving the start four days back leaves no access, so the keyboard swaps its list for the
        // free-trial button.
        runBlocking { app.settingsDataStore.updateData { it.copy(startDate = LocalDateTime.now().minusDays(4)) } }
        rule.waitUntil(5_000) { shown("Start with free trial") }
        fun paywallStack(): Int {
            rule.onNodeWithText("Start with free trial").performClick()
            // The wait ends once an activity start is queued; nextStartedActivity below takes it,
            // and clearNextStartedActivities empties the queue so the second call waits for a new
            // start.
            rule.waitUntil(5_000) { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Uri.parse("clipboard://paywall"), shadowOf(app).nextStartedActivity.data)
            shadowOf(app).clearNextStartedActivities()
            // The size of the stack the keyboard built; equal sizes on two taps show the builder
            // does not keep earlier intents.
            return keyboard.taskStackBuilder.intentCount
        }
        assertEquals(paywallStack(), paywallStack()) // a second tap sends the same stack, not a longer one
    }

    @Test
    fun viewModelFollowsStoredSettings() {
        runBlocking {
            rule.activity.settingsDataStore.updateData {
                // The stored tag id matches no tag in the database, and rows starts at 4.
                UserSettings(startDate = LocalDateTime.now(), selectedTagId = "deleted tag", rows = 4, showSwitchInput = true, showLastInput = false)
            }
        }
        val keyboard = Robolectric.buildService(MyKeyboard::class.java).create().get()
        val vm = ViewModelProvider(keyboard)[KeyboardViewModel::class.java] // the one the service made
        // Each poll idles the main looper, where the view model's coroutines run, before checking.
        fun until(done: () -> Boolean) = rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
        until { vm.viewState.value.selectedTabIndex == 1 } // Clipboard, All List, ...
        with(vm.viewState.value) {
            // The four fields are compared as one list, so a failure shows them all.
            // switchLastInput is expected to mirror the stored showLastInput.
            assertEquals(listOf("All List", 4, true, false), listOf(selectedTag, rows, showSwitchInput, switchLastInput))
        }
        vm.onEvent(KeyboardContract.Event.RearrangeRows)
        // The row count wraps from 4 to 1.
        until { vm.viewState.value.rows == 1 }
    }
}
