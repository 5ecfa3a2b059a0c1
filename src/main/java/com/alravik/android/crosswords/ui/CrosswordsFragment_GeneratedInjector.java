/*
 * Declares the method through which a component injects a CrosswordsFragment's members.
 */
package com.alravik.android.crosswords.ui;

public interface CrosswordsFragment_GeneratedInjector {
  void injectCrosswordsFragment(CrosswordsFragment crosswordsFragment);
}
