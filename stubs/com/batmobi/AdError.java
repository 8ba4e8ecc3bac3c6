/*
 * Stand-in for a Batmobi error.
 */
package com.batmobi;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
