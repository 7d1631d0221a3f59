package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IApplicationStorageAreaHandle;
import com.ibm.team.jfs.resource.internal.ApplicationStorageArea;
import com.ibm.team.jfs.resource.internal.ApplicationStorageAreaHandle;
import com.ibm.team.jfs.resource.internal.ResourcePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Application Storage Area</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.team.jfs.resource.internal.impl.ApplicationStorageAreaImpl#getAuthKey <em>Auth Key</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ApplicationStorageAreaImpl extends ResourceImpl implements ApplicationStorageArea {
    /**
     * The default value of the '{@link #getAuthKey() <em>Auth Key</em>}' attribute.
     * @see #getAuthKey()
     * @generated
     * @ordered
     */
    protected static final String AUTH_KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAuthKey() <em>Auth Key</em>}' attribute.
     * @see #getAuthKey()
     * @generated
     * @ordered
     */
    protected String authKey = AUTH_KEY_EDEFAULT;

    /**
     * The flag meaning that the multiplicity value of the feature was set.
     * @see #isSetAuthKey()
     * @see #unsetAuthKey()
     */
    protected static final int AUTH_KEY_ESETFLAG = (1 << 26);

    /**
     * Shift between the model's feature IDs and the local ID APPLICATION_STORAGE_AREA__AUTH_KEY
     * used for the auth key feature in the switches below.
     */
    private static final int EOFFSET_CORRECTION = ResourcePackage.Literals.APPLICATION_STORAGE_AREA.getFeatureID(ResourcePackage.Literals.APPLICATION_STORAGE_AREA__AUTH_KEY) - ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY;

    /**
     * @generated
     */
    protected ApplicationStorageAreaImpl() {
        super();
    }

    // BEGIN GENERATED STATIC_EFEATURE_ACCESSES

    @Override
    protected EClass eStaticClass() {
        return ResourcePackage.Literals.APPLICATION_STORAGE_AREA;
    }
    // END GENERATED STATIC_EFEATURE_ACCESSES

    /**
     * @generated NOT
     */
    public String getAuthKey() {
        return authKey;
    }

    /**
     * @generated NOT
     */
    public void setAuthKey(String newAuthKey) {
        String oldAuthKey = authKey;
        authKey = newAuthKey;
        boolean oldAuthKeyESet = (ALL_FLAGS & AUTH_KEY_ESETFLAG) != 0;
        ALL_FLAGS |= AUTH_KEY_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY + EOFFSET_CORRECTION, oldAuthKey, authKey, !oldAuthKeyESet));
    }

    /**
     * @generated NOT
     */
    public void unsetAuthKey() {
        String oldAuthKey = authKey;
        boolean oldAuthKeyESet = (ALL_FLAGS & AUTH_KEY_ESETFLAG) != 0;
        authKey = AUTH_KEY_EDEFAULT;
        ALL_FLAGS &= ~AUTH_KEY_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY + EOFFSET_CORRECTION, oldAuthKey, AUTH_KEY_EDEFAULT, oldAuthKeyESet));
    }

    /**
     * @generated NOT
     */
    @Override
    public boolean isApplicationStorageArea()
    {
    	return true;
    }

    /**
     * @generated NOT
     */
    public boolean isSetAuthKey() {
        return (ALL_FLAGS & AUTH_KEY_ESETFLAG) != 0;
    }

    /**
     * @generated NOT
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY:
                return getAuthKey();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * @generated NOT
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY:
                setAuthKey((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * @generated NOT
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY:
                unsetAuthKey();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * @generated NOT
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY:
                return isSetAuthKey();
        }
        return super.eIsSet(featureID);
    }

    /**
     * @generated NOT
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == IApplicationStorageAreaHandle.class) {
			return -1;
		}
		if (baseClass == ApplicationStorageAreaHandle.class) {
			return -1;
		}
		if (baseClass == IApplicationStorageArea.class) {
			return -1;
		}
		if (baseClass == ApplicationStorageArea.class) {
			switch (baseFeatureID - EOFFSET_CORRECTION) {
				case ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY: return ResourcePackage.APPLICATION_STORAGE_AREA__AUTH_KEY + EOFFSET_CORRECTION;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

    /**
     * @generated NOT
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (authKey: ");
        if ((ALL_FLAGS & AUTH_KEY_ESETFLAG) != 0)
            result.append(authKey);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //ApplicationStorageAreaImpl
