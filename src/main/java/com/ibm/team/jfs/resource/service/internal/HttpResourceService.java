/*
 * Adapts the internal resource service for HTTP callers. Each method delegates to the
 * IResourceServiceInternal instance looked up in activate. Repository exceptions are turned into
 * HTTP exceptions: concurrent changes become 409 Conflict or 412 Precondition Failed, illegal
 * content becomes 400 Bad Request, a permission failure becomes 403 Forbidden and an I/O failure
 * becomes 500 Internal Server Error. activate must run before any other method, because the
 * delegate stays null until then. basicGetResourceByHandle turns a missing item into a null result
 * instead of an exception.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.app.http.HttpBadRequestException;
import com.ibm.team.jfs.app.http.HttpConflictException;
import com.ibm.team.jfs.app.http.HttpForbiddenException;
import com.ibm.team.jfs.app.http.HttpInternalServerErrorException;
import com.ibm.team.jfs.app.http.HttpPreconditionFailedException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.sdk.common.ConcurrentCreationException;
import com.ibm.team.jfs.sdk.common.ConcurrentModificationException;
import com.ibm.team.jfs.sdk.common.IllegalResourceException;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.TeamRawService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

@SuppressWarnings("javadoc")
public class HttpResourceService
    extends
        TeamRawService
    implements
        IHttpResourceServiceInternal {

    /**
     * Assigned only in activate and read only through getResourceService. Every delegating call
     * would throw NullPointerException if it ran before activate.
     */
    private IResourceServiceInternal resourceService;

    @Override
    public void activate() {
        // getService is inherited from TeamRawService and resolves the registered implementation
        // of the internal interface.
        resourceService = getService(IResourceServiceInternal.class);
    }

    public IResource archiveResource(IResource toArchive) throws HttpConflictException, TeamRepositoryException {
        try {
            // Passes null and false for the extra arguments of the internal call. The result is
            // cast to IResource, so the delegate must return a full resource.
            return (IResource) getResourceService().archiveResource(toArchive, null, false);
        } catch (final ConcurrentModificationException e) {
            // A concurrent modification reaches the caller as 409 Conflict, with the SQL error
            // code as a sub-status when there is one.
            throw convertConcurrentModificationException(e);
        }
    }

    public IResource archiveResourceNoAccessCheck(IResource toArchive) throws HttpConflictException, TeamRepositoryException {
        try {
            // Passes null as the predecessor, so no predecessor is named for the archived state.
            return getResourceService().archiveResourceNoAccessCheck(toArchive, null);
        } catch (final ConcurrentModificationException e) {
            throw convertConcurrentModificationException(e);
        }
    }

    public void basicDeleteResource(IResource toDelete) throws TeamRepositoryException {
        // False is the deleteStorageArea flag of the internal call.
        getResourceService().basicDeleteResource(toDelete, false);
    }

    public IResource basicGetResourceByHandle(IItemHandle resourceHandle) throws TeamRepositoryException {
        try {
            // Passes a null configuration URI.
            return getResourceService().basicFetchResource(resourceHandle, null);
        } catch (final ItemNotFoundException e) {
            // A missing item yields null rather than an exception, so callers must check for null.
            return null;
        }
    }

    public IResource basicGetResourceByUri(String uri) throws TeamRepositoryException {
        return getResourceService().basicGetResourceByUri(uri);
    }

    public IResourceHandle basicGetResourceHandle(String resourceId) throws TeamRepositoryException {
        return getResourceService().basicGetResourceHandle(resourceId);
    }

    public void basicRetrieveContent(IContent content, OutputStream outputStream) throws TeamRepositoryException {
        getResourceService().basicRetrieveContent(content, outputStream);
    }

    public IContent basicSaveContent(String contentType, String characterEncoding, long contentLength, InputStream contentStream) throws TeamRepositoryException,
            JfsHttpException {
        try {
            return getResourceService().basicSaveContent(contentType, characterEncoding, contentLength, contentStream);
        } catch (final IllegalResourceException e) {
            // The internal validation failure becomes 400 Bad Request, keeping both its message
            // and its cause.
            throw new HttpBadRequestException(e.getMessage(), e.getCause());
        }
    }

    public IResource basicSaveResource(IResource toSave) throws TeamRepositoryException, HttpConflictException, HttpPreconditionFailedException {
        try {
            // Passes no previous state and no predecessor, with allowReplace and
            // bypassTimestampCheck both false, so the timestamp check applies. The returned handle
            // is cast to IResource.
            return (IResource) getResourceService().basicSaveResource2(toSave, null, null, false, false);
        } catch (final ConcurrentCreationException e) {
            // Another party created the same resource first, so the caller gets 409 Conflict.
            throw new HttpConflictException();
        } catch (final ConcurrentModificationException e) {
            // Unlike saveResource, a concurrent modification here becomes 412 Precondition Failed
            // rather than 409.
            throw new HttpPreconditionFailedException();
        }
    }

    /**
     * Builds a plain 409 Conflict. When the cause is a SQLException, its vendor error code is
     * copied as a string sub-status; for example, error code 42 gives sub-status "42". Any other
     * cause leaves the sub-status unset.
     */
    private HttpConflictException convertConcurrentModificationException(final ConcurrentModificationException e) {
        final HttpConflictException conflict = new HttpConflictException();
        if (e.getCause() instanceof SQLException) {
            final SQLException sqle = (SQLException) e.getCause();
            conflict.setSubStatus(Integer.toString(sqle.getErrorCode()));
        }
        return conflict;
    }

    public IApplicationStorageArea createApplicationStorageArea(boolean isStorageAreaRestricted) throws JfsHttpException {
        try {
            // A permission failure becomes 403 Forbidden, which carries only the message and drops
            // the cause.
            return getResourceService().createApplicationStorageArea(isStorageAreaRestricted);
        } catch (final PermissionDeniedException e) {
            throw new HttpForbiddenException(e.getMessage());
        }
    }

    public IResource createResource() {
        return getResourceService().createResource();
    }

    public void deleteResource(IResource toDelete) throws TeamRepositoryException {
        // False is passed as the second argument of the internal delete.
        getResourceService().deleteResource(toDelete, false);
    }

    public void disableCacheFor(IResource resource) {
        getResourceService().disableCacheFor(resource);
    }

    public void enableCacheFor(IResource resource) {
        getResourceService().enableCacheFor(resource);
    }

    public void forcedDelete(IResource toDelete) throws TeamRepositoryException {
        getResourceService().forcedDelete(toDelete);
    }

    public void forcedDeleteHandle(IItemHandle toDelete) throws TeamRepositoryException {
        getResourceService().forcedDeleteHandle(toDelete);
    }

    public IResource getResourceByHandle(IItemHandle resourceHandle) throws TeamRepositoryException {
        return getResourceService().getResourceByHandle(resourceHandle);
    }

    public IResource getResourceByUri(String resourceId) throws TeamRepositoryException {
        // Passes null as the second argument of the internal lookup.
        return getResourceService().getResourceByUri(resourceId, null);
    }

    public IResource getResourceByUriNoAccessCheck(String resourceId) throws TeamRepositoryException {
        return getResourceService().getResourceByUriNoAccessCheck(resourceId);
    }

    private IResourceServiceInternal getResourceService() {
        return resourceService;
    }

    /**
     * Returns the state the handle names, with the same access checks as getResourceByHandle.
     */
    public IResource getResourceStateByHandle(IAuditableHandle resourceHandle) throws TeamRepositoryException {
        return getResourceService().getResourceStateByHandle(resourceHandle);
    }

    public IResource importResource(IResource toImport, IResource originalResource, boolean isNew) throws TeamRepositoryException {
        return getResourceService().importResource(toImport, originalResource, isNew);
    }

    public InputStream retrieveContent(IContent content, OutputStream outputStream) throws TeamRepositoryException, IOException {
        return getResourceService().retrieveContent(content, outputStream);
    }

    public IContent saveContent(String contentType, String characterEncoding, InputStream contentStream, long contentLength, CachedContent cachedContent)
            throws JfsHttpException, TeamRepositoryException {
        try {
            // Invalid content becomes 400 Bad Request with its cause. A stream failure becomes 500
            // Internal Server Error carrying only the message.
            return getResourceService().saveContent(contentType, characterEncoding, contentStream, contentLength, cachedContent);
        } catch (final IllegalResourceException e) {
            throw new HttpBadRequestException(e.getMessage(), e.getCause());
        } catch (final IOException e) {
            throw new HttpInternalServerErrorException(e.getMessage());
        }
    }

    public IResource saveResource(IResource toSave) throws HttpConflictException, TeamRepositoryException {
        try {
            // A concurrent modification becomes 409 Conflict through
            // convertConcurrentModificationException, which differs from the 412 that
            // basicSaveResource returns.
            return (IResource) getResourceService().saveResource(toSave, null, false);
        } catch (final ConcurrentModificationException e) {
            throw convertConcurrentModificationException(e);
        }
    }

    public IResource saveNewResource(IResource toSave) throws HttpConflictException, TeamRepositoryException {
        try {
            // Only a concurrent creation is caught here. It becomes 409 Conflict without a
            // sub-status.
            return (IResource) getResourceService().saveNewResource(toSave, false);
        } catch (final ConcurrentCreationException e) {
            throw new HttpConflictException();
        }
    }

    public void setAdminContextForThisThread() {
        getResourceService().setAdminContextForThisThread();
    }

    public IResource unarchiveResource(IResource toUnarchive) throws TeamRepositoryException {
        return getResourceService().unarchiveResource(toUnarchive);
    }

    public String getRepositoryRootId() {
        return getResourceService().getRepositoryRootId();
    }

    public IResourceHandle getCurrentStorageArea(IResource resource) throws TeamRepositoryException {
        return getResourceService().getCurrentStorageArea(resource);
    }
}
