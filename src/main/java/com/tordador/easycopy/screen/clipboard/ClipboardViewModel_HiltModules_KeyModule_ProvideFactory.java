/*
 * Supplies the ClipboardViewModel key string to Dagger through one shared factory object.
 */
package com.tordador.easycopy.screen.clipboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClipboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClipboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the shared instance until create first touches it, and JVM
   * class initialization ensures that creation happens once.
   */
  private static final class InstanceHolder {
    private static final ClipboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
