/*
 * Stand-in for the host server: URI helpers.
 */
package com.ibm.team.repository.common.transport;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class UriUtil {

    private UriUtil() {
    }

    /** Decodes the %-escapes of a URI segment (UTF-8). */
    public static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
