/*
 * Stand-in for the host server: imports item states, keeping their ids.
 */
package com.ibm.team.repository.service.internal;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.internal.dataaccess.ItemImportStatus;

public interface IRepositoryImportService {

    void importAuditableCurrent(IAuditable state, ItemImportStatus status) throws TeamRepositoryException;

    void importNewAuditableCurrent(IAuditable state) throws TeamRepositoryException;
}
