/*
 * Exposes KeyModule.provide() as a Factory<String>, with one shared instance reached through
 * create().
 */
package com.tordador.easycopy.screen.list.listScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on its first use, so INSTANCE is built once, lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(ListScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ListScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
