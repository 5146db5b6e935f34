package com.tordador.easycopy.tag

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.tordador.easycopy.MainActivity
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.settingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// No size qualifier: with one, Robolectric never idles while a dialog holds a text field
// (robolectric/robolectric#8460).
@RunWith(RobolectricTestRunner::class)
class TagScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val db by lazy { CopyAppDatabase.getDatabase(rule.activity) }

    // waitUntil runs the main looper only through finders; waitForIdle runs it for other checks.
    private fun waitFor(check: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); check() }

    private fun waitText(text: String, present: Boolean = true) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    // The "+" buttons carry no label: each is the lowest button with no text or description.
    private fun clickAdd() {
        val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                !hasText("", substring = true) and !hasContentDescription("", substring = true))
        val nodes = buttons.fetchSemanticsNodes()
        buttons[nodes.indices.maxBy { nodes[it].boundsInRoot.bottom }].performClick()
    }

    private fun menu(tag: String, entry: String) {
        rule.onNode(hasClickAction() and hasParent(hasText(tag))).performClick()
        click(entry)
    }

    private fun create(name: String) {
        clickAdd()
        rule.onNode(hasSetTextAction()).performTextReplacement(name)
        click("Confirm")
    }

    private fun tagOf(id: String) = runBlocking { db.dao.getCopyItemById(id).tag }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun tagScreenSelectsCreatesRenamesTopsAndDeletes() {
        // Not runBlocking on this (main) thread: DataStore runs a transform in its caller's context,
        // and the app's own update from onCreate (RevenueCatHelper) waits for the main thread.
        val store = rule.activity.settingsDataStore
        val reset = CoroutineScope(Dispatchers.IO).async {
            store.updateData { it.copy(startDate = null, selectedTagId = DefaultTag.allList.id) }
        }
        waitFor { reset.isCompleted }
        runBlocking {
            db.tagDao.getTags().first().forEach { db.tagDao.deleteTag(it.id) }
            db.tagDao.insertTag(TagItem("Home"))
            db.dao.insertCopyItem(CopyItem(content = "work item", tag = "Work", id = "work item"))
            db.dao.insertCopyItem(CopyItem(content = "home item", tag = "Home", id = "home item"))
        }
        waitText("Start with free trial")
        click("Start with free trial")

        // Selection style (the edit screen's sheet) reports the choice; choosing it again clears it.
        waitText("All List")
        clickAdd()
        waitText("New item")
        click("Tag")
        click("Home")
        waitFor { rule.onAllNodes(hasText("Tag") and hasText("Home")).fetchSemanticsNodes().size == 1 }
        click("Tag")
        rule.onNode(hasText("Home") and !hasText("Tag")).performClick()
        waitFor { rule.onAllNodes(hasText("Home")).fetchSemanticsNodes().isEmpty() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        // The tag screen opens from the list's tag menu.
        waitText("All List")
        click("All List")
        rule.onNode(hasClickAction() and hasParent(hasText("All List"))).performClick()
        waitText("Select Tag")

        // Name rules: empty, reserved and existing names are refused; cancel closes the dialog.
        clickAdd()
        click("Confirm")
        waitText("Tag cannot be empty")
        rule.onNode(hasSetTextAction()).performTextReplacement("All List")
        click("Confirm")
        waitText("Tag already exists")
        rule.onNode(hasSetTextAction()).performTextReplacement("Home")
        click("Confirm")
        waitText("Tag already exists")
        click("Cancel")
        waitText("Create Tag", present = false)
        create("Work")
        waitText("Work")

        // Newest first; Top moves Home to the front.
        assert(top("Work") < top("Home"))
        menu("Home", "Top")
        waitFor { top("Home") < top("Work") }

        // Rename: the field starts with the tag's own name, and its items follow.
        menu("Work", "Rename")
        rule.onNode(hasSetTextAction()).assertTextEquals("Work").performTextReplacement("Job")
        click("Confirm")
        waitText("Job")
        waitFor { tagOf("work item") == "Job" }

        // Delete without the checkbox keeps the items' tag; with it, clears it.
        menu("Home", "Delete")
        click("Confirm")
        waitText("Home", present = false)
        menu("Job", "Delete")
        click("Also delete all items with this tag")
        click("Confirm")
        waitText("Job", present = false)
        waitFor { tagOf("work item") == null }
        assertEquals("Home", tagOf("home item"))
    }
}
