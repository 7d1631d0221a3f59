package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.internal.ResourceHandle;
import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.model.impl.AuditableHandleImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Resource Handle</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ResourceHandleImpl extends AuditableHandleImpl implements ResourceHandle {
    /**
     * @generated
     */
    protected ResourceHandleImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ResourcePackage.Literals.RESOURCE_HANDLE;
    }

} //ResourceHandleImpl
