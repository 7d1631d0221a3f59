/*
 * Stand-in for the host server: a counter that a service updates with a value.
 */
package com.ibm.team.repository.service.internal.counters;

public interface IRangeCounter {
}
