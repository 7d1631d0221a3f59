package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IIndexer;
import com.ibm.team.repository.common.model.SimpleItem;

/**
 * Built in XML resource Indexer
 */
public interface Indexer extends SimpleItem , IndexerHandle, IIndexer{
    /**
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Indexer#getName <em>Name</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Indexer#getName <em>Name</em>}' attribute.
     * @see #isSetName()
     * @see #unsetName()
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Indexer#getName <em>Name</em>}' attribute.
     * @see #isSetName()
     * @see #getName()
     * @see #setName(String)
     * @generated
     */
    void unsetName();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Indexer#getName <em>Name</em>}' attribute is set.
     * @return whether the value of the '<em>Name</em>' attribute is set.
     * @see #unsetName()
     * @see #getName()
     * @see #setName(String)
     * @generated
     */
    boolean isSetName();

}
