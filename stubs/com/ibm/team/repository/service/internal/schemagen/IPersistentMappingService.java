/*
 * Stand-in for the host server: the repository properties of the resource service (a null value removes one).
 */
package com.ibm.team.repository.service.internal.schemagen;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdbmodel.Schema;

public interface IPersistentMappingService {

    Schema getSchema();

    String getPropertyForResourceService(String key, RepositoryQueryRewriter rewriter) throws TeamRepositoryException;

    void setPropertyForResourceService(String key, String value, RepositoryQueryRewriter rewriter) throws TeamRepositoryException;
}
