/*
 * Exposes KeyModule.provide() as a Factory<String>, with one shared instance reached through
 * create().
 */
package com.tordador.easycopy.screen.tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TagScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on its first use, so INSTANCE is built once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(TagScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TagScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
