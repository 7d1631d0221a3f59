package com.ibm.team.jfs.resource;

import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemType;

import java.sql.Timestamp;

/**
 * Represents a single resource managed by the JFS Resource Store.
 */
public interface IResource extends IResourceHandle, IAuditable
{

    /**
     * The {@link IItemType} for {@link IResource}.
     */
    IItemType ITEM_TYPE = IItemType.IRegistry.INSTANCE.getItemType(
        ResourcePackage.eINSTANCE.getResource().getName(), ResourcePackage.eNS_URI);

    /**
     * Gets the Uri associated with the resource.
     * @return  The Uri associated with the resource.
     */
    String getUri(); 

    /**
     * Sets the Uri associated with the resource.
     * @param uri    The new Uri value.
     */
    void setUri( String uri );

    /**
     * Content associated with the resource.
     * @param content    The new {@link IContent} value.
     */
    void setContent( IContent content );

    /**
     * Content associated with the resource.
     * @return  The current {@link IContent} value.
     */
    IContent getContent(); 

    /**
     * Mime content type for this resource.
     * @return  The mime content type for this resource.
     */
    String getContentType(); 

    /**
     * Mime content type for this resource.
     * @param contentType    The new mime content type value.
     */
    void setContentType( String contentType );

    /**
     * Detects if the resource has been archived.
     * @return  TRUE if the resource has been archived, false otherwise.
     */
    boolean isArchived(); 

    /**
     * Marks the resource as being archived.
     * @param archived    The new Archived status for the resource.
     */
    void setArchived( boolean archived );

    /**
     * Context Uri for the resource.
     * @return  The Context Uri for the resource.
     */
    String getContextUri(); 

    /**
     * Context Uri for the resource.
     * @param contextUri    The new context Uri value.
     */
    void setContextUri( String contextUri );

    /**
     * For a resource that was created via a merge, the Uri of the resource that
     * was used as the predeccessor
     * @return  The merge predeccessor resource uri
     */
    String getMergePredecessorUri(); 

    /**
     * For a resource that was copied via a copy operation this stores the Uri
     * of the resource from which this resource was copied.
     * @return  The Uri of the resource copied from.
     */
    String getCopiedFromUri(); 

    /**
     * The modification timestamp for the resource.
     * @return  The modification timestamp for the resource.
     */
    Timestamp getModified(); 

    /**
     * @return the {@link IResourceHandle}
     */
    IResourceHandle getStorageArea();
    
    /**
     * @return true if this resource is an {@link IApplicationStorageArea}, false otherwise
     */
    boolean isApplicationStorageArea();

    /**
     * @return the id of the change this state belongs to, or null when it is in no change
     */
    String getChangeId();

    /**
     * @param changeId the id of the change this state belongs to, or null for none
     */
    void setChangeId(String changeId);

}
