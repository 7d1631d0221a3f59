/*
 * Stand-in for the host server: the current user holds no licence for what was asked.
 */
package com.ibm.team.repository.common;

public class LicenseNotGrantedException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public LicenseNotGrantedException(String message) {
        super(message);
    }
}
