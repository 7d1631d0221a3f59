/*
 * Stand-in for the host server: the scheduler of the auto-scheduled tasks.
 */
package com.ibm.team.repository.service;

public interface IAsynchronousTaskSchedulerService {

    /** Stops the task with the given id of the given component; it does not run again. */
    void unschedule(String componentId, String taskId);
}
