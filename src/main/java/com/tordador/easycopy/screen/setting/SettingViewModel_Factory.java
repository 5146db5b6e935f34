/*
 * Builds SettingViewModel instances from a settings DataStore and an app version string. Both come
 * from providers that are read on each get(), and then newInstance() calls the constructor.
 */
package com.tordador.easycopy.screen.setting;

import androidx.datastore.core.DataStore;

import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<DataStore<UserSettings>> settingProvider;

  /**
   * Supplies the version text passed as the constructor's second argument.
   */
  private final Provider<String> appVersionProvider;

  public SettingViewModel_Factory(Provider<DataStore<UserSettings>> settingProvider,
      Provider<String> appVersionProvider) {
    this.settingProvider = settingProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public SettingViewModel get() {
    // The settings store goes first and the version string second, matching the constructor. Each
    // call returns a new view model.
    return newInstance(settingProvider.get(), appVersionProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<DataStore<UserSettings>> settingProvider,
      Provider<String> appVersionProvider) {
    return new SettingViewModel_Factory(settingProvider, appVersionProvider);
  }

  public static SettingViewModel newInstance(DataStore<UserSettings> setting,
      String appVersion) {
    return new SettingViewModel(setting, appVersion);
  }
}
