/*
 * Stand-in for the host server: tells whether a migration of the server runs.
 */
package com.ibm.team.repository.migration;

public interface IMigrationProgressService {

    boolean isMigrationInProgress();
}
