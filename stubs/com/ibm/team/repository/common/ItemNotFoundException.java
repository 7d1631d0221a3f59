/*
 * Stand-in for the host server: an item or state that is not stored.
 */
package com.ibm.team.repository.common;

public class ItemNotFoundException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public ItemNotFoundException(String message) {
        super(message);
    }
}
