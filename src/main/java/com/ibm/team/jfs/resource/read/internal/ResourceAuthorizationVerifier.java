/*
 * Holds two access checks the permission participant runs on a resource: whether the current user
 * belongs to the resource's context, and whether the caller's consumer key matches the
 * authorization key of the storage area owning the resource. Each check returns normally when
 * access is allowed and throws PermissionDeniedException otherwise. A single shared instance
 * carries one flag that turns the key check off for all callers.
 */
package com.ibm.team.jfs.resource.read.internal;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.service.IContextManagerService;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.repository.service.internal.TeamServiceContext;

public  class ResourceAuthorizationVerifier {
	/**
	 * Every caller shares this instance, so setIsFrontingApplication affects all later checks.
	 */
	public static ResourceAuthorizationVerifier INSTANCE = new ResourceAuthorizationVerifier();
	
	private boolean isFrontingApplication = false;
	
	private ResourceAuthorizationVerifier() {}
	
	public void checkIsUserInContext(IResource resource, IContextManagerService contextManagerService) throws TeamRepositoryException {
		String contextURL = resource.getContextUri();
		// The public context needs no membership lookup.
		if (contextURL.equals("_PUBLIC_CONTEXT")) 
			return;
		boolean isAuthorized = contextManagerService.isUserInContextURL(contextURL);
		// A user outside the context is still allowed when the resource's context id equals the
		// current contributor's UUID.
		if (!isAuthorized) {
			TeamServiceContext ctx = TeamServiceContext.getCurrent();
			if (!resource.getContextId().equals(ctx.getContributorUUID()))
				throw new PermissionDeniedException(NLS.bind(Messages.getServerString("ResourceAuthorizationVerifier.UserIsNotInContext"), contextURL)); //$NON-NLS-1$
		}
	}
	
	/**
	 * Resolves the owning storage area: either the resource itself, or the current storage area
	 * from the resource service, fully fetched when the handle is not already a storage area. A
	 * null resource or a missing area yields null, which means no key is required.
	 */
	private String getAuthKey(IResource resource, IResourceServiceInternal resourceService) throws TeamRepositoryException {
		if (resource == null) 
			return null;
		IApplicationStorageArea storageArea;
		if (resource.isApplicationStorageArea()) {
			storageArea = (IApplicationStorageArea) resource;
		} else {
			IResourceHandle handle = resourceService.getCurrentStorageArea(resource);
			if (handle == null) 
				return null;
			if (handle instanceof IApplicationStorageArea) {
				storageArea = (IApplicationStorageArea) handle;
			} else {
				storageArea = (IApplicationStorageArea)resourceService.basicFetchResource(handle, null);
			}	
		}
		return storageArea.getAuthKey();
	}
	
	public void setIsFrontingApplication(boolean isFrontingApplication) {
		this.isFrontingApplication = isFrontingApplication;
	}
	
	/**
	 * Order matters: the bypasses and the no-key case return before the consumer is inspected. For
	 * example, with an area key "k1", a null consumer is rejected as missing and "k2" as invalid.
	 */
	public void verifyAccessAuthorization(IResource resource, IResourceServiceInternal resourceService, String currentConsumer) throws TeamRepositoryException {
		// identity check against the internal consumer marker, not a value comparison
		if (isFrontingApplication || (currentConsumer == JFSConstants.INTERNAL_CONSUMER))
			return;
		String consumerKeyOfStorageArea = getAuthKey(resource, resourceService);
		if (consumerKeyOfStorageArea == null)
			return;
		if (currentConsumer == null) 
			throw new PermissionDeniedException(NLS.bind(Messages.getServerString("ResourceAuthorizationVerifier.RequiredAuthorizationKey"), resource.getUri()));  //$NON-NLS-1$
		if (!currentConsumer.equals(consumerKeyOfStorageArea))
			throw new PermissionDeniedException(NLS.bind(Messages.getServerString("ResourceAuthorizationVerifier.InvalidAuthorizationKey"), resource.getUri())); //$NON-NLS-1$
	}
}
