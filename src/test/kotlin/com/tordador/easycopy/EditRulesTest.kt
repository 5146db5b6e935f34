/*
 * Drives EditScreenViewModel directly against an empty database with real repositories and the
 * app's settings store. One case saves pinned content under the selected tag and checks where it
 * lands; the other edits a clipboard item and checks that only its content changes. Results are
 * polled with untilMain.
 */
package com.tordador.easycopy

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.repository.CopyItemRepositoryImp
import com.tordador.easycopy.repository.TagItemRepositoryImp
import com.tordador.easycopy.screen.list.editScreen.EditContract
import com.tordador.easycopy.screen.list.editScreen.EditScreenViewModel
import com.tordador.easycopy.share.DataManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = emptyAppDb()
    private val repository = CopyItemRepositoryImp(db.dao, db.tagDao)
    /**
     * Each pair becomes a SavedStateHandle entry; with no pairs, the editor gets no copyId.
     */
    private fun editor(vararg args: Pair<String, String>) =
        EditScreenViewModel(repository, TagItemRepositoryImp(db.tagDao), SavedStateHandle(mapOf(*args)), context.settingsDataStore)
    private fun row(id: String) = runBlocking { db.dao.getCopyItemById(id) }

    @Test
    fun pinnedContentIsSavedAfterTheOthersUnderTheSelectedTag() {
        val work = TagItem("Work")
        runBlocking {
            db.tagDao.insertTag(work)
            db.dao.insertCopyItem(CopyItem(content = "a", tag = "Work"))
            db.dao.insertCopyItem(CopyItem(content = "b"))
            context.settingsDataStore.updateData { it.copy(selectedTagId = work.id) }
        }
        // Set before the view model is built; the assertion below checks that the editor starts
        // with this content.
        DataManager.setContent("pinned")
        val vm = editor()
        // Once the tag shows Work, the selected-tag lookup has finished.
        untilMain { vm.viewState.value.tag == "Work" }
        assertEquals("pinned", vm.viewState.value.content)
        vm.onEvent(EditContract.Event.OnSaveClick)
        untilMain { runBlocking { db.dao.getCopyItemsCount() } == 3 }
        val saved = runBlocking { db.dao.getCopyItemsByTag("Work").first() }.last()
        // One item already has the Work tag and two items exist in all, so the new item is
        // expected at order 2 and tagOrder 1.
        assertEquals(listOf("pinned", 2, 1), listOf(saved.content, saved.order, saved.tagOrder))
    }

    @Test
    fun clipboardEditModeKeepsTheItemsOtherFields() {
        // Non-default order, tagOrder and createdDate make any field that gets reset show up in
        // the final comparison.
        val clip = CopyItem(content = "old", sourceType = SourceType.Clipboard.value, order = 5, tagOrder = 3, createdDate = 7)
        runBlocking { db.dao.insertCopyItem(clip) }
        val vm = editor("copyId" to clip.id, "editMode" to "clipboard")
        untilMain { vm.viewState.value.content == "old" }
        assertEquals(EditContract.Mode.ClipboardEdit, vm.viewState.value.editMode)
        vm.onEvent(EditContract.Event.OnContentChanged("new"))
        vm.onEvent(EditContract.Event.OnSaveClick)
        untilMain { row(clip.id).content == "new" }
        // Every other field, including id and sourceType, must equal the original.
        assertEquals(clip.copy(content = "new"), row(clip.id).copy(tag = null)) // no tag: null or ""
    }
}
