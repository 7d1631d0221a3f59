/*
 * Stand-in for the host server: the base of the handle classes of auditable items.
 */
package com.ibm.team.repository.common.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.AuditableHandle;
import com.ibm.team.repository.common.model.RepositoryPackage;

public class AuditableHandleImpl extends EObjectImpl implements AuditableHandle {

    protected UUID itemId;
    protected UUID stateId;

    protected AuditableHandleImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RepositoryPackage.AUDITABLE_HANDLE;
    }

    public UUID getItemId() {
        return itemId;
    }

    public void setItemId(UUID itemId) {
        this.itemId = itemId;
    }

    public UUID getStateId() {
        return stateId;
    }

    public void setStateId(UUID stateId) {
        this.stateId = stateId;
    }

    /** The type named by this class's EClass, without its "Handle" suffix. */
    public IItemType getItemType() {
        EClass eClass = eClass();
        String name = eClass.getName();
        if (name.endsWith("Handle")) { //$NON-NLS-1$
            name = name.substring(0, name.length() - "Handle".length()); //$NON-NLS-1$
        }
        return IItemType.IRegistry.INSTANCE.getItemType(name, eClass.getEPackage().getNsURI());
    }

    @Override
    public String toString() {
        return eClass().getName() + " (itemId: " + itemId + ", stateId: " + stateId + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
