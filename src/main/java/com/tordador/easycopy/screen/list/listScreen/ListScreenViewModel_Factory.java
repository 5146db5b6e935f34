/*
 * Builds ListScreenViewModel instances for dependency injection by holding one Provider per
 * constructor argument. create() wraps the four providers in a factory, and get() pulls a value
 * from each provider and passes them to newInstance(), which is the one place the constructor is
 * called.
 */
package com.tordador.easycopy.screen.list.listScreen;

import androidx.datastore.core.DataStore;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.repository.TagItemRepository;
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;
import com.tordador.easycopy.utils.ClipboardHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListScreenViewModel_Factory implements Factory<ListScreenViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is fetched when get() runs, not
   * when the factory is built.
   */
  private final Provider<CopyItemRepository> repositoryProvider;

  private final Provider<TagItemRepository> tagItemRepositoryProvider;

  private final Provider<ClipboardHelper> clipboardHelperProvider;

  private final Provider<DataStore<UserSettings>> settingProvider;

  public ListScreenViewModel_Factory(Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<ClipboardHelper> clipboardHelperProvider,
      Provider<DataStore<UserSettings>> settingProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tagItemRepositoryProvider = tagItemRepositoryProvider;
    this.clipboardHelperProvider = clipboardHelperProvider;
    this.settingProvider = settingProvider;
  }

  @Override
  public ListScreenViewModel get() {
    // The arguments follow the constructor order: repository, tag repository, clipboard helper,
    // then settings store. Each call returns a new view model.
    return newInstance(repositoryProvider.get(), tagItemRepositoryProvider.get(), clipboardHelperProvider.get(), settingProvider.get());
  }

  public static ListScreenViewModel_Factory create(
      Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<ClipboardHelper> clipboardHelperProvider,
      Provider<DataStore<UserSettings>> settingProvider) {
    return new ListScreenViewModel_Factory(repositoryProvider, tagItemRepositoryProvider, clipboardHelperProvider, settingProvider);
  }

  /**
   * Lets a caller that already holds the four values build the view model without any providers.
   */
  public static ListScreenViewModel newInstance(CopyItemRepository repository,
      TagItemRepository tagItemRepository, ClipboardHelper clipboardHelper,
      DataStore<UserSettings> setting) {
    return new ListScreenViewModel(repository, tagItemRepository, clipboardHelper, setting);
  }
}
