/*
 * Stand-in for the host server: the checked exception of repository calls.
 */
package com.ibm.team.repository.common;

public class TeamRepositoryException extends Exception {

    private static final long serialVersionUID = 1L;

    public TeamRepositoryException(String message) {
        super(message);
    }

    public TeamRepositoryException(Throwable cause) {
        super(cause);
    }

    public TeamRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
