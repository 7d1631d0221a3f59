/*
 * Stand-in for the host server: an item or state id, 128 random bits written as "_" and 22
 * URL-safe base64 characters.
 */
package com.ibm.team.repository.common;

import java.security.SecureRandom;
import java.util.Base64;

public final class UUID {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String value;

    private UUID(String value) {
        this.value = value;
    }

    public static UUID generate() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return new UUID("_" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)); //$NON-NLS-1$
    }

    /** The id written as {@link #getUuidValue()} gives; a malformed value is refused. */
    public static UUID valueOf(String value) {
        if (value == null || !value.matches("_[A-Za-z0-9_-]{22}")) { //$NON-NLS-1$
            throw new IllegalArgumentException("Not a UUID: " + value); //$NON-NLS-1$
        }
        return new UUID(value);
    }

    public String getUuidValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UUID && ((UUID) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
