package com.ibm.team.jfs.cache.service;

/**
 * Names under which cache statistics are published to JMX.
 */
public interface ICacheServiceCounters
{
    /**
     * Counter group for cache service specific performance counters. These counters are exposed to
     * JMX. This service may also expose other counters outside of this space.
     */
    public static final String COUNTER_GROUP = "Cache Service";

    /**
     * Separate local from distributed statistics within COUNTER_GROUP; the facets below say what
     * each counter measures.
     */
    public static final String COUNTER_NAME_LOCAL = "local";

    public static final String COUNTER_NAME_DISTRIB = "distributed";

    /**
     * size of cache - with a sufix that indicates size in memory / in terms of number of objects
     * etc. Number of bytes where applicable
     */
    public static final String COUNTER_FACET_SIZE = "size (in items)";

    /**
     * successful hits on cache as a percentage of total
     */
    public static final String COUNTER_FACET_RATE = "hit rate (percentage)";

}
