/*
 * Restores a CSV from another app into an in-memory database that already has a Work tag. It
 * checks the rows it adds and the tags it ends up with.
 */
package com.tordador.easycopy.screen.profile

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.repository.CopyItemRepositoryImp
import com.tordador.easycopy.repository.TagItemRepositoryImp
import java.io.StringReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupManagerTest {
    @Test
    fun restoreOfOtherAppCsvReadsBomHeaderCreatesOnlyNewTagsAndMakesClipboardTagRowsClipboardItems() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CopyAppDatabase::class.java).build()
        db.tagDao.insertTag(TagItem("Work"))
        // The text starts with a byte-order mark before the header. The last row has an empty
        // title and the iOS clipboard tag.
        BackupManager(CopyItemRepositoryImp(db.dao, db.tagDao), TagItemRepositoryImp(db.tagDao)).restore(
            StringReader("\uFEFFtitle,content,tag\nA,a,Work\nB,b,Home\nC,c,Home\n,clip,${BackupManager.iOSClipboardTag}\n")
        )
        // Compared as a set, so row order is ignored. Tagged rows keep their tag with sourceType
        // 0; the clipboard-tag row gets an empty tag and sourceType 1.
        assertEquals(
            setOf(listOf("A", "a", "Work", 0), listOf("B", "b", "Home", 0), listOf("C", "c", "Home", 0), listOf("", "clip", "", 1)),
            db.dao.getCopyItems().first().map { listOf(it.title, it.content, it.tag, it.sourceType) }.toSet()
        )
        // Home appears in two rows but becomes one tag, and the existing Work tag is not added
        // again.
        assertEquals(listOf("Home", "Work"), db.tagDao.getTags().first().map { it.name }.sorted())
        db.close()
    }
}
