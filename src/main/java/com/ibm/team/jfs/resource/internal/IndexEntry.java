package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IIndexEntry;
import com.ibm.team.jfs.resource.IIndexerHandle;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.repository.common.model.SimpleItem;

import java.util.List;

public interface IndexEntry extends SimpleItem, IndexEntryHandle, IIndexEntry{
	
    /**
     * @generated
     */
    List getInternalStringTriples();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalStringTriples <em>Internal String Triples</em>}' containment reference list.
     * @generated
     * @see #isSetInternalStringTriples()
     * @see #getInternalStringTriples()
     */
    void unsetInternalStringTriples();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalStringTriples <em>Internal String Triples</em>}' containment reference list is set.
     * @return whether the value of the '<em>Internal String Triples</em>' containment reference list is set.
     * @generated
     * @see #unsetInternalStringTriples()
     * @see #getInternalStringTriples()
     */
    boolean isSetInternalStringTriples();

    /**
     * @generated
     */
    List getInternalTimestampTriples();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalTimestampTriples <em>Internal Timestamp Triples</em>}' containment reference list.
     * @generated
     * @see #isSetInternalTimestampTriples()
     * @see #getInternalTimestampTriples()
     */
    void unsetInternalTimestampTriples();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalTimestampTriples <em>Internal Timestamp Triples</em>}' containment reference list is set.
     * @return whether the value of the '<em>Internal Timestamp Triples</em>' containment reference list is set.
     * @generated
     * @see #unsetInternalTimestampTriples()
     * @see #getInternalTimestampTriples()
     */
    boolean isSetInternalTimestampTriples();

    /**
     * @generated
     */
    List getInternalBooleanTriples();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalBooleanTriples <em>Internal Boolean Triples</em>}' containment reference list.
     * @generated
     * @see #isSetInternalBooleanTriples()
     * @see #getInternalBooleanTriples()
     */
    void unsetInternalBooleanTriples();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalBooleanTriples <em>Internal Boolean Triples</em>}' containment reference list is set.
     * @return whether the value of the '<em>Internal Boolean Triples</em>' containment reference list is set.
     * @generated
     * @see #unsetInternalBooleanTriples()
     * @see #getInternalBooleanTriples()
     */
    boolean isSetInternalBooleanTriples();

    /**
     * @generated
     */
    List getInternalIntegerTriples();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalIntegerTriples <em>Internal Integer Triples</em>}' containment reference list.
     * @generated
     * @see #isSetInternalIntegerTriples()
     * @see #getInternalIntegerTriples()
     */
    void unsetInternalIntegerTriples();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalIntegerTriples <em>Internal Integer Triples</em>}' containment reference list is set.
     * @return whether the value of the '<em>Internal Integer Triples</em>' containment reference list is set.
     * @generated
     * @see #unsetInternalIntegerTriples()
     * @see #getInternalIntegerTriples()
     */
    boolean isSetInternalIntegerTriples();

    /**
     * @generated
     */
    List getInternalUrlTriples();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalUrlTriples <em>Internal Url Triples</em>}' containment reference list.
     * @generated
     * @see #isSetInternalUrlTriples()
     * @see #getInternalUrlTriples()
     */
    void unsetInternalUrlTriples();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getInternalUrlTriples <em>Internal Url Triples</em>}' containment reference list is set.
     * @return whether the value of the '<em>Internal Url Triples</em>' containment reference list is set.
     * @generated
     * @see #unsetInternalUrlTriples()
     * @see #getInternalUrlTriples()
     */
    boolean isSetInternalUrlTriples();

    /**
     * @generated
     */
    String getSubjectId();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getSubjectId <em>Subject Id</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getSubjectId <em>Subject Id</em>}' attribute.
     * @see #isSetSubjectId()
     * @see #unsetSubjectId()
     * @see #getSubjectId()
     * @generated
     */
    void setSubjectId(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getSubjectId <em>Subject Id</em>}' attribute.
     * @see #isSetSubjectId()
     * @see #getSubjectId()
     * @see #setSubjectId(String)
     * @generated
     */
    void unsetSubjectId();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getSubjectId <em>Subject Id</em>}' attribute is set.
     * @return whether the value of the '<em>Subject Id</em>' attribute is set.
     * @see #unsetSubjectId()
     * @see #getSubjectId()
     * @see #setSubjectId(String)
     * @generated
     */
    boolean isSetSubjectId();

    /**
     * @generated
     */
    IResourceHandle getResource();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getResource <em>Resource</em>}' reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getResource <em>Resource</em>}' reference.
     * @see #isSetResource()
     * @see #unsetResource()
     * @see #getResource()
     * @generated
     */
    void setResource(IResourceHandle value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getResource <em>Resource</em>}' reference.
     * @see #isSetResource()
     * @see #getResource()
     * @see #setResource(IResourceHandle)
     * @generated
     */
    void unsetResource();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getResource <em>Resource</em>}' reference is set.
     * @return whether the value of the '<em>Resource</em>' reference is set.
     * @see #unsetResource()
     * @see #getResource()
     * @see #setResource(IResourceHandle)
     * @generated
     */
    boolean isSetResource();

    /**
     * @generated
     */
    IIndexerHandle getIndexer();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getIndexer <em>Indexer</em>}' reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getIndexer <em>Indexer</em>}' reference.
     * @see #isSetIndexer()
     * @see #unsetIndexer()
     * @see #getIndexer()
     * @generated
     */
    void setIndexer(IIndexerHandle value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getIndexer <em>Indexer</em>}' reference.
     * @see #isSetIndexer()
     * @see #getIndexer()
     * @see #setIndexer(IIndexerHandle)
     * @generated
     */
    void unsetIndexer();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getIndexer <em>Indexer</em>}' reference is set.
     * @return whether the value of the '<em>Indexer</em>' reference is set.
     * @see #unsetIndexer()
     * @see #getIndexer()
     * @see #setIndexer(IIndexerHandle)
     * @generated
     */
    boolean isSetIndexer();

    /**
     * @generated
     */
    String getPropertyGroup();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getPropertyGroup <em>Property Group</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getPropertyGroup <em>Property Group</em>}' attribute.
     * @see #isSetPropertyGroup()
     * @see #unsetPropertyGroup()
     * @see #getPropertyGroup()
     * @generated
     */
    void setPropertyGroup(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getPropertyGroup <em>Property Group</em>}' attribute.
     * @see #isSetPropertyGroup()
     * @see #getPropertyGroup()
     * @see #setPropertyGroup(String)
     * @generated
     */
    void unsetPropertyGroup();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexEntry#getPropertyGroup <em>Property Group</em>}' attribute is set.
     * @return whether the value of the '<em>Property Group</em>' attribute is set.
     * @see #unsetPropertyGroup()
     * @see #getPropertyGroup()
     * @see #setPropertyGroup(String)
     * @generated
     */
    boolean isSetPropertyGroup();


}
