/*
 * Stand-in for the host server: the handle of a user of the server, and of the record of that user.
 */
package com.ibm.team.repository.common.model.impl;

import com.ibm.team.repository.common.IContributorRecordHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.Contributor;
import com.ibm.team.repository.common.model.RepositoryPackage;

public class ContributorHandleImpl implements Contributor, IContributorRecordHandle {

    private final UUID itemId;

    public ContributorHandleImpl(UUID itemId) {
        this.itemId = itemId;
    }

    public UUID getItemId() {
        return itemId;
    }

    public UUID getStateId() {
        return null;
    }

    public IItemType getItemType() {
        return IItemType.IRegistry.INSTANCE.getItemType("Contributor", RepositoryPackage.eNS_URI); //$NON-NLS-1$
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContributorHandleImpl && ((ContributorHandleImpl) other).itemId.equals(itemId);
    }

    @Override
    public int hashCode() {
        return itemId.hashCode();
    }
}
