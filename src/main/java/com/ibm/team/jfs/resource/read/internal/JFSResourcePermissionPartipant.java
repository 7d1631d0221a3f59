/*
 * Decides, item by item, whether the current user may access managed items. Items of the resource
 * or application storage area type go through the shared ResourceAuthorizationVerifier: first a
 * context membership check, then an authorization key check against the current consumer. Every
 * other item type is allowed. A PermissionDeniedException from either check becomes false for that
 * item, while any other TeamRepositoryException propagates and aborts the whole batch.
 */
package com.ibm.team.jfs.resource.read.internal;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.IManagedItem;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.service.IContextManagerService;
import com.ibm.team.repository.service.AbstractComponentPermissionParticipant;

public class JFSResourcePermissionPartipant extends AbstractComponentPermissionParticipant {

	private IContextManagerService  getContextManagerService() {
		return getService(IContextManagerService.class);		
	}

	private IResourceServiceInternal getResourceService() {
		return getService(IResourceServiceInternal.class);
	}	

	/**
	 * Returns true only if both verifier checks complete without throwing. Denial is converted to
	 * false here, so one denied resource does not stop the rest of the batch.
	 */
	private boolean isAuthorized(IResource resource) throws TeamRepositoryException {
		IResourceServiceInternal resourceService = getResourceService();
		IContextManagerService   contextMgrService = getContextManagerService();
		try {
			ResourceAuthorizationVerifier.INSTANCE.checkIsUserInContext(resource, contextMgrService);
			ResourceAuthorizationVerifier.INSTANCE.verifyAccessAuthorization(resource, resourceService, resourceService.getCurrentConsumer());
			return true;
		}
		
		catch (PermissionDeniedException e) {
			return false;
		}
		catch (TeamRepositoryException e) {
			throw e;
		}
	}
	
	@Override
	public boolean[] isAuthorizedItems(IManagedItem[] items) throws TeamRepositoryException { 
		// A null or empty input yields an empty array, so the result length always matches the
		// input.
		if (items == null || items.length == 0) return new boolean[0];
		boolean[] authorizedItems = new boolean[items.length];
		int  index = 0;
		for (IManagedItem item: items) {
			IItemType itemType = item.getItemType();
			if (isResource(itemType)) {
				// The cast relies on isResource. Because index advances once per item, each result
				// lines up with its item: for example, [resource, other item] gives [check result,
				// true].
				authorizedItems[index++] = isAuthorized((IResource)item);
			} else {
				authorizedItems[index++] = true;
			}
		}
		return authorizedItems;
	} 

	private boolean isResource(IItemType itemType) {
		// Storage areas are checked like resources; the verifier uses a storage area's own key.
		return itemType.equals(IResource.ITEM_TYPE) || itemType.equals(IApplicationStorageArea.ITEM_TYPE);
	}
}
