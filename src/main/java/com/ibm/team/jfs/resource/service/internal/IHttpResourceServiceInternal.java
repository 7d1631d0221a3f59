/*
 * Extends the public HTTP resource service with lower-level operations: basic fetch, save, delete
 * and content calls, an archive without an access check, forced deletes and the repository root
 * id. HttpResourceService implements it by delegating to IResourceServiceInternal.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.app.http.HttpConflictException;
import com.ibm.team.jfs.app.http.HttpPreconditionFailedException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.service.IHttpResourceService;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("javadoc")
public interface IHttpResourceServiceInternal extends IHttpResourceService {

    /**
     * In the implementation, a concurrent modification surfaces as 409 Conflict, with the SQL
     * error code as a sub-status when the cause is a SQLException.
     */
    IResource archiveResourceNoAccessCheck(IResource toArchive) throws HttpConflictException, TeamRepositoryException;

    /**
     * Returns null when no item exists for the handle, instead of throwing ItemNotFoundException.
     */
    IResource basicGetResourceByHandle(IItemHandle resourceHandle) throws TeamRepositoryException;

    IResource basicGetResourceByUri(String uri) throws TeamRepositoryException;

    IResourceHandle basicGetResourceHandle(String resourceId) throws TeamRepositoryException;

    void basicDeleteResource(IResource toDelete) throws TeamRepositoryException;

    void basicRetrieveContent(IContent content, OutputStream outputStream) throws TeamRepositoryException;

    /**
     * Reports a concurrent creation as 409 Conflict and a concurrent modification as 412
     * Precondition Failed.
     */
    IResource basicSaveResource(IResource toSave) throws TeamRepositoryException, HttpConflictException, HttpPreconditionFailedException;

    /**
     * Content rejected by the internal service is reported as 400 Bad Request.
     */
    IContent basicSaveContent(String contentType, String characterEncoding, long contentLength, InputStream contentStream) throws TeamRepositoryException, JfsHttpException;

    void forcedDelete(IResource resourceState) throws TeamRepositoryException;

    void forcedDeleteHandle(IItemHandle resourceHandle) throws TeamRepositoryException;

    String getRepositoryRootId();

}
