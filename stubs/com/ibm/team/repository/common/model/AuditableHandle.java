/*
 * Stand-in for the host server: the EMF model type of an auditable item's handle.
 */
package com.ibm.team.repository.common.model;

import org.eclipse.emf.ecore.EObject;

import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.UUID;

public interface AuditableHandle extends IAuditableHandle, EObject {

    void setStateId(UUID stateId);
}
