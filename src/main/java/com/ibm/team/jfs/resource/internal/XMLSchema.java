package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.IXMLSchema;
import com.ibm.team.repository.common.model.SimpleItem;

import java.util.List;

/**
 * Represents an XML Schema used by an interested JFS Resource 
 */
public interface XMLSchema extends SimpleItem, XMLSchemaHandle, IXMLSchema {
    /**
     * @generated
     */
    String getNamespace();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getNamespace <em>Namespace</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getNamespace <em>Namespace</em>}' attribute.
     * @see #isSetNamespace()
     * @see #unsetNamespace()
     * @see #getNamespace()
     * @generated
     */
    void setNamespace(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getNamespace <em>Namespace</em>}' attribute.
     * @see #isSetNamespace()
     * @see #getNamespace()
     * @see #setNamespace(String)
     * @generated
     */
    void unsetNamespace();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getNamespace <em>Namespace</em>}' attribute is set.
     * @return whether the value of the '<em>Namespace</em>' attribute is set.
     * @see #unsetNamespace()
     * @see #getNamespace()
     * @see #setNamespace(String)
     * @generated
     */
    boolean isSetNamespace();

    /**
     * @generated
     */
    String getOnlyForType();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getOnlyForType <em>Only For Type</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getOnlyForType <em>Only For Type</em>}' attribute.
     * @see #isSetOnlyForType()
     * @see #unsetOnlyForType()
     * @see #getOnlyForType()
     * @generated
     */
    void setOnlyForType(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getOnlyForType <em>Only For Type</em>}' attribute.
     * @see #isSetOnlyForType()
     * @see #getOnlyForType()
     * @see #setOnlyForType(String)
     * @generated
     */
    void unsetOnlyForType();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getOnlyForType <em>Only For Type</em>}' attribute is set.
     * @return whether the value of the '<em>Only For Type</em>' attribute is set.
     * @see #unsetOnlyForType()
     * @see #getOnlyForType()
     * @see #setOnlyForType(String)
     * @generated
     */
    boolean isSetOnlyForType();

    /**
     * @generated
     */
    List getIndexDescriptions();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexDescriptions <em>Index Descriptions</em>}' containment reference list.
     * @see #isSetIndexDescriptions()
     * @see #getIndexDescriptions()
     * @generated
     */
    void unsetIndexDescriptions();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexDescriptions <em>Index Descriptions</em>}' containment reference list is set.
     * @return whether the value of the '<em>Index Descriptions</em>' containment reference list is set.
     * @see #unsetIndexDescriptions()
     * @see #getIndexDescriptions()
     * @generated
     */
    boolean isSetIndexDescriptions();

    /**
     * @generated
     */
    String getUriFriendlyNamespace();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getUriFriendlyNamespace <em>Uri Friendly Namespace</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getUriFriendlyNamespace <em>Uri Friendly Namespace</em>}' attribute.
     * @see #isSetUriFriendlyNamespace()
     * @see #unsetUriFriendlyNamespace()
     * @see #getUriFriendlyNamespace()
     * @generated
     */
    void setUriFriendlyNamespace(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getUriFriendlyNamespace <em>Uri Friendly Namespace</em>}' attribute.
     * @see #isSetUriFriendlyNamespace()
     * @see #getUriFriendlyNamespace()
     * @see #setUriFriendlyNamespace(String)
     * @generated
     */
    void unsetUriFriendlyNamespace();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getUriFriendlyNamespace <em>Uri Friendly Namespace</em>}' attribute is set.
     * @return whether the value of the '<em>Uri Friendly Namespace</em>' attribute is set.
     * @see #unsetUriFriendlyNamespace()
     * @see #getUriFriendlyNamespace()
     * @see #setUriFriendlyNamespace(String)
     * @generated
     */
    boolean isSetUriFriendlyNamespace();

    /**
     * @generated
     */
    IResourceHandle getIndexerXml();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexerXml <em>Indexer Xml</em>}' reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexerXml <em>Indexer Xml</em>}' reference.
     * @see #isSetIndexerXml()
     * @see #unsetIndexerXml()
     * @see #getIndexerXml()
     * @generated
     */
    void setIndexerXml(IResourceHandle value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexerXml <em>Indexer Xml</em>}' reference.
     * @see #isSetIndexerXml()
     * @see #getIndexerXml()
     * @see #setIndexerXml(IResourceHandle)
     * @generated
     */
    void unsetIndexerXml();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.XMLSchema#getIndexerXml <em>Indexer Xml</em>}' reference is set.
     * @return whether the value of the '<em>Indexer Xml</em>' reference is set.
     * @see #unsetIndexerXml()
     * @see #getIndexerXml()
     * @see #setIndexerXml(IResourceHandle)
     * @generated
     */
    boolean isSetIndexerXml();

}
