/*
 * Registers TagScreenViewModel for Hilt's view-model lookup. BindsModule adds the instance to a
 * ViewModel map under its fully qualified class name, and KeyModule adds the same name to a key
 * set.
 */
package com.tordador.easycopy.screen.tag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TagScreenViewModel_HiltModules {
  private TagScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @StringKey("com.tordador.easycopy.screen.tag.TagScreenViewModel")
    public abstract ViewModel binds(TagScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey on BindsModule.binds, because the key set entry and the map
      // entry are paired by this string.
      return "com.tordador.easycopy.screen.tag.TagScreenViewModel";
    }
  }
}
