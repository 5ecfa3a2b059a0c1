package com.alravik.android.configuration.entities;

import java.util.Map;

/**
 * The ad settings sent from the Dart side: the ad unit path and the targeting key-values.
 */
public interface AdConfiguration {

    String getAdUnitPath();

    Map<String, String> getTargeting();
}
