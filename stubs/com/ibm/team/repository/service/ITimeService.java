/*
 * Stand-in for the host server: the server's clock.
 */
package com.ibm.team.repository.service;

public interface ITimeService {

    long getCurrentTimeMillis();
}
