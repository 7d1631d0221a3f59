package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.internal.Ancestor;
import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.model.impl.HelperImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Ancestor</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.team.jfs.resource.internal.impl.AncestorImpl#getHref <em>Href</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AncestorImpl extends HelperImpl implements Ancestor {
    // BEGIN GENERATED ALL_FLAGS and _ESETFLAG
    /**
     * A flags word containing information about all features, each containing a bit with the appropriate {@link #HREF_ESETFLAG} value.
     * @see #HREF_ESETFLAG
     */
    protected int ALL_FLAGS = 0;

    // The default value of the '{@link #getHref() <em>Href</em>}' attribute.
    protected static final String HREF_EDEFAULT = null;

    // The cached value of the '{@link #getHref() <em>Href</em>}' attribute.
    protected String href = HREF_EDEFAULT;

    /**
     * The flag meaning that the multiplicity value of the feature was set.
     * @see #isSetHref()
     * @see #unsetHref()
     */
    protected static final int HREF_ESETFLAG = (1 << 1);

    // END GENERATED ALL_FLAGS and _ESETFLAG
 
    /**
     * Shift between the model's feature IDs and the local ID ANCESTOR__HREF used for
     * the href feature in the switches below.
     */
    // BEGIN GENERATED ECORE-DEPENDENT FLAGS
    // BEGIN GENERATED OFFSET_CORRECTION
    private static final int EOFFSET_CORRECTION = ResourcePackage.Literals.ANCESTOR.getFeatureID(ResourcePackage.Literals.ANCESTOR__HREF) - ResourcePackage.ANCESTOR__HREF;
    // END GENERATED OFFSET_CORRECTION
 
    // END GENERATED ECORE-DEPENDENT FLAGS

    /**
     * @generated
     */
    protected AncestorImpl() {
        super();
    }

    // BEGIN GENERATED STATIC_EFEATURE_ACCESSES

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return ResourcePackage.Literals.ANCESTOR;
    }
    // END GENERATED STATIC_EFEATURE_ACCESSES

    /**
     * @generated
     */
    public String getHref() {
        return href;
    }

    /**
     * @generated
     */
    public void setHref(String newHref) {
        String oldHref = href;
        href = newHref;
        boolean oldHrefESet = (ALL_FLAGS & HREF_ESETFLAG) != 0;
        ALL_FLAGS |= HREF_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.ANCESTOR__HREF + EOFFSET_CORRECTION, oldHref, href, !oldHrefESet));
    }

    /**
     * @generated
     */
    public void unsetHref() {
        String oldHref = href;
        boolean oldHrefESet = (ALL_FLAGS & HREF_ESETFLAG) != 0;
        href = HREF_EDEFAULT;
        ALL_FLAGS &= ~HREF_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.ANCESTOR__HREF + EOFFSET_CORRECTION, oldHref, HREF_EDEFAULT, oldHrefESet));
    }

    /**
     * @generated
     */
    public boolean isSetHref() {
        if ((ALL_FLAGS & HREF_ESETFLAG) != 0)
            return true;
        return false;
    }

    /**
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID - EOFFSET_CORRECTION) {
        case ResourcePackage.ANCESTOR__HREF:
            return getHref();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID - EOFFSET_CORRECTION) {
        case ResourcePackage.ANCESTOR__HREF:
            setHref((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
        case ResourcePackage.ANCESTOR__HREF:
            unsetHref();
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
        case ResourcePackage.ANCESTOR__HREF:
            return isSetHref();
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if (baseClass == Ancestor.class) {
            switch (baseFeatureID - EOFFSET_CORRECTION) {
                case ResourcePackage.ANCESTOR__HREF:
                    return ResourcePackage.ANCESTOR__HREF + EOFFSET_CORRECTION;
                default:
                    return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (href: ");
        if ((ALL_FLAGS & HREF_ESETFLAG) != 0)
            result.append(href);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //AncestorImpl
