/*
 * Stand-in for the host server: a save that breaks a rule of the repository, such as a second item at the same URI.
 */
package com.ibm.team.repository.common;

public class InternalRepositoryException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public InternalRepositoryException(String message) {
        super(message);
    }
}
