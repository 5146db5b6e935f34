/*
 * Walks the List tab of MainActivity: filtering by tag, adding items, copying one by tapping it,
 * and cycling the rows setting. It also moves an item to the top, deletes one, and reaches the
 * keyboard settings, app settings and tag picker from their icons. The private helpers find
 * controls by text or by icon bounds, which the fixed screen size in the config keeps stable.
 * Layout checks compare the root bounds of the first node with a given text, and the rows value is
 * read from the settings store by blocking.
 */
package com.tordador.easycopy

import android.content.ClipboardManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.getBoundsInRoot
import com.tordador.easycopy.db.model.TagItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ListTabTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Opens the dropdown labelled from and clicks the last node with the text to, which is the
     * menu entry rather than any earlier node with that text.
     */
    private fun select(from: String, to: String) {
        rule.onNodeWithText(from).performClick()
        rule.onAllNodesWithText(to).onLast().performClick()
        rule.waitShown(to)
    }
    /**
     * Adds an item through the floating button and Done, then waits for the editor to close and
     * the item to appear.
     */
    private fun add(content: String) {
        rule.clickIcon { icons -> icons.maxBy { it.boundsInRoot.bottom } } // FAB
        rule.onNodeWithText("Content").performTextInput(content)
        rule.clickIcon { icons -> icons.maxBy { it.boundsInRoot.right } } // Done
        rule.waitShown("New item", false)
        rule.waitShown(content)
    }
    /**
     * Opens the item's menu through the clickable child of its text node, then picks action.
     */
    private fun itemMenu(item: String, action: String) {
        rule.onNode(hasClickAction() and hasParent(hasText(item))).performClick()
        rule.onNodeWithText(action).performClick()
    }
    private fun left(text: String) = rule.onAllNodesWithText(text)[0].getBoundsInRoot().left
    private fun top(text: String) = rule.onAllNodesWithText(text)[0].getBoundsInRoot().top
    /**
     * Only icon buttons whose top lies above 100 px count, sorted left to right, so pick indexes
     * them from the left-most one.
     */
    private fun topIcon(pick: (List<SemanticsNode>) -> SemanticsNode) =
        rule.clickIcon { icons -> pick(icons.filter { it.boundsInRoot.top < 100 }.sortedBy { it.boundsInRoot.left }) }
    private fun rows() = runBlocking { rule.activity.settingsDataStore.data.first().rows }

    @Test
    fun tagsFilterItemsCopyTopDeleteAndRows() {
        // The tags go into the emptied database before the activity starts and reads them.
        runBlocking { emptyAppDb().tagDao.run { insertTag(TagItem("Work")); insertTag(TagItem("Home")) } }
        rule.enterApp()
        rule.waitShown("All List")
        select("All List", "Work")
        add("alpha"); add("beta")
        select("Work", "Home")
        add("gamma")
        // gamma was added under Home, so alpha from Work is hidden there.
        assertEquals(false, rule.shown("alpha"))
        select("Home", "All List")
        rule.waitShown("alpha"); rule.waitShown("beta")

        // Tapping an item's body copies its content to the system clipboard.
        rule.onAllNodesWithText("gamma")[0].performClick()
        rule.waitUntil(10_000) {
            rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text == "gamma"
        }

        // Each tap moves rows one step through 1, 2, 3, 4 and back to 1. The wait checks before %
        // 4 + 1, so 2 gives 3 and 4 gives 1.
        val rowsButton = {
            val before = rows()
            topIcon { it.last() }
            rule.waitUntil(10_000) { rows() == before % 4 + 1 }
        }
        // Taps until rows is 1: from 1 it makes 0 taps, from 2 it makes 3, from 3 it makes 2, and
        // from 4 it makes 1.
        repeat((5 - rows()) % 4) { rowsButton() }
        rule.waitUntil(10_000) { top("beta") > top("alpha") } // one column
        rowsButton()
        rule.waitUntil(10_000) { top("beta") == top("alpha") } // two

        select("All List", "Work")
        rule.waitShown("gamma", false)
        // Under Work with two per row, alpha is added first and so sits to the left of beta.
        assertEquals(true, left("alpha") < left("beta"))
        // Top moves beta ahead of alpha, which the next wait sees as beta being further left.
        itemMenu("beta", "Top")
        rule.waitUntil(10_000) { left("beta") < left("alpha") }
        itemMenu("alpha", "Delete")
        rule.waitShown("alpha", false)

        topIcon { it[1] } // keyboard settings
        // The keyboard-settings icon starts the system input-method settings screen.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
        topIcon { it[0] } // settings
        rule.waitShown("Premium")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Work").performClick()
        rule.onNode(hasClickAction() and hasParent(hasText("All List"))).performClick() // "+"
        rule.waitShown("Select Tag")
    }
}
