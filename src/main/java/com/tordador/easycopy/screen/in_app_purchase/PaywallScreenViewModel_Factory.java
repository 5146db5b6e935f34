/*
 * Creates PaywallScreenViewModel instances, which need no dependencies, so get simply calls the
 * no-argument constructor.
 */
package com.tordador.easycopy.screen.in_app_purchase;

import dagger.internal.Factory;

public final class PaywallScreenViewModel_Factory implements Factory<PaywallScreenViewModel> {
  @Override
  public PaywallScreenViewModel get() {
    return newInstance();
  }

  /**
   * Every caller receives the same stateless factory, held lazily in InstanceHolder.
   */
  public static PaywallScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaywallScreenViewModel newInstance() {
    return new PaywallScreenViewModel();
  }

  private static final class InstanceHolder {
    private static final PaywallScreenViewModel_Factory INSTANCE = new PaywallScreenViewModel_Factory();
  }
}
