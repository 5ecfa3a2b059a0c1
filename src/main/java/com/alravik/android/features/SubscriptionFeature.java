package com.alravik.android.features;

/**
 * The subscription features the app checks access for, each with the id used to look it up.
 */
public enum SubscriptionFeature {
    AdFree("adFree"),
    Puzzle("puzzle");

    private final String id;

    SubscriptionFeature(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
