package com.tordador.easycopy;

/**
 * MyApp is injected through SingletonC, the root component extending this interface.
 */
public interface MyApp_GeneratedInjector {
  // Injects the hilt field members into MyApp.
  void injectMyApp(MyApp myApp);
}
