/*
 * Turns a stored context URI into an absolute one. User contexts of the form /users/<segment> are
 * first resolved to a contributor URI through the contributor and item services, then made
 * absolute against the Jazz Team Server URI. Every other relative URI is made absolute against the
 * public repository URL.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IContributorRecord;
import com.ibm.team.repository.common.IContributorRecordHandle;
import com.ibm.team.repository.common.IContributorUserId;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.ContributorIdentity;
import com.ibm.team.repository.common.model.RepositoryFactory;
import com.ibm.team.repository.common.service.IContributorService;
import com.ibm.team.repository.common.transport.UriUtil;
import com.ibm.team.repository.service.AbstractService;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerDescriptionService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Utility class for dealing with context URIs
 */
public final class ContextUtil {
	/**
	 * Returns an absolute context URI given a context URI which may or may not
	 * be absolute
	 */
	public static String getAbsoluteContextUri(
			String internalContextUri,
			IContributorHandle knownContributorHandle,
			AbstractService service) {
		if (internalContextUri == null) {
			return null;
		}
		// The public context marker is passed through unchanged rather than being given a server
		// prefix.
		if ("_PUBLIC_CONTEXT".equals(internalContextUri)) //$NON-NLS-1$
			return internalContextUri;
		String userSegment = "/users/"; //$NON-NLS-1$
		if (internalContextUri.startsWith(userSegment)) {
			// Falls back to the stored URI when resolution fails or yields nothing, so a relative
			// user URI still gets a server prefix below.
			String contextUri = internalContextUri;
			try {
				IContributorService contributorService = service
						.getService(IContributorService.class);
				String itemId = internalContextUri.substring(userSegment
						.length());
				// knownContributorHandle is dereferenced here, so it must be non-null for every
				// user context; a match skips the record lookups.
				if (itemId
						.equals(knownContributorHandle.getItemId()
								.getUuidValue()))
					contextUri = contributorService
							.getURIForContributor(knownContributorHandle);
				else
					try {
						// Looks up the contributor record by its UUID, fetching only the user ids
						// property, and uses the first user id; with no user ids the stored URI is
						// kept.
						ContributorIdentity cId = RepositoryFactory.eINSTANCE
								.createContributorIdentity();
						cId.setId(UUID.valueOf(itemId));
						IContributorRecordHandle recordHandle = contributorService
								.fetchContributorRecordByIdentity(cId);
						IContributorRecord record = (IContributorRecord) service
								.getService(IRepositoryItemService.class)
								.fetchItem(recordHandle,
										new String[] { IContributorRecord.USERIDS_PROPERTY });
						List<IContributorUserId> userIds = record.getUserIds();
						if (userIds.size() > 0)
							contextUri = contributorService
									.getURIForUserId(userIds.get(0).getUserId());
					} catch (IllegalArgumentException e) {
						// The segment is not a UUID; treat it as an encoded user id
						contextUri = "/users/" + UriUtil.decode(itemId);
					}
			} catch (TeamRepositoryException ex) {
				// A repository failure is logged and the unresolved URI is kept.
				service.getLog()
						.error(Messages.getServerString("ContextUtil.UnableToRetreiveContextUserUri"), ex); //$NON-NLS-1$
			}
			try {
				if (new URI(contextUri).isAbsolute())
					return contextUri;
				String jtsURI = service.getService(IServerDescriptionService.class).getJazzTeamServerURI();
				// Drops one leading slash before joining, so /users/abc with a base ending in a
				// slash gives base + users/abc without a doubled slash.
				if (contextUri.startsWith("/")) //$NON-NLS-1$
					return jtsURI + contextUri.substring(1);
				return jtsURI + contextUri;
			} catch (URISyntaxException e) {
				// An unparsable URI is returned as it is, without a server prefix.
				return contextUri;
			}
		}
		try {
			if (new URI(internalContextUri).isAbsolute())
				return internalContextUri;
			// Non-user contexts use the public repository URL with the same leading-slash
			// handling.
			String repoURL = service.getPublicRepositoryURL();
			if (internalContextUri.startsWith("/")) //$NON-NLS-1$
				return repoURL + internalContextUri.substring(1);
			return repoURL + internalContextUri;
		} catch (URISyntaxException e) {
			return internalContextUri;
		}
	}
}
