/*
 * Stand-in for the host server: the base of auditable item classes. A working copy is a clone of
 * the state it was taken from, of the same class, that remembers that state's id.
 */
package com.ibm.team.repository.common.model.impl;

import java.sql.Timestamp;
import java.util.Date;

import org.eclipse.emf.ecore.EClass;

import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.Auditable;
import com.ibm.team.repository.common.model.RepositoryPackage;

public class AuditableImpl extends AuditableHandleImpl implements Auditable, Cloneable {

    protected UUID contextId;
    protected Timestamp modified;
    protected IContributorHandle modifiedBy;
    protected IAuditableHandle predecessor;
    protected boolean workingCopy;
    protected UUID workingCopyPredecessor;
    protected UUID requestedStateId;
    protected Timestamp requestedModified;

    protected AuditableImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RepositoryPackage.AUDITABLE;
    }

    public UUID getContextId() {
        return contextId;
    }

    public void setContextId(UUID contextId) {
        this.contextId = contextId;
    }

    public Timestamp getModified() {
        return modified;
    }

    public void setModified(Timestamp modified) {
        this.modified = modified;
    }

    public Date modified() {
        return modified;
    }

    public IContributorHandle getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(IContributorHandle modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public IAuditableHandle getPredecessorState() {
        return predecessor;
    }

    public void setPredecessorState(IAuditableHandle predecessor) {
        this.predecessor = predecessor;
    }

    public UUID getWorkingCopyPredecessor() {
        return workingCopyPredecessor;
    }

    public UUID getRequestedStateId() {
        return requestedStateId;
    }

    public void setRequestedStateId(UUID stateId) {
        this.requestedStateId = stateId;
    }

    public Timestamp getRequestedModified() {
        return requestedModified;
    }

    public void setRequestedModified(Timestamp modified) {
        this.requestedModified = modified;
    }

    public IItemHandle getItemHandle() {
        return getItemType().createItemHandle(itemId, null);
    }

    /** A working copy of this state; one taken from a working copy keeps the same origin. */
    public AuditableImpl getWorkingCopy() {
        AuditableImpl copy = copy();
        if (!workingCopy) {
            copy.workingCopy = true;
            copy.workingCopyPredecessor = stateId;
        }
        return copy;
    }

    /** Makes this copy a stored state: no working copy, nothing requested. */
    public void stored() {
        workingCopy = false;
        workingCopyPredecessor = null;
        requestedStateId = null;
        requestedModified = null;
    }

    /** A copy of this object that shares no mutable state with it. */
    public AuditableImpl copy() {
        try {
            AuditableImpl copy = (AuditableImpl) clone();
            copy.eAdapters = null;
            copy.eContainer = null;
            copy.eProperties = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + " (modified: " + modified + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
