/*
 * Declares the method through which a component injects an ActivityCrosswords's members.
 */
package com.alravik.android.crosswords.ui.activity;

public interface ActivityCrosswords_GeneratedInjector {
  void injectActivityCrosswords(ActivityCrosswords activityCrosswords);
}
