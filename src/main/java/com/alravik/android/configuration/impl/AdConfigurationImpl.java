package com.alravik.android.configuration.impl;

import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an AdConfiguration from the map sent over the config channel.
 */
public class AdConfigurationImpl implements AdConfiguration {

    private static final String AD_UNIT_PATH = "adUnitPath";
    private static final String TARGETING = "targeting";

    private String adUnitPath;
    private Map<String, String> targeting = new HashMap<>();

    public AdConfigurationImpl() {
    }

    @Override
    public String getAdUnitPath() {
        return adUnitPath;
    }

    @Override
    public Map<String, String> getTargeting() {
        return targeting;
    }

    /**
     * Reads "adUnitPath" (required, a non-empty String) and "targeting" (optional, a Map whose
     * values are kept as String.valueOf). Nothing is changed when the map is invalid.
     *
     * @param map the raw configuration
     * @return this object
     * @throws InvalidEntityException if the map is null, adUnitPath is missing, empty or not a
     *                                String, or targeting is not a Map
     */
    public AdConfiguration transform(Map<String, Object> map) throws InvalidEntityException {
        if (map == null) {
            throw new InvalidEntityException("missing ad configuration");
        }
        Object path = map.get(AD_UNIT_PATH);
        if (!(path instanceof String) || ((String) path).isEmpty()) {
            throw new InvalidEntityException("missing or invalid " + AD_UNIT_PATH);
        }
        Object rawTargeting = map.get(TARGETING);
        Map<String, String> newTargeting = new HashMap<>();
        if (rawTargeting != null) {
            if (!(rawTargeting instanceof Map)) {
                throw new InvalidEntityException("invalid " + TARGETING);
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) rawTargeting).entrySet()) {
                newTargeting.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        this.adUnitPath = (String) path;
        this.targeting = newTargeting;
        return this;
    }
}
