/*
 * Adds PaywallScreenViewModel to Hilt's view model map under its full class name, and adds that
 * same name to the set of known keys.
 */
package com.tordador.easycopy.screen.in_app_purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaywallScreenViewModel_HiltModules {
  private PaywallScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string in KeyModule.provide character for character. Changing the
     * class's package or name means editing both.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @StringKey("com.tordador.easycopy.screen.in_app_purchase.PaywallScreenViewModel")
    public abstract ViewModel binds(PaywallScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoSet
    public static String provide() {
      return "com.tordador.easycopy.screen.in_app_purchase.PaywallScreenViewModel";
    }
  }
}
