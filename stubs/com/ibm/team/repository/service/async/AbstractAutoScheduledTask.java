/*
 * Stand-in for the host server: the base class of a task that the host's scheduler runs again and
 * again. After each run the scheduler asks getFixedDelay(): 0 runs it again at once, a negative
 * delay stops it.
 */
package com.ibm.team.repository.service.async;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.AbstractService;

public abstract class AbstractAutoScheduledTask extends AbstractService {

    public static final String COMPONENT_ID = "com.ibm.team.jfs"; //$NON-NLS-1$

    public abstract String getTaskId();

    protected abstract void runTask() throws TeamRepositoryException;

    /** What the scheduler calls for one run. */
    public final void execute() throws TeamRepositoryException {
        runTask();
    }

    public String getComponentId() {
        return COMPONENT_ID;
    }

    /** The delay before the next run, in seconds; the configured delay unless a task decides. */
    public long getFixedDelay() {
        return getConfiguredDelay();
    }

    /** The setting {@code <taskId>.fixedDelay} in seconds, default 60; also the delay of the first run. */
    public final long getConfiguredDelay() {
        Long delay = getLongConfigProperty(getTaskId() + ".fixedDelay"); //$NON-NLS-1$
        return delay == null ? 60 : delay.longValue();
    }
}
