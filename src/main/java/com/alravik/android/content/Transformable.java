package com.alravik.android.content;

import com.alravik.android.exceptions.InvalidEntityException;

/**
 * An entity that builds its derived fields from its raw, deserialized data.
 */
public interface Transformable {

    /**
     * Builds the derived fields from the raw data.
     *
     * @throws InvalidEntityException if the raw data is missing or invalid
     */
    void transform() throws InvalidEntityException;
}
