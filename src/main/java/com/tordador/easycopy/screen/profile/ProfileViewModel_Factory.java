package com.tordador.easycopy.screen.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ProfileViewModel. The BackupManager is fetched from
 * backupManagerProvider at that moment, not when the factory is constructed.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<BackupManager> backupManagerProvider;

  public ProfileViewModel_Factory(Provider<BackupManager> backupManagerProvider) {
    this.backupManagerProvider = backupManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(backupManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<BackupManager> backupManagerProvider) {
    return new ProfileViewModel_Factory(backupManagerProvider);
  }

  public static ProfileViewModel newInstance(BackupManager backupManager) {
    return new ProfileViewModel(backupManager);
  }
}
