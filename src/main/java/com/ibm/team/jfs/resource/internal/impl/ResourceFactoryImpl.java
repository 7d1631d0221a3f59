package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.internal.ApplicationStorageArea;
import com.ibm.team.jfs.resource.internal.ApplicationStorageAreaHandle;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.internal.ResourceFactory;
import com.ibm.team.jfs.resource.internal.ResourceHandle;
import com.ibm.team.jfs.resource.internal.ResourcePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ResourceFactoryImpl extends EFactoryImpl implements ResourceFactory {
    /**
     * Creates the default factory implementation. It must not read ResourcePackage.eINSTANCE,
     * whose initialization creates this factory.
     * @generated
     */
    public static ResourceFactory init() {
        ResourceFactory theResourceFactory = (ResourceFactory)EPackage.Registry.INSTANCE.getEFactory(ResourcePackage.eNS_URI);
        if (theResourceFactory != null) {
            return theResourceFactory;
        }
        return new ResourceFactoryImpl();
    }

    /**
     * @generated
     */
    public ResourceFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case ResourcePackage.RESOURCE: return (EObject)createResource();
            case ResourcePackage.RESOURCE_HANDLE: return (EObject)createResourceHandle();
            case ResourcePackage.APPLICATION_STORAGE_AREA: return (EObject)createApplicationStorageArea();
            case ResourcePackage.APPLICATION_STORAGE_AREA_HANDLE: return (EObject)createApplicationStorageAreaHandle();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * @generated
     */
    public Resource createResource() {
        ResourceImpl resource = new ResourceImpl();
        return resource;
    }

    /**
     * @generated
     */
    public ResourceHandle createResourceHandle() {
        ResourceHandleImpl resourceHandle = new ResourceHandleImpl();
        return resourceHandle;
    }

    /**
     * @generated
     */
    public ApplicationStorageArea createApplicationStorageArea() {
        ApplicationStorageAreaImpl applicationStorageArea = new ApplicationStorageAreaImpl();
        return applicationStorageArea;
    }

    /**
     * @generated
     */
    public ApplicationStorageAreaHandle createApplicationStorageAreaHandle() {
        ApplicationStorageAreaHandleImpl applicationStorageAreaHandle = new ApplicationStorageAreaHandleImpl();
        return applicationStorageAreaHandle;
    }

    /**
     * @generated
     */
    public ResourcePackage getResourcePackage() {
        return (ResourcePackage)getEPackage();
    }

} //ResourceFactoryImpl
