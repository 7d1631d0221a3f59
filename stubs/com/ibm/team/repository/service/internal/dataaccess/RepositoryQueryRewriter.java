/*
 * Stand-in for the host server: rewrites queries for the given schemas.
 */
package com.ibm.team.repository.service.internal.dataaccess;

import com.ibm.team.repository.service.internal.rdbmodel.Schema;

public class RepositoryQueryRewriter {

    public RepositoryQueryRewriter(Schema[] schemas) {
    }
}
