/*
 * Fills four fields of an existing MyKeyboard rather than constructing one. The injector holds
 * four providers. injectMembers pulls one value from each and hands it to a static setter that
 * writes the matching field directly.
 */
package com.tordador.easycopy.keyboardService;

import android.app.TaskStackBuilder;

import androidx.datastore.core.DataStore;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.repository.TagItemRepository;
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyKeyboard_MembersInjector implements MembersInjector<MyKeyboard> {
  private final Provider<CopyItemRepository> repositoryProvider;

  private final Provider<TagItemRepository> tagItemRepositoryProvider;

  private final Provider<DataStore<UserSettings>> settingProvider;

  private final Provider<TaskStackBuilder> taskStackBuilderProvider;

  public MyKeyboard_MembersInjector(Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<DataStore<UserSettings>> settingProvider,
      Provider<TaskStackBuilder> taskStackBuilderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tagItemRepositoryProvider = tagItemRepositoryProvider;
    this.settingProvider = settingProvider;
    this.taskStackBuilderProvider = taskStackBuilderProvider;
  }

  public static MembersInjector<MyKeyboard> create(
      Provider<CopyItemRepository> repositoryProvider,
      Provider<TagItemRepository> tagItemRepositoryProvider,
      Provider<DataStore<UserSettings>> settingProvider,
      Provider<TaskStackBuilder> taskStackBuilderProvider) {
    return new MyKeyboard_MembersInjector(repositoryProvider, tagItemRepositoryProvider, settingProvider, taskStackBuilderProvider);
  }

  /**
   * Assigns the repository, tag repository, settings and task stack builder in that order, and no
   * setter reads another field. Calling it a second time replaces all four fields with whatever
   * the providers return at that moment.
   */
  @Override
  public void injectMembers(MyKeyboard instance) {
    injectRepository(instance, repositoryProvider.get());
    injectTagItemRepository(instance, tagItemRepositoryProvider.get());
    injectSetting(instance, settingProvider.get());
    injectTaskStackBuilder(instance, taskStackBuilderProvider.get());
  }

  /**
   * Writes the field from outside MyKeyboard, so each of the four target fields must stay visible
   * to this package; making one private breaks these setters. The value is not checked for null
   * here.
   */
  public static void injectRepository(MyKeyboard instance, CopyItemRepository repository) {
    instance.repository = repository;
  }

  public static void injectTagItemRepository(MyKeyboard instance,
      TagItemRepository tagItemRepository) {
    instance.tagItemRepository = tagItemRepository;
  }

  public static void injectSetting(MyKeyboard instance, DataStore<UserSettings> setting) {
    instance.setting = setting;
  }

  public static void injectTaskStackBuilder(MyKeyboard instance, TaskStackBuilder taskStackBuilder) {
    instance.taskStackBuilder = taskStackBuilder;
  }
}
