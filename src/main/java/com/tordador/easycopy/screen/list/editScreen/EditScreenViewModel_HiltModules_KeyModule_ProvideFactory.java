/*
 * Provides the EditScreenViewModel key string to Dagger from one shared factory object.
 */
package com.tordador.easycopy.screen.list.editScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building the shared factory until create first reads INSTANCE, and
   * class initialization then guarantees a single instance.
   */
  private static final class InstanceHolder {
    private static final EditScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
