/*
 * Builds MyKeyboardViewModelFactory objects from four providers: the copy-item repository, the tag
 * repository, the UserSettings DataStore and a TaskStackBuilder. The providers are stored at
 * construction, and nothing is resolved until get runs. get asks each provider once and passes the
 * four values to the constructor through newInstance.
 */
package com.tordador.easycopy.keyboardService;

import android.app.TaskStackBuilder;

import androidx.datastore.core.DataStore;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.repository.TagItemRepository;
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyKeyboardViewModelFactory_Factory implements Factory<MyKeyboardViewModelFactory> {
  private final Provider<CopyItemRepository> repositoryProvider;

  private final Provider<TagItemRepository> tagItemRepositoryProvider;

  private final Provider<DataStore<UserSettings>> settingProvider;

  private final Provider<TaskStackBuilder> taskStackBuilderProvider;

  public MyKeyboardViewModelFactory_Factory(Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<DataStore<UserSettings>> settingProvider,
      Provider<TaskStackBuilder> taskStackBuilderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tagItemRepositoryProvider = tagItemRepositoryProvider;
    this.settingProvider = settingProvider;
    this.taskStackBuilderProvider = taskStackBuilderProvider;
  }

  /**
   * Each call asks all four providers again, left to right in argument order. Whether two
   * factories share a repository or builder therefore depends only on how those providers are
   * bound.
   */
  @Override
  public MyKeyboardViewModelFactory get() {
    return newInstance(repositoryProvider.get(), tagItemRepositoryProvider.get(), settingProvider.get(), taskStackBuilderProvider.get());
  }

  public static MyKeyboardViewModelFactory_Factory create(
      Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<DataStore<UserSettings>> settingProvider,
      Provider<TaskStackBuilder> taskStackBuilderProvider) {
    return new MyKeyboardViewModelFactory_Factory(repositoryProvider, tagItemRepositoryProvider, settingProvider, taskStackBuilderProvider);
  }

  /**
   * Builds the factory from values already in hand, without going through the providers. Its
   * argument order must match the constructor's.
   */
  public static MyKeyboardViewModelFactory newInstance(CopyItemRepository repository,
      TagItemRepository tagItemRepository, DataStore<UserSettings> setting,
      TaskStackBuilder taskStackBuilder) {
    return new MyKeyboardViewModelFactory(repository, tagItemRepository, setting, taskStackBuilder);
  }
}
