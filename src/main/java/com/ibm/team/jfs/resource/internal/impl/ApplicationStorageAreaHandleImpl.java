package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.internal.ApplicationStorageAreaHandle;
import com.ibm.team.jfs.resource.internal.ResourcePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Application Storage Area Handle</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ApplicationStorageAreaHandleImpl extends ResourceHandleImpl implements ApplicationStorageAreaHandle {
    /**
     * @generated
     */
    protected ApplicationStorageAreaHandleImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ResourcePackage.Literals.APPLICATION_STORAGE_AREA_HANDLE;
    }

} //ApplicationStorageAreaHandleImpl
