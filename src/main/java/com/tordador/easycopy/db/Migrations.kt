package com.tordador.easycopy.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// No schema history is kept for versions 1 and 2, so each step adds whichever of the current
// entity columns the old tables lack (NOT NULL columns get a default for the existing rows).
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) = db.addMissingColumns()
}

/**
 * A database at version 1 runs this routine twice in a row; the second pass finds nothing missing.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) = db.addMissingColumns()
}

private fun SupportSQLiteDatabase.addMissingColumns() {
    // The table is created with all its columns, so for a new TagItem table the loop below adds
    // nothing.
    execSQL("CREATE TABLE IF NOT EXISTS `TagItem` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `order` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    mapOf(
        "CopyItem" to listOf(
            "title" to "TEXT NOT NULL DEFAULT ''", "content" to "TEXT NOT NULL DEFAULT ''",
            "color" to "TEXT NOT NULL DEFAULT '#5863BB'", "contentType" to "INTEGER NOT NULL DEFAULT 0",
            "sourceType" to "INTEGER NOT NULL DEFAULT 0", "imagePath" to "TEXT", "thumbnailPath" to "TEXT",
            "order" to "INTEGER NOT NULL DEFAULT 0", "tagOrder" to "INTEGER NOT NULL DEFAULT 0",
            "tag" to "TEXT", "createdDate" to "INTEGER NOT NULL DEFAULT 0",
        ),
        "TagItem" to listOf("order" to "INTEGER NOT NULL DEFAULT 0", "createdDate" to "INTEGER NOT NULL DEFAULT 0"),
    ).forEach { (table, columns) ->
        val existing = query("PRAGMA table_info(`$table`)").use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(c.getColumnIndexOrThrow("name"))) }
        }
        columns.filter { it.first !in existing }
            .forEach { (name, type) -> execSQL("ALTER TABLE `$table` ADD COLUMN `$name` $type") }
    }
}
