/*
 * Hands Dagger the PaywallScreenViewModel key string through a single shared factory instance.
 */
package com.tordador.easycopy.screen.in_app_purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaywallScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Passes the KeyModule string through Dagger's null check, which throws if the provides method
   * returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaywallScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaywallScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
