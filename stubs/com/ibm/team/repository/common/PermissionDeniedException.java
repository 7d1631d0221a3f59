/*
 * Stand-in for the host server: the current user may not do what was asked.
 */
package com.ibm.team.repository.common;

public class PermissionDeniedException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public PermissionDeniedException(String message) {
        super(message);
    }
}
