/*
 * Stand-in for the host server: a user of the server, stored as an item, which is also the record
 * of that user.
 */
package com.ibm.team.repository.common.model.impl;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorRecord;
import com.ibm.team.repository.common.IContributorUserId;
import com.ibm.team.repository.common.model.RepositoryPackage;

public class ContributorImpl extends AuditableImpl implements IContributor, IContributorRecord {

    private String userId;

    public ContributorImpl(String userId) {
        this.userId = userId;
    }

    @Override
    protected EClass eStaticClass() {
        return RepositoryPackage.CONTRIBUTOR;
    }

    public String getUserId() {
        return userId;
    }

    public List<IContributorUserId> getUserIds() {
        return Collections.<IContributorUserId> singletonList(() -> userId);
    }
}
