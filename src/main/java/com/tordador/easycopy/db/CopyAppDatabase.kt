/*
 * Room database with the CopyItem and TagItem tables at schema version 3. It is shared as one
 * instance through getDatabase, and callers reach the tables only through the two DAO properties.
 */
package com.tordador.easycopy.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tordador.easycopy.db.dao.room.CopyItemDao
import com.tordador.easycopy.db.dao.room.TagItemDao
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.TagItem

// Database
@Database(entities = [CopyItem::class, TagItem::class], version = 3, exportSchema = true)
abstract class CopyAppDatabase : RoomDatabase() {
    abstract val dao: CopyItemDao
    abstract val tagDao: TagItemDao

    companion object {
        @Volatile
        private var instance: CopyAppDatabase? = null
        fun getDatabase(context: Context): CopyAppDatabase {
            // Returns the cached instance without locking; otherwise builds it under the
            // companion's lock, registering both migrations so a version 1 or 2 file is upgraded
            // to 3.
            return instance ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context,
                    CopyAppDatabase::class.java,
                    "CopyItem_database"
                )
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .build()
                this.instance = instance
                return instance
            }
        }
    }
}
