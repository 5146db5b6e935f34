package com.tordador.easycopy;

/**
 * MainActivity is injected through ActivityC, which extends this interface.
 */
public interface MainActivity_GeneratedInjector {
  // Injects the hilt field members into MainActivity.
  void injectMainActivity(MainActivity mainActivity);
}
