/*
 * Declares the single hook through which a MyKeyboard instance receives its injected fields.
 */
package com.tordador.easycopy.keyboardService;

public interface MyKeyboard_GeneratedInjector {
  void injectMyKeyboard(MyKeyboard myKeyboard);
}
