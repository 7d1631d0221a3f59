package com.ibm.team.jfs.common.internal.concurrent;

/**
 * Directive to be timestamped at the point of publication.
 *
 */
public interface Timeable {
    /**
     * Get timestamp.
     * @return epoch of execution
     */
    long getTimestamp();
}
