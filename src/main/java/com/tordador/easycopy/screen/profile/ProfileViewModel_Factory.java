package com.tordador.easycopy.screen.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ProfileViewModel. The BackupManager is fetched from parserProvider at
 * that moment, not when the factory is constructed.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<BackupManager> parserProvider;

  public ProfileViewModel_Factory(Provider<BackupManager> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(parserProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<BackupManager> parserProvider) {
    return new ProfileViewModel_Factory(parserProvider);
  }

  public static ProfileViewModel newInstance(BackupManager parser) {
    return new ProfileViewModel(parser);
  }
}
