package com.mivira.logo.model;

/**
 * The key that the poster API issues; every list request sends it.
 */
public class PosterKey {
    private String key;

    public String getKey() {
        return key;
    }
}
