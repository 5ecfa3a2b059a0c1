/*
 * Declares the contract through which a component injects dependencies into an App instance.
 */
package com.prideria.crossword;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
