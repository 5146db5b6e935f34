/*
 * Provides a ViewModelProvider factory that builds KeyboardViewModel. The repositories, the
 * user-settings data store and the task stack builder arrive through constructor injection. The
 * factory passes those same references to each model it creates.
 */
package com.tordador.easycopy.keyboardService

import android.app.TaskStackBuilder

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings

import javax.inject.Inject

class MyKeyboardViewModelFactory @Inject constructor(
    private val repository: CopyItemRepository,
    private val tagItemRepository: TagItemRepository,
    private val setting: DataStore<UserSettings>,
    private val taskStackBuilder: TaskStackBuilder,

    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself still yields a
        // KeyboardViewModel.
        if (modelClass.isAssignableFrom(KeyboardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return KeyboardViewModel(
                repository,
                tagItemRepository,
                setting,
                taskStackBuilder
            ) as T
        }
        // Any other requested class is rejected here instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
