/*
 * Hilt module that supplies the app-wide objects built from the application context. They form a
 * chain: the Room database yields two DAOs, the DAOs feed the copy and tag repositories, and those
 * repositories plus the clipboard service and settings DataStore feed ClipboardHelper and
 * BackupManager. Every provider except the TaskStackBuilder is @Singleton, so one shared instance
 * of each lives for the whole application.
 */
package com.tordador.easycopy.di

import android.app.TaskStackBuilder
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import com.tordador.easycopy.db.CopyAppDatabase
import com.tordador.easycopy.db.dao.room.CopyItemDao
import com.tordador.easycopy.db.dao.room.TagItemDao
import com.tordador.easycopy.settingsDataStore
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.CopyItemRepositoryImp
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.repository.TagItemRepositoryImp
import com.tordador.easycopy.screen.profile.BackupManager
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.utils.ClipboardHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDB(@ApplicationContext context: Context): CopyAppDatabase =
        CopyAppDatabase.getDatabase(context)

    @Provides
    @Singleton
    fun provideCopyItemDao(db: CopyAppDatabase): CopyItemDao = db.dao

    @Provides
    @Singleton
    fun provideTagItemDao(db: CopyAppDatabase): TagItemDao = db.tagDao

    // Repositories
    @Provides
    @Singleton
    fun provideCopyRepository(copyItemDao: CopyItemDao, tagItemDao: TagItemDao): CopyItemRepository {
        // The copy repository takes both DAOs, while the tag repository below needs only the tag
        // DAO.
        return CopyItemRepositoryImp(copyItemDao, tagItemDao)
    }

    @Provides
    @Singleton
    fun provideTagRepository(tagItemDao: TagItemDao): TagItemRepository {
        return TagItemRepositoryImp(tagItemDao)
    }

    @Provides
    @Singleton
    fun provideUserSetting(@ApplicationContext context: Context): DataStore<UserSettings> = context.settingsDataStore

    @Provides
    @Singleton
    fun provideClipboardManager(@ApplicationContext context: Context): ClipboardManager {
        // The !! throws a NullPointerException during injection if the system returns no
        // ClipboardManager.
        return ContextCompat.getSystemService(context, ClipboardManager::class.java)!!
    }

    @Provides
    @Singleton
    fun provideClipboardHelper(copyRepository: CopyItemRepository, clipboardManager: ClipboardManager, settings: DataStore<UserSettings>) =
        ClipboardHelper(copyRepository, clipboardManager, settings)

    /**
     * With no scope annotation, each injection point gets a new builder instead of sharing one
     * whose intent stack can be changed.
     */
    @Provides
    fun provideTaskStackBuilder(@ApplicationContext context: Context): TaskStackBuilder =
        TaskStackBuilder.create(context)

    @Provides
    @Singleton
    @Named("appVersion")
    fun provideVersion(@ApplicationContext context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName and a missing package (the catch below) both resolve to the same
            // "Unknown" string.
            packageInfo.versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    @Provides
    @Singleton
    fun provideBackupManager(repository: CopyItemRepository, tagItemRepository: TagItemRepository) = BackupManager(repository, tagItemRepository)
}
