/*
 * Stand-in for the host server: the allowance of the current thread to write items while the server migrates.
 */
package com.ibm.team.repository.migration;

public final class ItemWriteAccessController {

    private static final ThreadLocal<Boolean> ALLOWED = new ThreadLocal<Boolean>();

    private ItemWriteAccessController() {
    }

    /** Allows the current thread to write; returns the allowance it had. */
    public static Boolean setCurrentThreadAllowedAccess() {
        Boolean previous = ALLOWED.get();
        ALLOWED.set(Boolean.TRUE);
        return previous;
    }

    public static void resetCurrentThreadAllowedAccess(Boolean previous) {
        ALLOWED.set(previous);
    }
}
