/*
 * Creates EditScreenViewModel instances from four providers: the copy-item repository, the tag
 * repository, a SavedStateHandle and the UserSettings DataStore. The providers are stored at
 * construction. get reads each one once and passes the results through newInstance to the
 * constructor.
 */
package com.tordador.easycopy.screen.list.editScreen;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.repository.TagItemRepository;
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditScreenViewModel_Factory implements Factory<EditScreenViewModel> {
  private final Provider<CopyItemRepository> repositoryProvider;

  private final Provider<TagItemRepository> tagItemRepositoryProvider;

  /**
   * The SavedStateHandle comes from a provider like the other inputs, so each get receives
   * whichever handle the provider supplies for that request rather than one fixed when the factory
   * was created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DataStore<UserSettings>> settingDataStoreProvider;

  public EditScreenViewModel_Factory(Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStore<UserSettings>> settingDataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tagItemRepositoryProvider = tagItemRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingDataStoreProvider = settingDataStoreProvider;
  }

  /**
   * The provider calls run left to right in the argument list, matching the constructor's
   * parameter order: repository, tags, saved state, settings.
   */
  @Override
  public EditScreenViewModel get() {
    return newInstance(repositoryProvider.get(), tagItemRepositoryProvider.get(), savedStateHandleProvider.get(), settingDataStoreProvider.get());
  }

  public static EditScreenViewModel_Factory create(
      Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStore<UserSettings>> settingDataStoreProvider) {
    return new EditScreenViewModel_Factory(repositoryProvider, tagItemRepositoryProvider, savedStateHandleProvider, settingDataStoreProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies. Its parameters
   * must stay in step with the constructor's.
   */
  public static EditScreenViewModel newInstance(CopyItemRepository repository,
      TagItemRepository tagItemRepository, SavedStateHandle savedStateHandle,
      DataStore<UserSettings> settingDataStore) {
    return new EditScreenViewModel(repository, tagItemRepository, savedStateHandle, settingDataStore);
  }
}
