/*
 * Creates ClipboardViewModel instances from three providers: the copy-item repository, the
 * UserSettings DataStore and a ClipboardHelper. The providers are stored at construction and are
 * only read when get builds a view model.
 */
package com.tordador.easycopy.screen.clipboard;

import androidx.datastore.core.DataStore;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;
import com.tordador.easycopy.utils.ClipboardHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardViewModel_Factory implements Factory<ClipboardViewModel> {
  private final Provider<CopyItemRepository> repositoryProvider;

  private final Provider<DataStore<UserSettings>> settingDataStoreProvider;

  private final Provider<ClipboardHelper> clipboardHelperProvider;

  public ClipboardViewModel_Factory(Provider<CopyItemRepository> repositoryProvider,
      Provider<DataStore<UserSettings>> settingDataStoreProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingDataStoreProvider = settingDataStoreProvider;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  /**
   * Pulls one value from each provider on every call, in argument order, so each view model gets
   * whatever the providers supply at that moment.
   */
  @Override
  public ClipboardViewModel get() {
    return newInstance(repositoryProvider.get(), settingDataStoreProvider.get(), clipboardHelperProvider.get());
  }

  public static ClipboardViewModel_Factory create(
      Provider<CopyItemRepository> repositoryProvider,
      Provider<DataStore<UserSettings>> settingDataStoreProvider,
      Provider<ClipboardHelper> clipboardHelperProvider) {
    return new ClipboardViewModel_Factory(repositoryProvider, settingDataStoreProvider, clipboardHelperProvider);
  }

  /**
   * Builds a view model from values already in hand, bypassing the providers. get uses it, and it
   * can also be called on its own.
   */
  public static ClipboardViewModel newInstance(CopyItemRepository repository,
      DataStore<UserSettings> settingDataStore, ClipboardHelper clipboardHelper) {
    return new ClipboardViewModel(repository, settingDataStore, clipboardHelper);
  }
}
