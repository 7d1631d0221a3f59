/*
 * Stand-in for the host server: a counter that records a value and the range it has taken.
 */
package com.ibm.team.repository.service.internal.counters;

public interface IRangeCounter {

    double getValue();

    double getMinimum();

    double getMaximum();
}
