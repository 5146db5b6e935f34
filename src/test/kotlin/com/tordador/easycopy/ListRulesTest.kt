/*
 * Checks list rules below the UI, against the app's emptied Room database. It covers how the
 * repository maps a tag id to items and their order, and how ListScreenViewModel handles an
 * unknown selected tag and a copy made without access. The init block seeds one tag and four items
 * for every test, since JUnit creates a fresh instance for each test method. The view-model test
 * runs coroutines by idling the main looper through untilMain, and takes the first UI event from a
 * coroutine in the view model's own scope.
 */
package com.tordador.easycopy

import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.model.DefaultTag
import com.tordador.easycopy.repository.CopyItemRepositoryImp
import com.tordador.easycopy.repository.TagItemRepositoryImp
import com.tordador.easycopy.screen.list.listScreen.ListContract
import com.tordador.easycopy.screen.list.listScreen.ListScreenViewModel
import com.tordador.easycopy.share.UiEvent
import com.tordador.easycopy.utils.ClipboardHelper
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = emptyAppDb()
    private val repository = CopyItemRepositoryImp(db.dao, db.tagDao)
    private val work = TagItem("Work")
    /**
     * The order and createdDate values set up the expected sequence: early (order 0) before late
     * (order 1), then plain (order 2), with the clipboard item last in All List.
     */
    private val late = CopyItem(content = "late", tag = "Work", order = 1, createdDate = 2)
    private val early = CopyItem(content = "early", tag = "Work", order = 0, createdDate = 1)
    private val clip = CopyItem(content = "clip", sourceType = SourceType.Clipboard.value)
    private val plain = CopyItem(content = "plain", order = 2)

    init {
        // late is inserted before early, so a result in insertion order would fail the ordering
        // check.
        runBlocking { db.tagDao.insertTag(work); listOf(late, early, clip, plain).forEach { db.dao.insertCopyItem(it) } }
    }

    /**
     * Takes only the first emission of the repository flow and keeps each item's content.
     */
    private fun itemsOf(tagId: String) = runBlocking { repository.getCopyItemsByTagId(tagId).first().map { it.content } }

    @Test
    fun tagIdsSelectTheirItemsInOrder() {
        // All List holds every item, clipboard ones included. The clipboard id selects only items
        // whose source type is Clipboard, and a tag id selects its tagged items. An unknown id
        // gives an empty list, not all items.
        assertEquals(listOf("early", "late", "plain", "clip"), itemsOf(DefaultTag.allList.id))
        assertEquals(listOf("clip"), itemsOf(DefaultTag.clipboard.id))
        assertEquals(listOf("early", "late"), itemsOf(work.id))
        assertEquals(emptyList<String>(), itemsOf("no-such-tag"))
    }

    @Test
    fun unknownSelectedTagShowsAllListAndCopyWithoutAccessOpensPaywall() {
        val store = context.settingsDataStore
        // An unknown tag id plus a start four days back leaves the user with no access.
        runBlocking { store.updateData { it.copy(selectedTagId = "no-such-tag", startDate = LocalDateTime.now().minusDays(4)) } }
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        val vm = ListScreenViewModel(repository, TagItemRepositoryImp(db.tagDao), ClipboardHelper(repository, clipboard, store), store)
        // Four items means the whole seeded set, that is All List, is shown for the unknown tag.
        untilMain { vm.viewState.value.items?.size == 4 }
        assertEquals("All List", vm.viewState.value.selectedTag)

        var event: UiEvent? = null
        // Collection starts before the event is sent, and first() takes a single event.
        vm.viewModelScope.launch { event = vm.uiEvent.first() }
        vm.onEvent(ListContract.Event.CopyTextToClipboard("late"))
        untilMain { event != null }
        assertEquals(UiEvent.Navigate("PAYWALL"), event)
        // Compared through equality rather than read directly: primaryClip may be null, and the
        // check passes whether the clipboard is empty or holds other text.
        assertEquals(false, clipboard.primaryClip?.getItemAt(0)?.text == "late")
    }
}
