/*
 * Builds and splits resource URI strings from JFSConstants segments, reads and writes change and
 * stored revision IDs on resources, and encodes model versions as a separator plus a zero-padded
 * number. computeMigratedUri appends that suffix, isMigratedUri detects the separator,
 * extractVersion parses the trailing MODEL_VERSION_LENGTH characters and computeOriginalUri cuts
 * off MODEL_SEPARATOR_AND_VERSION_LENGTH characters, so these constants must stay consistent with
 * each other.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.sdk.common.ServiceUnavailableException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.service.IServerDescriptionService;

import java.net.URI;
import java.net.URISyntaxException;

public final class ResourceUtil {
	
	/**
	 * Static flag shared by all callers: once one check finds a public URI root, later calls
	 * return at once without asking the service again.
	 */
	private static boolean AssertedPublicURL = false;
	
	public static void assertPublicUrlIsSet(IServerDescriptionService serverDescriptionService) throws ServiceUnavailableException {
		if (AssertedPublicURL) {
			return;
		}
        if(serverDescriptionService.getPublicUriRoot() == null) {
        	throw new ServiceUnavailableException(Messages.getClientString("HttpResourceUtil.PublicUrlNotSpecified")); //$NON-NLS-1$
        }
        AssertedPublicURL = true;
	}
	
	/**
	 * Yields null only when the model is not flattened and the resource carries
	 * MIGRATED_RESOURCE_CHANGE_ID; otherwise the resource's own change ID, which may itself be
	 * null.
	 */
	public static String getChangeId(IResource resource, boolean isFlattenedModel) {
		String changeId = resource.getChangeId();
		if (!isFlattenedModel && JFSConstants.MIGRATED_RESOURCE_CHANGE_ID.equals(changeId)) {
			return null;
		}
		changeId = resource.getChangeId();
		return changeId;
	}

	public static String getChangeConflictURL(IResource resource, boolean isFlattenedModel) {
		String changeId = getChangeId(resource, isFlattenedModel);
		return getChangeConflictURL(changeId, resource.getUri());
	}
	
	/**
	 * Plain concatenation, so changeId "c1" and storageURI "a/b" give the conflict segment
	 * followed by "c1/a/b", and a null changeId is written as the text "null".
	 */
	public static String getChangeConflictURL(String changeId, String storageURI) {
		return JFSConstants.CONFLICT_LOCATION_SEGMENT + changeId + "/" + storageURI; //$NON-NLS-1$

	}

	public static String getChangeMarkerURL(String changeId, String storageURI) {
		return JFSConstants.CHANGES_LOCATION_SEGMENT + changeId + "/" + storageURI; //$NON-NLS-1$

	}

	/**
	 * With no slash lastIndexOf gives -1, so the whole string is returned; "x/y/z" gives "z".
	 */
	public static String getNameFromURI(String resourceURI) {
		int lastSlashIndex = resourceURI.lastIndexOf("/"); //$NON-NLS-1$
		return resourceURI.substring(lastSlashIndex + 1);
	}

	public static UUID getStoredRevisionId(IResource resource) {
		String stateId = resource.getMergePredecessorUri();
		if (stateId == null) {
			return null;
		} else {
			return UUID.valueOf(stateId);
		}
	}

	/**
	 * A merge predecessor URI, parsed as a UUID, takes priority; only without one does the
	 * resource's state ID apply.
	 */
	public static UUID getRevisionId(IResource resource) {
		UUID revisionId = getStoredRevisionId(resource);
		if (revisionId != null) {
			return revisionId;
		}
		return resource.getStateId();
	}

	/**
	 * A null storage area drops both the area and its slash, leaving the segment directly followed
	 * by name.
	 */
	public static String getResourceURI(String storageAreaName, String name) {
		if (storageAreaName == null) {
			return JFSConstants.STORAGE_LOCATION_SEGMENT + name;
		}
		return JFSConstants.STORAGE_LOCATION_SEGMENT + storageAreaName + "/" + name; //$NON-NLS-1$
	}
	
	/**
	 * Reverses getChangeMarkerURL by skipping the changes segment, the change ID and one slash, so
	 * the URI must have been built that way with the same change ID.
	 */
	public static String getResourceURIFromChangeMarker(IResource markerResource, boolean isFlattenedModel) {
		String uri = markerResource.getUri();
		String changeId = getChangeId(markerResource, isFlattenedModel);
		return uri.substring(JFSConstants.CHANGES_LOCATION_SEGMENT.length() + changeId.length() + "/".length(), uri.length()); //$NON-NLS-1$
	}

	/**
	 * Takes the segment before the last one: "s/area/name" trims to "s/area" and then yields
	 * "area"; a URI with no slash makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public static String getStorageAreaNameFromURI(String resourceURI) {
		int lastSlashIndex = resourceURI.lastIndexOf("/"); //$NON-NLS-1$
		String storageAreaUri = resourceURI.substring(0, lastSlashIndex);
		lastSlashIndex = storageAreaUri.lastIndexOf("/"); //$NON-NLS-1$
		return storageAreaUri.substring(lastSlashIndex + 1);
	}

	public static boolean hasStoredRevisionId(IResource resource) {
		if (resource.getMergePredecessorUri() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Both setters cast to the Resource implementation, so any other IResource causes a
	 * ClassCastException; a null stored revision ID clears the merge predecessor URI.
	 */
	public static void setChangeId(IResource resource, String changeId) {
		((Resource) resource).setChangeId(changeId);
	}

	public static void setStoredRevisionId(IResource resource, UUID storedRevisionId) {
		((Resource) resource).setMergePredecessorUri(storedRevisionId == null ? null : storedRevisionId.getUuidValue());
	}

	/**
	 * Returns true iff the name is valid. A valid resource name contains none of the
	 * restricted characters and forms a valid java.net.URI when appended to "test/".
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isValidName(String name) {
		// The regex rejects colon, slash, question mark, hash, brackets, space, caret, braces,
		// bar, backslash, double quote and backtick; the URI parse then rejects what remains
		// invalid, such as a percent sign not followed by two hex digits. An empty name passes
		// both checks.
		if (!name.matches("[^:/\\?#\\[\\] \\^\\{\\}\\|\\\\\"`]*")) { //$NON-NLS-1$
			return false;
		} else {
			try {
				new URI("test/" + name); //$NON-NLS-1$
				return true;
			} catch (URISyntaxException e) {
				return false;
			}
		}
	}

	public static String computeMigratedUri(IResource resource, int modelVersion) {
		String uri = computeOriginalUri(resource);
		return computeMigratedUri(uri, modelVersion);
	}

	
	public static String computeMigratedUri(String originalUri, int modelVersion) {
		return originalUri + JFSConstants.MODEL_VERSION_SEPARATOR + getModelVersionAsString(modelVersion);
	}
	
	/**
	 * The separator anywhere in the URI counts, not only in the suffix position.
	 */
	public static boolean isMigratedUri(String uri) {
		if (uri.lastIndexOf(JFSConstants.MODEL_VERSION_SEPARATOR) != -1) {
			return true;
		}
		return false;
	}
	

	public static boolean isMigratedUri(String uri, int version) {
		if (isMigratedUri(uri)) {
			if (extractVersion(uri) == version) {
				return true;
			}
		}
		return false;
	}

	public static String computeOriginalUri(IResource resource)
	{
		final String uri = resource.getUri();
		if (isMigratedUri(uri))
		{
			// The separator plus the six version digits. This holds only for versions up to 999999.
			return uri.substring(0, uri.length()-JFSConstants.MODEL_SEPARATOR_AND_VERSION_LENGTH);
		}
		return uri;
	}

	public static String computeOriginalUri(String uri)
	{
		if (uri.indexOf(JFSConstants.MODEL_VERSION_SEPARATOR) == -1)
			return uri;
		return uri.substring(0, uri.length()-JFSConstants.MODEL_SEPARATOR_AND_VERSION_LENGTH);
	}
	
	/**
	 * Left-pads with zeros to MODEL_VERSION_LENGTH characters, so 42 gets that length minus two
	 * zeros in front; a number already that long or longer is returned unchanged.
	 */
	public static String getModelVersionAsString(int modelVersion) {

		String shortStringVersion = Integer.toString(modelVersion);
		String prefix = "";
		for (int i = shortStringVersion.length(); i < JFSConstants.MODEL_VERSION_LENGTH; i++) {
			prefix = prefix + "0";
		}
		return prefix + shortStringVersion;
	}

	/**
	 * Non-migrated URIs give 0; trailing characters that are not digits make parseInt throw
	 * NumberFormatException.
	 */
	public static int extractVersion(String uri) {
		if (isMigratedUri(uri)) {
			return Integer.parseInt(uri.substring(uri.length() - JFSConstants.MODEL_VERSION_LENGTH));
		} else {
			return 0;
		}
	}




}
