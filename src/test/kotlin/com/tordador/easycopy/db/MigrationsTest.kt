/*
 * Writes a version-1 database file by hand with raw SQL, then opens it through Room with both
 * migrations. The test checks that the old row survives the 1 to 2 and 2 to 3 steps and that the
 * tag table exists and is empty.
 */
package com.tordador.easycopy.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationsTest {
    @Test
    fun version1FileOpensAtVersion3KeepingItsRows() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.openOrCreateDatabase("v1.db", Context.MODE_PRIVATE, null).use {
            it.execSQL("CREATE TABLE `CopyItem` (`title` TEXT NOT NULL, `content` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO CopyItem VALUES ('t', 'c', 1, '1')")
            // Room reads this user_version to choose which migrations to run on open.
            it.version = 1
        }
        val db = Room.databaseBuilder(context, CopyAppDatabase::class.java, "v1.db")
            .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).build()
        // The first query is what opens the file, so the migrations run here.
        assertEquals(listOf("t" to "c"), db.dao.getCopyItems().first().map { it.title to it.content })
        assertEquals(0, db.tagDao.getTags().first().size)
        db.close()
    }
}
