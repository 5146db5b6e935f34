/*
 * Drives the edit screen of MainActivity from end to end in one test, checking the app's Room
 * database after each step. The test creates an item through the floating button, edits it, tries
 * to save it with empty content, and then deletes it. The private helpers wrap the gestures it
 * repeats: done clicks the right-most icon button, edit opens an item's menu and its edit form,
 * and setTag opens the tag picker and waits for the result. Each database read blocks on the first
 * emission of the items flow, so an assertion sees what the preceding save wrote.
 */
package com.tordador.easycopy

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.share.Styles
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fixed screen qualifiers keep icon positions stable, and the bounds-based picks in done and
 * in the colour-swatch click depend on them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Done is taken to be the icon button whose right edge lies furthest right; on a tie, maxBy
     * returns the first such node.
     */
    private fun done() = rule.clickIcon { icons -> icons.maxBy { it.boundsInRoot.right } }
    /**
     * Clicks the clickable child of the node that shows the title (the item's menu button),
     * chooses Edit, and waits for the edit title so callers can type at once.
     */
    private fun edit(title: String) {
        rule.onNode(hasClickAction() and hasParent(hasText(title))).performClick()
        rule.onNodeWithText("Edit").performClick()
        rule.waitShown("Edit item")
    }
    private fun setTag(tag: String, expected: String) {
        rule.onNodeWithText("Tag").performClick()
        // The expected node count depends on the state before the click. If the tag is about to be
        // cleared, it is already chosen, so its name shows on the form and in the opened list,
        // giving 2. Otherwise only the list entry shows, giving 1. onLast then clicks the list
        // entry.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(tag).fetchSemanticsNodes().size == if (expected.isEmpty()) 2 else 1 }
        rule.onAllNodesWithText(tag).onLast().performClick()
        // Afterwards the tag text must show exactly when a tag is expected to stay chosen.
        rule.waitUntil(10_000) { rule.shown(tag) == expected.isNotEmpty() }
    }

    @Test
    fun newItemEditEmptySaveAndDelete() {
        // This clears the same database the app reads, so single() below sees only what this test
        // saves.
        val db = emptyAppDb()
        runBlocking { db.tagDao.insertTag(TagItem("Work")) }
        // The lambda reads the database again on every call, not once.
        val items = { runBlocking { db.dao.getCopyItems().first() } }
        rule.enterApp()
        // The floating button is taken to be the lowest icon button on screen.
        rule.clickIcon { icons -> icons.maxBy { it.boundsInRoot.bottom } } // FAB
        rule.waitShown("New item")
        rule.onNodeWithText("Title").performTextInput("Greeting")
        rule.onNodeWithText("Content").performTextInput("hello")
        // Choosing, clearing and choosing the tag again leaves Work set, which the saved item must
        // carry.
        setTag("Work", "Work")
        setTag("Work", "") // choosing the current tag clears it
        setTag("Work", "Work")
        rule.onNodeWithText("Color").performClick()
        // The swatches are taken to be the icon buttons whose top lies below 300 px in root
        // coordinates, and the left-most one is the first swatch. The assertion below matches it
        // to Styles.getColors()[0].
        rule.clickIcon { icons -> icons.filter { it.boundsInRoot.top > 300 }.minBy { it.boundsInRoot.left } } // first swatch
        done()
        rule.waitShown("New item", false)
        val saved = items().single()
        // createdDate and id are generated on save, so they are copied from the stored row and the
        // other fields are compared.
        assertEquals(CopyItem("Greeting", "hello", Styles.getColors()[0], tag = "Work", createdDate = saved.createdDate, id = saved.id), saved)

        edit("Greeting")
        rule.onNodeWithText("Content").performTextClearance()
        rule.onNodeWithText("Content").performTextInput("hello2")
        done()
        rule.waitShown("Edit item", false)
        // Editing keeps id, createdDate, tag and colour; only the content may differ.
        assertEquals(saved.copy(content = "hello2"), items().single())

        edit("Greeting")
        rule.onNodeWithText("Content").performTextClearance()
        done()
        // Saving empty content is refused: the wait is for any node carrying an error semantics
        // property, and the stored content stays hello2.
        rule.waitUntil(10_000) { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("hello2", items().single().content)

        // Deleting needs a confirmation. After it the edit screen closes and the table is empty.
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText("Confirm").performClick()
        rule.waitShown("Edit item", false)
        assertEquals(emptyList<CopyItem>(), items())
    }
}
