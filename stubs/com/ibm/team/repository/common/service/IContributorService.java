/*
 * Stand-in for the host server: the users of the server and their URIs.
 */
package com.ibm.team.repository.common.service;

import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IContributorRecordHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.model.ContributorIdentity;

public interface IContributorService {

    String getURIForContributor(IContributorHandle contributor) throws TeamRepositoryException;

    String getURIForUserId(String userId) throws TeamRepositoryException;

    IContributorRecordHandle fetchContributorRecordByIdentity(ContributorIdentity identity) throws TeamRepositoryException;
}
