/*
 * Stand-in for the host server: the counters that services publish.
 */
package com.ibm.team.repository.service.internal.counters;

public interface ICounterService {

    /** The counter of the given group, name and facet; the same triple gives the same counter. */
    IRangeCounter createRangeCounter(String group, String name, String facet);

    void updateCounter(IRangeCounter counter, double value);
}
