/*
 * A Robolectric test that fills an empty database, backs it up to a CSV document from the settings
 * screen, then restores from that document and checks the store matches. The document picker is
 * answered by hand with a content URI whose streams Robolectric serves from a cache file. After
 * each test, paidUntil is reset and pending settings writes are drained.
 */
package com.tordador.easycopy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.revenuecat.purchases.Purchases
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.db.model.TagItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BackupRestoreTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun unpaid() {
        // Purchases.paidUntil is static state shared by every test in the process, so it is reset
        // here.
        Purchases.paidUntil = null
        rule.awaitStoreWrites()
    }

    @Test
    fun backupWritesEveryItemAndRestoreBringsTheSameStoreBack() {
        val db = emptyAppDb()
        runBlocking {
            db.tagDao.insertTag(TagItem("Work"))
            db.dao.insertCopyItem(CopyItem("Mail", "a@b.c", tag = "Work"))
            // The quote, comma and newline exercise CSV quoting. The empty tag checks that it
            // reads back the same as a missing one, because snapshot maps null to "".
            db.dao.insertCopyItem(CopyItem("Quote", "say \"hi\",\nbye", tag = ""))
            db.dao.insertCopyItem(CopyItem(content = "clip", sourceType = SourceType.Clipboard.value))
        }
        val before = snapshot(db)
        rule.openSettings()
        rule.subscribe()
        rule.onNodeWithText("Backup").performClick()
        rule.waitShown("Create a backup of your data")

        // The picked document: a file behind a content URI (Robolectric's resolver serves registered streams).
        val file = File(rule.activity.cacheDir, "backup.csv")
        val uri = Uri.parse("content://documents/backup.csv")
        shadowOf(rule.activity.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        pick("Create a backup of your data", uri, "Backup successful")
        // Pins the header row and the order of its five columns.
        assertEquals("\"title\",\"content\",\"tag\",\"sourceType\",\"color\"", file.readLines().first())
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher.
        runBlocking { withContext(Dispatchers.IO) { db.clearAllTables() } }
        pick("Restore a backup of your data", uri, "Restore successful")
        // snapshot leaves out ids, order and dates, so only these five fields and the tag names
        // have to survive the round trip.
        assertEquals(before, snapshot(db))
    }

    /** Clicks a row that opens a document picker, answers the picker with [uri] and waits for [toast]. */
    private fun pick(row: String, uri: Uri, toast: String) {
        rule.onNodeWithText(row).performClick()
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        // Robolectric does not launch the picker; the recorded intent receives RESULT_OK with the
        // URI, as if a document had been chosen.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        untilMain { ShadowToast.getTextOfLatestToast() == toast } // the spinner keeps waitUntil from running the main looper
    }

    // An untagged item reads back with tag "" (as the edit screen stores it) rather than null.
    private fun snapshot(db: CopyAppDatabase) = runBlocking {
        // Both lists are sorted, so the restore may insert rows in any order.
        db.dao.getCopyItems().first().map { listOf(it.title, it.content, it.tag.orEmpty(), it.sourceType, it.color) }
            .sortedBy { it.toString() } to db.tagDao.getTags().first().map { it.name }.sorted()
    }
}
