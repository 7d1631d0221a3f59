/*
 * Stand-in for the host server: the EMF package of the item model base that the project's models
 * extend. Its classes give the inherited features, in this order: ItemHandle (4), Item (12 more),
 * Auditable (4 more), SimpleItem (1 more), Helper (1); and the Contributor item.
 */
package com.ibm.team.repository.common.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public final class RepositoryPackage {

    public static final String eNS_URI = "com.ibm.team.repository"; //$NON-NLS-1$

    public static final EPackage eINSTANCE;
    public static final EClass ITEM_HANDLE;
    public static final EClass ITEM;
    public static final EClass AUDITABLE_HANDLE;
    public static final EClass AUDITABLE;
    public static final EClass SIMPLE_ITEM_HANDLE;
    public static final EClass SIMPLE_ITEM;
    public static final EClass HELPER;
    public static final EClass CONTRIBUTOR;

    static {
        EcoreFactory f = EcoreFactory.eINSTANCE;
        EPackage p = f.createEPackage();
        p.setName("repository"); //$NON-NLS-1$
        p.setNsPrefix("repository"); //$NON-NLS-1$
        p.setNsURI(eNS_URI);
        ITEM_HANDLE = eClass(p, "ItemHandle", true, "stateId", "itemId", "origin", "immutable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        ITEM = eClass(p, "Item", true, "contextId", "modified", "modifiedBy", "workingCopy", "stringExtensions", "intExtensions", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                "booleanExtensions", "timestampExtensions", "longExtensions", "largeStringExtensions", "mediumStringExtensions", "bigDecimalExtensions"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        ITEM.getESuperTypes().add(ITEM_HANDLE);
        AUDITABLE_HANDLE = eClass(p, "AuditableHandle", false); //$NON-NLS-1$
        AUDITABLE_HANDLE.getESuperTypes().add(ITEM_HANDLE);
        AUDITABLE = eClass(p, "Auditable", true, "mergePredecessor", "workingCopyPredecessor", "workingCopyMergePredecessor", "predecessor"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        AUDITABLE.getESuperTypes().add(ITEM);
        AUDITABLE.getESuperTypes().add(AUDITABLE_HANDLE);
        SIMPLE_ITEM_HANDLE = eClass(p, "SimpleItemHandle", false); //$NON-NLS-1$
        SIMPLE_ITEM_HANDLE.getESuperTypes().add(ITEM_HANDLE);
        SIMPLE_ITEM = eClass(p, "SimpleItem", true, "predecessor"); //$NON-NLS-1$ //$NON-NLS-2$
        SIMPLE_ITEM.getESuperTypes().add(ITEM);
        SIMPLE_ITEM.getESuperTypes().add(SIMPLE_ITEM_HANDLE);
        HELPER = eClass(p, "Helper", true, "internalId"); //$NON-NLS-1$ //$NON-NLS-2$
        CONTRIBUTOR = eClass(p, "Contributor", false, "userId"); //$NON-NLS-1$ //$NON-NLS-2$
        CONTRIBUTOR.getESuperTypes().add(AUDITABLE);
        EPackage.Registry.INSTANCE.put(eNS_URI, p);
        eINSTANCE = p;
    }

    private RepositoryPackage() {
    }

    private static EClass eClass(EPackage p, String name, boolean isAbstract, String... attributes) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setAbstract(isAbstract);
        for (String attributeName : attributes) {
            EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
            attribute.setName(attributeName);
            attribute.setEType(EcorePackage.Literals.EJAVA_OBJECT);
            eClass.getEStructuralFeatures().add(attribute);
        }
        p.getEClassifiers().add(eClass);
        return eClass;
    }
}
