/*
 * Stand-in for the host server: a working copy saved over a state that is no longer the current one.
 */
package com.ibm.team.repository.common;

public class StaleDataException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public StaleDataException(String message) {
        super(message);
    }
}
