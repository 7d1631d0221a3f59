package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IIndexDescription;
import com.ibm.team.repository.common.model.SimpleItem;

public interface IndexDescription extends SimpleItem, IndexDescriptionHandle, IIndexDescription{
	
    /**
     * @generated
     */
    String getElement();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getElement <em>Element</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getElement <em>Element</em>}' attribute.
     * @see #isSetElement()
     * @see #unsetElement()
     * @see #getElement()
     * @generated
     */
    void setElement(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getElement <em>Element</em>}' attribute.
     * @see #isSetElement()
     * @see #getElement()
     * @see #setElement(String)
     * @generated
     */
    void unsetElement();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getElement <em>Element</em>}' attribute is set.
     * @return whether the value of the '<em>Element</em>' attribute is set.
     * @see #unsetElement()
     * @see #getElement()
     * @see #setElement(String)
     * @generated
     */
    boolean isSetElement();

    /**
     * @generated
     */
    String getSecondaryResource();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getSecondaryResource <em>Secondary Resource</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getSecondaryResource <em>Secondary Resource</em>}' attribute.
     * @see #isSetSecondaryResource()
     * @see #unsetSecondaryResource()
     * @see #getSecondaryResource()
     * @generated
     */
    void setSecondaryResource(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getSecondaryResource <em>Secondary Resource</em>}' attribute.
     * @see #isSetSecondaryResource()
     * @see #getSecondaryResource()
     * @see #setSecondaryResource(String)
     * @generated
     */
    void unsetSecondaryResource();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getSecondaryResource <em>Secondary Resource</em>}' attribute is set.
     * @return whether the value of the '<em>Secondary Resource</em>' attribute is set.
     * @see #unsetSecondaryResource()
     * @see #getSecondaryResource()
     * @see #setSecondaryResource(String)
     * @generated
     */
    boolean isSetSecondaryResource();

    /**
     * @generated
     */
    String getPredicate();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPredicate <em>Predicate</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPredicate <em>Predicate</em>}' attribute.
     * @see #isSetPredicate()
     * @see #unsetPredicate()
     * @see #getPredicate()
     * @generated
     */
    void setPredicate(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPredicate <em>Predicate</em>}' attribute.
     * @see #isSetPredicate()
     * @see #getPredicate()
     * @see #setPredicate(String)
     * @generated
     */
    void unsetPredicate();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPredicate <em>Predicate</em>}' attribute is set.
     * @return whether the value of the '<em>Predicate</em>' attribute is set.
     * @see #unsetPredicate()
     * @see #getPredicate()
     * @see #setPredicate(String)
     * @generated
     */
    boolean isSetPredicate();

    /**
     * @generated
     */
    String getObject();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObject <em>Object</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObject <em>Object</em>}' attribute.
     * @see #isSetObject()
     * @see #unsetObject()
     * @see #getObject()
     * @generated
     */
    void setObject(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObject <em>Object</em>}' attribute.
     * @see #isSetObject()
     * @see #getObject()
     * @see #setObject(String)
     * @generated
     */
    void unsetObject();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObject <em>Object</em>}' attribute is set.
     * @return whether the value of the '<em>Object</em>' attribute is set.
     * @see #unsetObject()
     * @see #getObject()
     * @see #setObject(String)
     * @generated
     */
    boolean isSetObject();

    /**
     * @generated
     */
    IndexType getObjectType();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObjectType <em>Object Type</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObjectType <em>Object Type</em>}' attribute.
     * @see #isSetObjectType()
     * @see #unsetObjectType()
     * @see #getObjectType()
     * @generated
     */
    void setObjectType(IndexType value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObjectType <em>Object Type</em>}' attribute.
     * @see #isSetObjectType()
     * @see #getObjectType()
     * @see #setObjectType(IndexType)
     * @generated
     */
    void unsetObjectType();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getObjectType <em>Object Type</em>}' attribute is set.
     * @return whether the value of the '<em>Object Type</em>' attribute is set.
     * @see #unsetObjectType()
     * @see #getObjectType()
     * @see #setObjectType(IndexType)
     * @generated
     */
    boolean isSetObjectType();

    /**
     * @generated
     */
    String getPropertyGroup();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPropertyGroup <em>Property Group</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPropertyGroup <em>Property Group</em>}' attribute.
     * @see #isSetPropertyGroup()
     * @see #unsetPropertyGroup()
     * @see #getPropertyGroup()
     * @generated
     */
    void setPropertyGroup(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPropertyGroup <em>Property Group</em>}' attribute.
     * @see #isSetPropertyGroup()
     * @see #getPropertyGroup()
     * @see #setPropertyGroup(String)
     * @generated
     */
    void unsetPropertyGroup();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.IndexDescription#getPropertyGroup <em>Property Group</em>}' attribute is set.
     * @return whether the value of the '<em>Property Group</em>' attribute is set.
     * @see #unsetPropertyGroup()
     * @see #getPropertyGroup()
     * @see #setPropertyGroup(String)
     * @generated
     */
    boolean isSetPropertyGroup();

	
}
