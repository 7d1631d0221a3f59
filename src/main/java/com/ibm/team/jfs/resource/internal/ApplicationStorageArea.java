package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IApplicationStorageArea;

/**
 * A Resource that is an Application Storage Area
 */
public interface ApplicationStorageArea extends Resource, ApplicationStorageAreaHandle, IApplicationStorageArea{
	
    /**
     * @return the auth key for this application storage area
     */
    public String getAuthKey();


    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.ApplicationStorageArea#getAuthKey <em>Auth Key</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.ApplicationStorageArea#getAuthKey <em>Auth Key</em>}' attribute.
     * @see #isSetAuthKey()
     * @see #unsetAuthKey()
     * @see #getAuthKey()
     */
    public void setAuthKey(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.ApplicationStorageArea#getAuthKey <em>Auth Key</em>}' attribute.
     * @see #isSetAuthKey()
     * @see #getAuthKey()
     * @see #setAuthKey(String)
     */
    public void unsetAuthKey();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.ApplicationStorageArea#getAuthKey <em>Auth Key</em>}' attribute is set.
     * @return whether the value of the '<em>Auth Key</em>' attribute is set.
     * @see #unsetAuthKey()
     * @see #getAuthKey()
     * @see #setAuthKey(String)
     */
    public boolean isSetAuthKey();
}
