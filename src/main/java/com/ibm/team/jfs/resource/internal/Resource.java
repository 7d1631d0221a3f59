package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.model.Auditable;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * Represents a single resource managed by the JFS Resource Store.
 */
public interface Resource extends Auditable, ResourceHandle, IResource {
    /**
     * @generated
     */
    String getUri();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getUri <em>Uri</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getUri <em>Uri</em>}' attribute.
     * @see #isSetUri()
     * @see #unsetUri()
     * @see #getUri()
     * @generated
     */
    void setUri(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getUri <em>Uri</em>}' attribute.
     * @see #isSetUri()
     * @see #getUri()
     * @see #setUri(String)
     * @generated
     */
    void unsetUri();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getUri <em>Uri</em>}' attribute is set.
     * @return whether the value of the '<em>Uri</em>' attribute is set.
     * @see #unsetUri()
     * @see #getUri()
     * @see #setUri(String)
     * @generated
     */
    boolean isSetUri();

    /**
     * @generated
     */
    IContent getContent();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContent <em>Content</em>}' containment reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContent <em>Content</em>}' containment reference.
     * @see #isSetContent()
     * @see #unsetContent()
     * @see #getContent()
     * @generated
     */
    void setContent(IContent value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContent <em>Content</em>}' containment reference.
     * @see #isSetContent()
     * @see #getContent()
     * @see #setContent(IContent)
     * @generated
     */
    void unsetContent();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContent <em>Content</em>}' containment reference is set.
     * @return whether the value of the '<em>Content</em>' containment reference is set.
     * @see #unsetContent()
     * @see #getContent()
     * @see #setContent(IContent)
     * @generated
     */
    boolean isSetContent();

    /**
     * @generated
     */
    String getContentType();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContentType <em>Content Type</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContentType <em>Content Type</em>}' attribute.
     * @see #isSetContentType()
     * @see #unsetContentType()
     * @see #getContentType()
     * @generated
     */
    void setContentType(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContentType <em>Content Type</em>}' attribute.
     * @see #isSetContentType()
     * @see #getContentType()
     * @see #setContentType(String)
     * @generated
     */
    void unsetContentType();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContentType <em>Content Type</em>}' attribute is set.
     * @return whether the value of the '<em>Content Type</em>' attribute is set.
     * @see #unsetContentType()
     * @see #getContentType()
     * @see #setContentType(String)
     * @generated
     */
    boolean isSetContentType();

    /**
     * @generated
     */
    boolean isArchived();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#isArchived <em>Archived</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#isArchived <em>Archived</em>}' attribute.
     * @see #isSetArchived()
     * @see #unsetArchived()
     * @see #isArchived()
     * @generated
     */
    void setArchived(boolean value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#isArchived <em>Archived</em>}' attribute.
     * @see #isSetArchived()
     * @see #isArchived()
     * @see #setArchived(boolean)
     * @generated
     */
    void unsetArchived();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#isArchived <em>Archived</em>}' attribute is set.
     * @return whether the value of the '<em>Archived</em>' attribute is set.
     * @see #unsetArchived()
     * @see #isArchived()
     * @see #setArchived(boolean)
     * @generated
     */
    boolean isSetArchived();

    /**
     * @generated
     */
    String getContextUri();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContextUri <em>Context Uri</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContextUri <em>Context Uri</em>}' attribute.
     * @see #isSetContextUri()
     * @see #unsetContextUri()
     * @see #getContextUri()
     * @generated
     */
    void setContextUri(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContextUri <em>Context Uri</em>}' attribute.
     * @see #isSetContextUri()
     * @see #getContextUri()
     * @see #setContextUri(String)
     * @generated
     */
    void unsetContextUri();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getContextUri <em>Context Uri</em>}' attribute is set.
     * @return whether the value of the '<em>Context Uri</em>' attribute is set.
     * @see #unsetContextUri()
     * @see #getContextUri()
     * @see #setContextUri(String)
     * @generated
     */
    boolean isSetContextUri();

    /**
     * @generated
     */
    IContributorHandle getCreator();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreator <em>Creator</em>}' reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreator <em>Creator</em>}' reference.
     * @see #isSetCreator()
     * @see #unsetCreator()
     * @see #getCreator()
     * @generated
     */
    void setCreator(IContributorHandle value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreator <em>Creator</em>}' reference.
     * @see #isSetCreator()
     * @see #getCreator()
     * @see #setCreator(IContributorHandle)
     * @generated
     */
    void unsetCreator();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreator <em>Creator</em>}' reference is set.
     * @return whether the value of the '<em>Creator</em>' reference is set.
     * @see #unsetCreator()
     * @see #getCreator()
     * @see #setCreator(IContributorHandle)
     * @generated
     */
    boolean isSetCreator();

    /**
     * @generated
     */
    Timestamp getCreated();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreated <em>Created</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreated <em>Created</em>}' attribute.
     * @see #isSetCreated()
     * @see #unsetCreated()
     * @see #getCreated()
     * @generated
     */
    void setCreated(Timestamp value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreated <em>Created</em>}' attribute.
     * @see #isSetCreated()
     * @see #getCreated()
     * @see #setCreated(Timestamp)
     * @generated
     */
    void unsetCreated();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCreated <em>Created</em>}' attribute is set.
     * @return whether the value of the '<em>Created</em>' attribute is set.
     * @see #unsetCreated()
     * @see #getCreated()
     * @see #setCreated(Timestamp)
     * @generated
     */
    boolean isSetCreated();

    /**
     * @generated
     */
    List getAncestors();

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getAncestors <em>Ancestors</em>}' containment reference list.
     * @see #isSetAncestors()
     * @see #getAncestors()
     * @generated
     */
    void unsetAncestors();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getAncestors <em>Ancestors</em>}' containment reference list is set.
     * @return whether the value of the '<em>Ancestors</em>' containment reference list is set.
     * @see #unsetAncestors()
     * @see #getAncestors()
     * @generated
     */
    boolean isSetAncestors();

    /**
     * @generated
     */
    String getMergePredecessorUri();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getMergePredecessorUri <em>Merge Predecessor Uri</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getMergePredecessorUri <em>Merge Predecessor Uri</em>}' attribute.
     * @see #isSetMergePredecessorUri()
     * @see #unsetMergePredecessorUri()
     * @see #getMergePredecessorUri()
     * @generated
     */
    void setMergePredecessorUri(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getMergePredecessorUri <em>Merge Predecessor Uri</em>}' attribute.
     * @see #isSetMergePredecessorUri()
     * @see #getMergePredecessorUri()
     * @see #setMergePredecessorUri(String)
     * @generated
     */
    void unsetMergePredecessorUri();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getMergePredecessorUri <em>Merge Predecessor Uri</em>}' attribute is set.
     * @return whether the value of the '<em>Merge Predecessor Uri</em>' attribute is set.
     * @see #unsetMergePredecessorUri()
     * @see #getMergePredecessorUri()
     * @see #setMergePredecessorUri(String)
     * @generated
     */
    boolean isSetMergePredecessorUri();

    /**
     * @generated
     */
    String getCopiedFromUri();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCopiedFromUri <em>Copied From Uri</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCopiedFromUri <em>Copied From Uri</em>}' attribute.
     * @see #isSetCopiedFromUri()
     * @see #unsetCopiedFromUri()
     * @see #getCopiedFromUri()
     * @generated
     */
    void setCopiedFromUri(String value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCopiedFromUri <em>Copied From Uri</em>}' attribute.
     * @see #isSetCopiedFromUri()
     * @see #getCopiedFromUri()
     * @see #setCopiedFromUri(String)
     * @generated
     */
    void unsetCopiedFromUri();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getCopiedFromUri <em>Copied From Uri</em>}' attribute is set.
     * @return whether the value of the '<em>Copied From Uri</em>' attribute is set.
     * @see #unsetCopiedFromUri()
     * @see #getCopiedFromUri()
     * @see #setCopiedFromUri(String)
     * @generated
     */
    boolean isSetCopiedFromUri();

    /**
     * @generated
     */
    Date getExpiresOn();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getExpiresOn <em>Expires On</em>}' attribute.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getExpiresOn <em>Expires On</em>}' attribute.
     * @see #isSetExpiresOn()
     * @see #unsetExpiresOn()
     * @see #getExpiresOn()
     * @generated
     */
    void setExpiresOn(Date value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getExpiresOn <em>Expires On</em>}' attribute.
     * @see #isSetExpiresOn()
     * @see #getExpiresOn()
     * @see #setExpiresOn(Date)
     * @generated
     */
    void unsetExpiresOn();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getExpiresOn <em>Expires On</em>}' attribute is set.
     * @return whether the value of the '<em>Expires On</em>' attribute is set.
     * @see #unsetExpiresOn()
     * @see #getExpiresOn()
     * @see #setExpiresOn(Date)
     * @generated
     */
    boolean isSetExpiresOn();

    /**
     * @generated
     */
    IResourceHandle getStorageArea();

    /**
     * Sets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getStorageArea <em>Storage Area</em>}' reference.
     * @param value the new value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getStorageArea <em>Storage Area</em>}' reference.
     * @see #isSetStorageArea()
     * @see #unsetStorageArea()
     * @see #getStorageArea()
     * @generated
     */
    void setStorageArea(IResourceHandle value);

    /**
     * Unsets the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getStorageArea <em>Storage Area</em>}' reference.
     * @see #isSetStorageArea()
     * @see #getStorageArea()
     * @see #setStorageArea(IResourceHandle)
     * @generated
     */
    void unsetStorageArea();

    /**
     * Returns whether the value of the '{@link com.ibm.team.jfs.resource.internal.Resource#getStorageArea <em>Storage Area</em>}' reference is set.
     * @return whether the value of the '<em>Storage Area</em>' reference is set.
     * @see #unsetStorageArea()
     * @see #getStorageArea()
     * @see #setStorageArea(IResourceHandle)
     * @generated
     */
    boolean isSetStorageArea();
}
