/*
 * Internal resource service contract with two concerns. It declares lower-level fetch, save,
 * delete and content operations without the usual access handling. It also declares persistent
 * bookkeeping for model migration and flattening: stored model and handler versions, online
 * migration state, flattening state, partial flattening progress and a processed index.
 * JFSModelFlatteningTask reads and writes the flattening values between runs. HttpResourceService
 * maps the concurrency and validation exceptions declared here to HTTP errors.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.service.IResourceService;
import com.ibm.team.jfs.sdk.common.ConcurrentCreationException;
import com.ibm.team.jfs.sdk.common.ConcurrentModificationException;
import com.ibm.team.jfs.sdk.common.IllegalResourceException;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public interface IResourceServiceInternal extends IResourceService {

	/**
	 * Values for setModelFlatteningState. The flattening task sets REQUESTED when a run begins and
	 * ENABLED while it deletes. It sets DISABLED when the run ends or when online migration is
	 * active.
	 */
	static final int STATE_DISABLED = 0;
	static final int STATE_ENABLED = 1;
	static final int STATE_REQUESTED = 2;
	
	IResource archiveResourceNoAccessCheck(IResource toArchive, IResource predecessor) throws ConcurrentModificationException, TeamRepositoryException;

	IResource basicFetchState(IAuditableHandle state) throws TeamRepositoryException;

	IResource basicFetchResource(IItemHandle resourceHandle, String configurationUri)
			throws TeamRepositoryException;

	IResource basicFindPredecessor(IResource current) throws TeamRepositoryException;

	IResource basicGetResourceByUri(String uri) throws TeamRepositoryException;

	IResourceHandle basicGetResourceHandle(String resourceId) throws TeamRepositoryException;

	void basicDeleteResource(IResourceHandle toDelete, boolean deleteStorageArea) throws TeamRepositoryException;

	void basicDiscardResourceChange(String resourceUri, String configurationUri, String caOrWorkspaceUri) throws TeamRepositoryException;

	void basicRetrieveContent(IContent content, OutputStream outputStream) throws TeamRepositoryException;

	IResourceHandle basicSaveResource(IResource toSave, boolean isNewHandle) throws TeamRepositoryException, ConcurrentCreationException, ConcurrentModificationException;

	/**
	 * The two concurrency exceptions tell apart a resource created by someone else first from one
	 * changed since it was read. HttpResourceService passes null for both resources and false for
	 * both flags.
	 */
	IResourceHandle basicSaveResource2(IResource toSave, IResource previousState,
			IResource predecessor, boolean allowReplace, boolean bypassTimestampCheck)
			throws TeamRepositoryException, ConcurrentCreationException, ConcurrentModificationException;

	IResourceHandle basicSaveResourceFromMarker(IResource toSave, boolean bypassTimestampCheck)
            throws TeamRepositoryException, ConcurrentModificationException;
	
	IContent basicSaveContent(String contentType, String characterEncoding, long contentLength, InputStream contentStream) throws TeamRepositoryException, IllegalResourceException;

	void basicUndoChange(IResource resourceState, boolean forceUndo) throws TeamRepositoryException;

	void forcedDelete(IResource resourceState) throws TeamRepositoryException;

	void forcedDeleteHandle(IItemHandle resourceHandle) throws TeamRepositoryException;

	String getRepositoryRootId();

	/**
	 * The flattening task deletes only resources whose URI version is below this value. It also
	 * stores this value with its progress so a later run can tell whether the saved progress still
	 * applies.
	 */
	int getStoredModelVersion() throws TeamRepositoryException;

	int getStoredHandlerVersion(String id) throws TeamRepositoryException;

	Map<String, Integer> getStoredHandlerVersionTable() throws TeamRepositoryException;

	int getMigratingModelVersion();

	boolean isFlattenedModel();

	boolean isMigrating();

	/**
	 * The flattening task treats any non-zero value as migration in progress and stops.
	 */
	int getOnlineMigrationState() throws TeamRepositoryException;

	int getModelFlatteningState() throws TeamRepositoryException;

	/**
	 * The flattening task reads index 0 as the run's start timestamp, index 1 as the last
	 * committed modified time and index 2 as the model version. It treats null as no saved
	 * progress. This matches the argument order of setPartialFlatteningData.
	 */
	long[] getPartialFlatteningData() throws TeamRepositoryException;

	void setMigratingModelVersion(int version);

	void setStoredModelVersion(int version) throws TeamRepositoryException;

	void setStoredHandlerVersion(String id, int version) throws TeamRepositoryException;

	/**
	 * Takes a Boolean object rather than a primitive.
	 */
	void setFlattenedModel(Boolean flag) throws TeamRepositoryException;

	void setOnlineMigrationState(int state) throws TeamRepositoryException;

	void setModelFlatteningState(int flatteningState) throws TeamRepositoryException;

	/**
	 * Written by the flattening task in a finally block, so progress is saved even when a batch
	 * fails.
	 */
	void setPartialFlatteningData(long startTimestamp, long lastProcessedTimestamp, int version) throws TeamRepositoryException;

	IResource internalBasicFetchResource(IResource resource, String configurationUri) throws TeamRepositoryException;

	/**
	 * initProcessedIndex, maskAsProcessed, hasBeenProcessed and deleteProcessedIndex together keep
	 * a named record of which resources have been handled.
	 */
	void initProcessedIndex(String indexName) throws TeamRepositoryException;

	void deleteProcessedIndex() throws TeamRepositoryException;

	void maskAsProcessed(IResource resource) throws TeamRepositoryException;

	boolean hasBeenProcessed(IResource resource) throws TeamRepositoryException;

    String getLastResourceVersion(String resourceUri) throws TeamRepositoryException;

}
