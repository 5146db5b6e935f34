/*
 * Registers ClipboardViewModel with Hilt's view model lookup in two parts: a map entry that binds
 * the class as a ViewModel, and a set entry that names its key.
 */
package com.tordador.easycopy.screen.clipboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClipboardViewModel_HiltModules {
  private ClipboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide must stay identical, or the view
     * model is mapped under one name and listed under another.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @StringKey("com.tordador.easycopy.screen.clipboard.ClipboardViewModel")
    public abstract ViewModel binds(ClipboardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoSet
    public static String provide() {
      return "com.tordador.easycopy.screen.clipboard.ClipboardViewModel";
    }
  }
}
