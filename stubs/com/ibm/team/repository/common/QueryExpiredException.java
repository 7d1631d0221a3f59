/*
 * Stand-in for the host server: a query results token that is unknown or has expired.
 */
package com.ibm.team.repository.common;

public class QueryExpiredException extends TeamRepositoryException {

    private static final long serialVersionUID = 1L;

    public QueryExpiredException(String token) {
        super("Query results expired or unknown: " + token); //$NON-NLS-1$
    }
}
