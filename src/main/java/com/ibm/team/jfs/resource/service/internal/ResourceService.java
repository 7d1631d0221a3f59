/*
 * Saves, archives, deletes, fetches and bulk-fetches resources that are stored as repository
 * auditable items, and stores and retrieves their content through the repository content service.
 * Content can also be kept in a local cache, as bytes in memory or as a temp file, keyed by
 * content UUID. Resource handles are cached per URI, and failed saves are turned into
 * change-conflict handling that writes conflict or marker resources before saving over the current
 * item. While an online migration runs (migratingModelVersion is not -1), saves are redirected
 * into separate items at a versioned URI. Model and handler versions and the migration and
 * flattening states are kept as properties through the nested ResourceServiceProperties, and some
 * are also cached in fields. activate must run first, because it fills the service and counter
 * fields that the other methods use.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.cache.service.internal.FileCachedContent;
import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.internal.ApplicationStorageArea;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.internal.ResourceFactory;
import com.ibm.team.jfs.resource.internal.impl.ResourceImpl;
import com.ibm.team.jfs.resource.read.internal.ResourceAuthorizationVerifier;
import com.ibm.team.jfs.resource.service.IResourceService;
import com.ibm.team.jfs.resource.service.internal.util.CopyInputStream;
import com.ibm.team.jfs.resource.service.internal.util.DispatchingOutputStream;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.jfs.resource.service.internal.util.Queries;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.jfs.resource.service.internal.util.StreamUtil;
import com.ibm.team.jfs.sdk.common.ConcurrentCreationException;
import com.ibm.team.jfs.sdk.common.ConcurrentModificationException;
import com.ibm.team.jfs.sdk.common.ForbiddenException;
import com.ibm.team.jfs.sdk.common.IllegalOperationException;
import com.ibm.team.jfs.sdk.common.IllegalResourceException;
import com.ibm.team.jfs.sdk.common.JfsException;
import com.ibm.team.jfs.sdk.common.ResourceGoneException;
import com.ibm.team.jfs.sdk.common.ResourceNotFoundException;
import com.ibm.team.jfs.sdk.common.StorageAreaGoneException;
import com.ibm.team.jfs.sdk.common.StorageAreaNotFoundException;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContext;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.InternalRepositoryException;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.LicenseNotGrantedException;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.StaleDataException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.Auditable;
import com.ibm.team.repository.common.model.AuditableHandle;
import com.ibm.team.repository.common.model.Contributor;
import com.ibm.team.repository.common.model.ContributorRecord;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.common.service.IContextManagerService;
import com.ibm.team.repository.service.IContentService;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerModeService;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.ITransactionRunnable;
import com.ibm.team.repository.service.TeamRawService;
import com.ibm.team.repository.service.internal.IInternalContentService;
import com.ibm.team.repository.service.internal.IInternalRepositoryItemService;
import com.ibm.team.repository.service.internal.IInternalTransactionService;
import com.ibm.team.repository.service.internal.IRepositoryImportService;
import com.ibm.team.repository.service.internal.TeamServiceContext;
import com.ibm.team.repository.service.internal.counters.ICounterService;
import com.ibm.team.repository.service.internal.counters.IRangeCounter;
import com.ibm.team.repository.service.internal.dataaccess.ItemImportStatus;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdbmodel.Schema;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * This is a service implementation, the service interface is {@link IResourceServiceInternal}.
 */
public class ResourceService extends TeamRawService implements IResourceServiceInternal {
	
	/*
	 * group and facet names of the performance counters
	 */
	public static final String RESOURCE_SERVICE_GROUP       = "JFS Resource Service";
	/**
	 * Facet shared by all six range counters created in activate; each timed public method adds
	 * the milliseconds between its start and its end to its own counter.
	 */
	public static final String RESOURCE_SERVICE_FACET_TIME  = "Elapsed time (in ms)";
	
	public static final String DELETED = "Resource deleted";
	/**
	 * Reads and writes named string properties of the resource service through the persistent
	 * mapping service, with each get or set in its own transaction. The typed getters parse the
	 * stored text and fall back to a default when the property is absent. Nothing is cached here,
	 * so every call goes to the database; the outer service keeps its own cached copies of some
	 * values.
	 */
	public static class ResourceServiceProperties {
		// properties names
		private static final String MODEL_VERSION_PROPERTY = "com.ibm.team.jfs.model.version";
		private static final String HANDLERS_VERSION_PROPERTY = "com.ibm.team.jfs.handlers.version";
		private static final String FLATTENED_MODEL_PROPERTY = "com.ibm.team.jfs.model.flattened";
		private static final String PARTIAL_FLATTENING_DATA_PROPERTY = "com.ibm.team.jfs.model.flattening.data";
		private static final String ONLINE_MIGRATION_STATE_PROPERTY = "com.ibm.team.jfs.model.migration.state";
		private static final String MODEL_FLATTENING_STATE_PROPERTY = "com.ibm.team.jfs.model.flattening.state";
		
		/**
		 * Prefix joined with a handler id to form one status property per handler, e.g. handler id
		 * "h" is stored under "jfs.migration.status.h".
		 */
		private static final String MIGRATION_STATUS_PREFIX = "jfs.migration.status.";
		
		// keys for encoding version table
		private static final String ENTRY_DELIMITER = ";";
		/**
		 * The handler version table is stored as one string of key=value entries joined by ';',
		 * e.g. a table of a→1 and b→2 becomes "a=1;b=2", with entries in the map's iteration
		 * order.
		 */
		private static final String KEY_DELIMITER = "=";
		
		private final IInternalTransactionService transactionService;
		private final IPersistentMappingService persistentMappingService;
		
		public ResourceServiceProperties(IInternalTransactionService transactionService,
				IPersistentMappingService persistentMappingService) {
			this.transactionService = transactionService;
			this.persistentMappingService = persistentMappingService;
		}
		
		/**
		 * The schema rewriter is built before the transaction starts and captured by the runnable.
		 * The transaction is opened with true here and with false in setProperty, so reads and
		 * writes use different transaction modes. A null result is possible, and the typed getters
		 * turn it into their defaults.
		 */
		private String getProperty(final String property) throws TeamRepositoryException {
			final RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] {persistentMappingService.getSchema()});			
			return (String) transactionService.runInTransaction(true, new ITransactionRunnable() {

				public Object run() throws TeamRepositoryException {
					return persistentMappingService.getPropertyForResourceService(property, rewriter);
				}
			});
		}

		
		/**
		 * An absent property yields 0; stored text that is not an integer makes Integer.parseInt
		 * throw NumberFormatException. The same parse-or-zero rule applies to the flattening state
		 * and the model version.
		 */
		public int getOnlineMigrationState() throws TeamRepositoryException {
			String value = getProperty(ONLINE_MIGRATION_STATE_PROPERTY);
			if (value != null) return Integer.parseInt(value);
			else return 0;
		}
		
		public int getModelFlatteningState() throws TeamRepositoryException {
			String value = getProperty(MODEL_FLATTENING_STATE_PROPERTY);
			if (value != null) return Integer.parseInt(value);
			else return 0;
		}
		
		public void setOnlineMigrationState(int state) throws TeamRepositoryException {
			setProperty(ONLINE_MIGRATION_STATE_PROPERTY, Integer.toString(state));
		}
		
		public void setModelFlatteningState(int state) throws TeamRepositoryException {
			setProperty(MODEL_FLATTENING_STATE_PROPERTY, Integer.toString(state));
		}
		
		public void setPartialFlatteningData(String value) throws TeamRepositoryException {
			setProperty(PARTIAL_FLATTENING_DATA_PROPERTY, value);
		}
		
		public int getModelVersion() throws TeamRepositoryException {
			String value = getProperty(MODEL_VERSION_PROPERTY);
			if (value != null) return Integer.parseInt(value);
			else return 0;
		}
		
		/**
		 * An absent property counts as flattened (TRUE); any stored text other than "true",
		 * ignoring case, becomes FALSE under Boolean.valueOf.
		 */
		public Boolean getIsFlattenedModel() throws TeamRepositoryException {
			String value = getProperty(FLATTENED_MODEL_PROPERTY);
			if (value != null) return Boolean.valueOf(value);
			else return Boolean.TRUE;
		}
		
		public String getPartialFlatteningData() throws TeamRepositoryException {
			return getProperty(PARTIAL_FLATTENING_DATA_PROPERTY);
		}
		
		/**
		 * Writes in a transaction opened with false; the runnable returns null because only the
		 * side effect matters.
		 */
		private void setProperty(final String property, final String value) throws TeamRepositoryException {
			final RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] {persistentMappingService.getSchema()});			
			transactionService.runInTransaction(false, new ITransactionRunnable() {

				public Object run() throws TeamRepositoryException {
					persistentMappingService.setPropertyForResourceService(property, value, rewriter);
					return null;
				}
			});
		}
			
		public void setFlattenedModel(boolean value) throws TeamRepositoryException {
			setProperty(FLATTENED_MODEL_PROPERTY, Boolean.toString(value));
		}
		
		public void setModelVersion(int version) throws TeamRepositoryException {
			setProperty(MODEL_VERSION_PROPERTY, Integer.toString(version));
		}

		public String getMigrationStatus(String handlerId) throws TeamRepositoryException {
			return getProperty(MIGRATION_STATUS_PREFIX + handlerId);
		}

		public void setMigrationStatus(String handlerId, String status) throws TeamRepositoryException {
			 setProperty(MIGRATION_STATUS_PREFIX + handlerId, status);
		}
		
		/**
		 * With no stored property, a fresh empty mutable map is returned, so callers may add
		 * entries to it.
		 */
		public Map<String, Integer> getHandlerVersionTable() throws TeamRepositoryException {
			// read and parse property
			String value = getProperty(HANDLERS_VERSION_PROPERTY);
			if (value != null) {
				return toVersionTable(value);
			} else {
				return new HashMap<String, Integer>();
			}
		}
		
		/**
		 * Read-modify-write: it loads the table, adds or replaces the entry for handlerId, and
		 * writes the whole table back. The updated map is returned so that the caller can keep it
		 * as its cached copy, which setStoredHandlerVersion does. The read and the write run in
		 * two separate transactions.
		 */
		public Map<String, Integer> setHandlerVersion(String handlerId, int version) throws TeamRepositoryException {
	
			// load current handler versions
			Map<String, Integer> versionTable = null;
			String value = getProperty(HANDLERS_VERSION_PROPERTY);
			if (value != null) {
				versionTable = toVersionTable(value);
			} else {
				versionTable = new HashMap<String, Integer>();
			}
			
			//update table
			versionTable.put(handlerId, version);
			
			// store back
			setProperty(HANDLERS_VERSION_PROPERTY, versionTableToString(versionTable));
			
			return versionTable;
		}
		
		/**
		 * Splits on ';' and then splits each entry at its first '=', so "a=1;b=2" yields a→1 and
		 * b→2. A version part that is not an integer throws NumberFormatException.
		 */
		private Map<String, Integer> toVersionTable(String value) {
			Map<String, Integer> table = new HashMap<String, Integer>();
			if (value != null) {
				String [] values = value.split(ENTRY_DELIMITER);
				for (String s : values) {
					int index = s.indexOf(KEY_DELIMITER);
					table.put(s.substring(0, index), Integer.valueOf(s.substring(index + 1)));
				}
				return table;
			} else {
				return table;
			}
		}
		
		
		/**
		 * The delimiter is added only when another entry follows, so a single entry gives "a=1"
		 * with no trailing ';', and an empty map gives an empty string.
		 */
		private String versionTableToString(Map<String, Integer> table) {
			String value = "";
			Set<Map.Entry<String, Integer>> entries = table.entrySet();
			for (Iterator<Map.Entry<String, Integer>> i = entries.iterator(); i.hasNext();) {
				Map.Entry<String, Integer> entry = i.next();
				value += entry.getKey() + KEY_DELIMITER + entry.getValue();
				if (i.hasNext()) {
					value += ENTRY_DELIMITER;
				}
			}			
			
			return value;
		}
		
	}

	
	/**
	 * Sentinel stored in the handle cache under a URI to stop handles for that URI from being
	 * cached. cacheEnable, cacheGet and cachePut compare against it by identity, so it must remain
	 * this single instance.
	 */
	public static final IResource CACHE_DISABLED = ResourceFactory.eINSTANCE.createResource();
	/**
	 * Cache name for URI-to-handle entries; activate restricts it to local affinity.
	 */
	private static final String RES_CACHE_KEY = ResourceService.class.getSimpleName();
	private static final boolean RES_CACHE_ACTIVATED = true;
	/**
	 * Cache names for cached content: the CB cache holds raw bytes through setBytes and getBytes,
	 * and the CF cache holds CachedContent objects backed by files.
	 */
	private static final String CBYTES_CACHE_KEY = ResourceService.class.getSimpleName() + "CB"; // B stands for Bytes
	private static final String CFILE_CACHE_KEY = ResourceService.class.getSimpleName() + "CF"; // F stands for File
	public static final String OP_WRITE = "com.ibm.team.jfs.write";
	IRepositoryItemService itemService = null;
	private IOAuthProviderService oAuthProviderService = null;
	private IContextManagerService contextMgrService = null;
	private IRepositoryImportService importService = null;
	
	/* Cache and temp file related fields and methods  */
	private ICachedContentService cachedContentService = null;
	/**
	 * Read from configuration in activate; when false, retrieveContent, saveContent and
	 * updateContent skip both content caches.
	 */
	private boolean contentCacheEnabled;
	/**
	 * Largest content length that cache() keeps as bytes in memory.
	 */
	private int maxCachedContentSizeInMemory;
	/**
	 * Smallest content length that cache() keeps as a file entry; it also bounds the in-memory
	 * re-read that cache() does after a caching failure.
	 */
	private long minTempFileSize;
	private ICacheService cacheService;
	
	/*
	 * Performance counters of the timed operations
	 */
	private ICounterService counterService;
	private IRangeCounter archivedCounter;
	private IRangeCounter deleteCounter;
	private IRangeCounter importCounter;
	private IRangeCounter retrieveCounter;
	private IRangeCounter saveContentCounter;
	private IRangeCounter saveResourceCounter;

	// This is used to store the consumer key for each client thread
	private ThreadLocal<String> currentConsumer = new ThreadLocal<String>() {
		// Each thread starts with INTERNAL_CONSUMER. rememberCurrentConsumer replaces it with a
		// marker that getCurrentConsumer resolves to the OAuth consumer on first read, and
		// forgetCurrentConsumer restores the internal value.
		protected String initialValue() {
			return JFSConstants.INTERNAL_CONSUMER;
		}
	};
	
	/**
	 * -1 means the value has not been read yet; getStoredModelVersion loads it on first use and
	 * setStoredModelVersion updates it.
	 */
	private int storedModelVersion = - 1;
	/**
	 * null means the table has not been loaded; it is filled lazily by
	 * getStoredHandlerVersionTable and replaced by setStoredHandlerVersion.
	 */
	private Map<String, Integer> storedHandlerVersionTable = null;
	
	/**
	 * -1 means no online migration is running; any other value is the version that isMigrating and
	 * the migration branch of basicSaveResource2 work against.
	 */
	private int migratingModelVersion = - 1;
	/**
	 * Cached flattened flag; null means it must be read again from the properties on the next
	 * isFlattenedModel call.
	 */
	private Boolean isFlattenedModel = null;
	
	/** Index of processed resources, null if no processing is in progress */
	private MigrationProcessedIndex processedIndex;
		
	/**
	 * Looks up the services held in fields, sets the cache affinities, reads the content cache
	 * configuration and creates one range counter per timed operation. Any method that uses these
	 * fields throws NullPointerException if it is called before this has run.
	 */
	public void activate() {
		itemService = getService(IRepositoryItemService.class);
		oAuthProviderService = getService(IOAuthProviderService.class);
		contextMgrService = getService(IContextManagerService.class);
		importService = getService(IRepositoryImportService.class);
		
		cacheService = getService(ICacheService.class);
		cacheService.setCacheAffinity(RES_CACHE_KEY, ICacheService.CacheAffinity.LOCAL_ONLY);
		
		// The affinity of the two content caches is only set when content caching is enabled,
		// because otherwise neither cache is used.
		contentCacheEnabled = getBooleanConfigProperty("content.cache.enabled");
		if (contentCacheEnabled) {
			cacheService.setCacheAffinity(CBYTES_CACHE_KEY, ICacheService.CacheAffinity.LOCAL_ONLY);
			cacheService.setCacheAffinity(CFILE_CACHE_KEY, ICacheService.CacheAffinity.LOCAL_ONLY);
		}
		cachedContentService = getService(ICachedContentService.class);
		maxCachedContentSizeInMemory = getIntegerConfigProperty("max.cached.content.size.in.memory");
		minTempFileSize = cachedContentService.getMinTempFileSize();
		
		counterService = getService(ICounterService.class);

		archivedCounter    = counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".archiveResource()",  RESOURCE_SERVICE_FACET_TIME);
		deleteCounter      = counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".deleteResource()",   RESOURCE_SERVICE_FACET_TIME);
		importCounter      = counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".importResource()",  RESOURCE_SERVICE_FACET_TIME);
		retrieveCounter    = counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".retrieveContent()", RESOURCE_SERVICE_FACET_TIME);
		saveContentCounter = counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".saveContent()",      RESOURCE_SERVICE_FACET_TIME);
		saveResourceCounter= counterService.createRangeCounter(RESOURCE_SERVICE_GROUP, this.getClass().getName() + ".saveResource()",     RESOURCE_SERVICE_FACET_TIME);

		// Tells the shared authorization verifier whether this server is the fronting application;
		// the flag is global to the verifier instance, not to this service.
		ResourceAuthorizationVerifier.INSTANCE.setIsFrontingApplication(getService(IServerModeService.class).isThisApplication());
	}

	public IResourceHandle archiveResource(IResource resource, IResource original, boolean batch) throws ConcurrentModificationException, TeamRepositoryException {
		return archiveResource(resource, original, true, batch);
	}

	/**
	 * Marks a working copy of the resource as archived, saves it through saveResource (which
	 * checks access when check is true and handles change conflicts), and then removes the content
	 * from both content caches so that no cached copy is served for the archived content. The
	 * content UUID is read from the resource before saving. A file-cache entry that was removed
	 * also has expired called on it.
	 */
	private IResourceHandle archiveResource(IResource resource, IResource original, boolean check, boolean batch) throws ConcurrentModificationException, TeamRepositoryException {
		long localStart = System.currentTimeMillis();

		String contentUUID = resource.getContent().getContentId().getUuidValue();

	 	Resource working = (Resource) resource.getWorkingCopy();

	 	working.setArchived(true);

		IResourceHandle saved = saveResource(working, original, check, batch);

		// will only be cached when in the memory cache
		cacheService.remove(CBYTES_CACHE_KEY, contentUUID);

		FileCachedContent cachedContent = (FileCachedContent) cacheService.remove(CFILE_CACHE_KEY, contentUUID);
		if (cachedContent != null) cachedContent.expired();

		counterService.updateCounter(archivedCounter, (System.currentTimeMillis() - localStart));

		return saved;
	}
	
	/**
	 * Same archive path with access checks off and outside a batch transaction; the handle
	 * returned by the save is cast to IResource.
	 */
	public IResource archiveResourceNoAccessCheck(IResource resource, IResource original) throws ConcurrentModificationException, TeamRepositoryException {
		return (IResource)archiveResource(resource, original, false, false);
	}

	/**
	 * With batch the delete joins the caller's transaction through deleteItemInTxn; otherwise
	 * deleteItem is used on its own.
	 */
	public void basicDeleteResource(IResourceHandle resource, boolean batch) throws TeamRepositoryException {
		if (batch) {
			itemService.deleteItemInTxn(resource);
		} else {
			itemService.deleteItem(resource);
		}
	}

	/**
	 * Discards a change on one resource by removing whatever records it, checked in this order: a
	 * conflict resource for the change, else a change marker, else the current state itself when
	 * it carries this change id, which basicUndoChange reverts to its predecessor. Only the first
	 * match found is acted on, and if nothing matches the call does nothing.
	 */
	public void basicDiscardResourceChange(String changeId, String storageAreaName, String name)
			throws TeamRepositoryException {
		String storageURI = ResourceUtil.getResourceURI(storageAreaName, name);
		String conflictURL = ResourceUtil.getChangeConflictURL(changeId, storageURI);
		IResource conflict = basicGetResourceByUri(conflictURL);
		if (conflict != null) {
			basicDeleteResource(conflict, false);
		} else {
		    String markerURL = ResourceUtil.getChangeMarkerURL(changeId, storageURI);
		    IResourceHandle changeMarker = basicGetResourceHandle(markerURL);
		    if (changeMarker != null) {
		        basicDeleteResource(changeMarker, false);
		    } else {
		        IResourceHandle handle = basicGetResourceHandle(storageURI);
		        if (handle != null) {
		            IResource item = fetchCurrentItem(handle);
		            if (item != null && changeId.equals(ResourceUtil.getChangeId(item, isFlattenedModel()))) {
		                basicUndoChange(item, false);
		            }
		        }
		    }
		}
	}

	/**
	 * Fetches exactly the state the handle points to, with no walk through predecessors.
	 */
	public IResource basicFetchState(IAuditableHandle handle) throws TeamRepositoryException {
		return (IResource) itemService.fetchState(handle, IRepositoryItemService.COMPLETE);
	}

	/**
	 * Returns the given state if it is outside any change, otherwise the nearest predecessor
	 * outside a change, or null if there is none.
	 */
	public IResource basicFetchStateNotInAChange(IAuditableHandle handle) throws TeamRepositoryException {
		IResource state = basicFetchState(handle);
		return internalBasicFetchResource(state, null);
	}

	/**
	 * Fetches the current item and then walks its history to the state that matches changeId, as
	 * described for internalBasicFetchResource.
	 */
	public IResource basicFetchResource(IItemHandle handle, String changeId) throws TeamRepositoryException {
		IResource resource = (IResource) itemService.fetchItem(handle, IRepositoryItemService.COMPLETE);
		return internalBasicFetchResource(resource, changeId);
	}

	/**
	 * Walks back through the predecessor states, starting at the given state,
	 * until it reaches the state that belongs to the requested change.
	 * 
	 * @param current the state to start from
	 * @param changeId optional change identifier. If not null, the state stored in this change is retrieved.
	 * If it is null, the latest state that is not part of a change is retrieved.
	 */
	public IResource internalBasicFetchResource(IResource current, String changeId) throws TeamRepositoryException {
		IResource resource = current;
		// With changeId null, states that carry any change id are skipped; otherwise states whose
		// change id differs are skipped. Example: current C2 (change "x") whose predecessor is C1
		// (no change): null returns C1, "x" returns C2, and "y" returns null once the predecessor
		// chain runs out.
		while (resource != null && (changeId == null ?
			ResourceUtil.getChangeId(resource, isFlattenedModel()) != null :
			!changeId.equals(ResourceUtil.getChangeId(resource, isFlattenedModel()))) // change stored
			) {
			IAuditableHandle predecessorState = resource.getPredecessorState();
			resource = predecessorState == null ? null : (IResource) itemService.fetchState(predecessorState, IRepositoryItemService.COMPLETE);
		}
		return resource;
	}
	
	/**
	 * Walks from the given state back through its predecessors until a state's revision id equals
	 * the requested one. It returns that state, null when the chain ends without a match, and null
	 * right away when no revision is requested.
	 */
	public IResource internalBasicFindRevision(IResource current, UUID requestedRevisionId) throws TeamRepositoryException {
		// no revision requested, nothing to find
		if (requestedRevisionId == null) return null;
		IResource resource = current;
		while (resource != null) {
			UUID revisionId = ResourceUtil.getRevisionId(resource);
			if (revisionId != null && revisionId.equals(requestedRevisionId)) {
				break;
			}
			IAuditableHandle predecessorState = resource.getPredecessorState();
			resource = predecessorState == null ? null : (IResource) itemService.fetchState(predecessorState, IRepositoryItemService.COMPLETE);
		}
		return resource;
	}
	
	/**
	 * The search starts at the predecessor, not at the resource itself, and returns the first
	 * state with no change id. It returns null when every older state belongs to a change, which
	 * the conflict resolvers read as "created inside a change".
	 */
	public IResource basicFindPredecessor(IResource resource) throws TeamRepositoryException {
		IAuditableHandle predecessor = resource.getPredecessorState();
		while (predecessor != null) {
			IResource state = (IResource) itemService.fetchState(predecessor, IRepositoryItemService.COMPLETE);
			if (ResourceUtil.getChangeId(state, isFlattenedModel()) == null) { // change not stored
				return state;
			}
			predecessor = state.getPredecessorState();
		}
		return null;
	}

	/**
	 * A URI with no matching item and an item deleted between the query and the fetch both yield
	 * null.
	 */
	public IResource basicGetResourceByUri(String uri) throws TeamRepositoryException {
		IItemHandle handle = basicGetResourceHandle(uri);
		if (handle == null) return null;
		return basicGetResourceByHandle(handle, null);
	}

	/**
	 * Only ItemNotFoundException is mapped to null; other repository errors propagate.
	 */
	private IResource basicGetResourceByHandle(IItemHandle handle, String changeId) throws TeamRepositoryException {
		try {
			return basicFetchResource(handle, changeId);
		} catch (ItemNotFoundException e) { //in case resource is deleted at the very moment
			return null;
		}
	}
	
	public IResourceHandle basicGetResourceHandle(String uri) throws TeamRepositoryException {
		return basicGetResourceHandle(uri, -1);
	}

	/**
	 * forceModelVersion -1 lets Queries apply its default version; the other values are passed
	 * through to the URI query.
	 */
	public IResourceHandle basicGetResourceHandle(String uri, int forceModelVersion) throws TeamRepositoryException {
		IServerQueryService queryService = getService(IServerQueryService.class);
		Log log = getLog();

		IItemHandle handle = Queries.queryForResourceByURI(queryService, this, log, uri, forceModelVersion);
		if (handle == null) return null;
		return (IResourceHandle) handle;
	}

	/**
	 * Looks up the item stored at the versioned form of the URI for the given model version, using
	 * an exact URI match.
	 */
	public IResourceHandle basicGetResourceVersionHandle(String uri, int version) throws TeamRepositoryException {
		IServerQueryService queryService = getService(IServerQueryService.class);
		Log log = getLog();

		IItemHandle handle = Queries.queryForExactResourceByURI(queryService, this, log, ResourceUtil.computeMigratedUri(uri, version));
		if (handle == null) return null;
		return (IResourceHandle) handle;
	}

	public void basicRetrieveContent(IContent content, OutputStream outputStream) throws TeamRepositoryException {
		getService(IInternalContentService.class).retrieveApplicationManagedContent(content, outputStream);
	}

	/**
	 * An IOException wrapped in the repository exception, typically a failure reading the caller's
	 * stream, is rethrown as IllegalResourceException; other failures propagate unchanged.
	 */
	public IContent basicSaveContent(String contentType, String characterEncoding, long contentLength, InputStream inputStream) throws TeamRepositoryException, IllegalResourceException {
		try {
			return getService(IContentService.class).storeContent2( contentType, characterEncoding, inputStream, contentLength, null );
		} catch (TeamRepositoryException e) {
			Throwable cause = e.getCause();
			if (cause instanceof IOException) {
				throw new IllegalResourceException(cause.getMessage(), cause);
			}
			throw e;
		}
	}

	/**
	 * Passes no old resource, no original and changeCommit false, so the migration branch of
	 * basicSaveResource2 always creates a new migrated item and cannot register it.
	 */
	public IResourceHandle basicSaveResource(IResource resource, boolean batch) throws TeamRepositoryException,	ConcurrentCreationException, ConcurrentModificationException {
		// old behavior, does not pass enough context to implement other test or to detect deltas against a predecessor
		return basicSaveResource2(resource, null, null, batch, false);
	}
	
	/**
	 * Prepares the resource for storage according to the mode and then saves it. In migration mode
	 * the content is written into a separate item at the migrated URI; otherwise only the stored
	 * revision id is adjusted. InternalRepositoryException is turned into
	 * ConcurrentCreationException and StaleDataException into ConcurrentModificationException,
	 * which saveResource uses to choose the create or the update conflict resolution.
	 */
	public IResourceHandle basicSaveResource2(IResource resource, IResource oldResource, IResource original, boolean batch, boolean changeCommit) throws TeamRepositoryException,	ConcurrentCreationException, ConcurrentModificationException {
		final boolean migrationMode = isMigrating();
		int newModelVersion = 0;
		boolean mustRegisterMigrated = false;
		if (migrationMode) {
			// in migration mode, all updates must be made in a fresh item
			// in general, a new state must be created
			// special case is to use the predecessor for the very first state
			newModelVersion = getMigratingModelVersion();

			// first, check if the resource is already a migrated version.
			// In this case, it happens when the application has been altering the new object.
			// this is a problem and basic consistency checks are made
			IResource migratingResource = resource;
			String migratedUri = ResourceUtil.computeMigratedUri(migratingResource, newModelVersion);
			String migratingUri = migratingResource.getUri();
			boolean updatedMigratedResource = false;
			// Case 1: the resource already lives at the migrated URI for the current version. It
			// may be saved only if no stored revision id was recorded on it, which allows one
			// update per state during migration.
			if (ResourceUtil.isMigratedUri(migratingUri) && ResourceUtil.extractVersion(migratingUri) == newModelVersion) {
				UUID storedRevisionId = ResourceUtil.getStoredRevisionId(migratingResource);
			
				// throw exception if storedRevision id is not null
				// an existing state can be updated only once during migration
				if (storedRevisionId != null) throw new IllegalOperationException("An existing state can be updated only once during migration");

				// null the stored revision, do not want this
				ResourceUtil.setStoredRevisionId(resource, null);
				updatedMigratedResource = true;
			} else {
				// check to see if the oldResource is migrated with the expected version
				String oldResourceUri = oldResource == null ? null : oldResource.getUri();
				// Case 2: a migrated item for this URI already exists, and its working copy is
				// reused. If it records a stored revision id, the source was migrated before, so
				// the save is allowed only when the original's nearest predecessor outside a
				// change carries that id. For example, stored id R1 with original at R2 whose
				// predecessor is R1 passes; original still at R1, or with no predecessor, fails.
				if (oldResourceUri != null && ResourceUtil.isMigratedUri(oldResourceUri) && ResourceUtil.extractVersion(oldResourceUri) == newModelVersion) {
					UUID storedRevisionId = ResourceUtil.getStoredRevisionId(oldResource);
				
					if (storedRevisionId != null) {
						// the old resource has already been updated,
						// make sure that the predecessor has not changed
						UUID predecessorRevisionId = ResourceUtil.getRevisionId(original);

						if (storedRevisionId.equals(predecessorRevisionId)) {
							throw new ConcurrentModificationException();
						}
						IAuditableHandle handle = original.getPredecessorState();
						if (handle == null) {
							throw new ConcurrentModificationException();
						}
						IResource oldPredecessor = basicFetchStateNotInAChange(original.getPredecessorState());

						UUID oldPredecessorRevisionId = ResourceUtil.getRevisionId(oldPredecessor);
						if (!storedRevisionId.equals(oldPredecessorRevisionId)) {
							throw new ConcurrentModificationException();
						}
						
						
					}
					resource = (IResource) oldResource.getWorkingCopy();
				} else {
					// create a new resource to hold the migrated copy
					if (migratingResource.isApplicationStorageArea()) {
						// Case 3: there is no migrated item yet, so a fresh storage area or
						// resource of the same kind is created to hold the copy.
						resource = createDefaultApplicationStorageArea();
					} else {
						resource = createResource();
					}
					
				}
				
				// The source's fields are copied first, and then the URI and change id are
				// overwritten so the copy sits at the versioned URI and counts as a stored,
				// non-pending state.
				simpleCopy(migratingResource, resource);
				resource.setUri(migratedUri);
				resource.setChangeId(JFSConstants.MIGRATED_RESOURCE_CHANGE_ID); // indicate that the change is stored (null would indicate the contrary)
				// With an original, the migrated state keeps the original's modification time and
				// author instead of the save time. requestedModified is set too, because it must
				// carry the same value as modified.
				if (original != null) {
					((Resource) resource).setModified(original.getModified());
					resource.setRequestedModified(original.getModified()); // must have the same value as modified
					((Resource) resource).setModifiedBy(original.getModifiedBy());

					// possibility to register the migrated state
					mustRegisterMigrated = true;
				}
				
				// archived resources get their own copy of the content
				if (migratingResource.isArchived()) {
					// The content is read through retrieveContent and stored as a new content
					// record, so the archived copy does not share content with the source. Both
					// failure types are wrapped in TeamRepositoryException.
					IContent content = resource.getContent();
					try {
						IContent newContent = basicSaveContent(content.getContentType(), content.getCharacterEncoding(), content.getRawLength(), retrieveContent(content, null));
						resource.setContent(newContent);
					} catch (IllegalResourceException e) {
						throw new TeamRepositoryException(e);
					} catch (IOException e) {
						throw new TeamRepositoryException(e);
					}
				}

				
				// Records which source state this copy was made from: the source's stored revision
				// id, or, if it has none, the state its working copy was taken from. Case 2
				// compares against this value on later saves.
				if (!updatedMigratedResource) {
					UUID reservedStateId = ResourceUtil.getStoredRevisionId(migratingResource);
					if (reservedStateId == null) {
						reservedStateId = ((Resource) migratingResource).getWorkingCopyPredecessor();
					}
					ResourceUtil.setStoredRevisionId(resource, reservedStateId);
				}
				
				
			}
			
			// Any migrated save marks the model as not flattened; setFlattenedModel writes the
			// property only when the cached flag differs.
			setFlattenedModel(false); // indicate that the model is not flattened anymore
		} else {

			// if it is a change, then set a new stored revision.
			if (ResourceUtil.getChangeId(resource, isFlattenedModel()) != null) {
				// Every saved change state gets a fresh stored revision id, so that each revision
				// inside a change can be told apart.
				ResourceUtil.setStoredRevisionId(resource, UUID.generate());
			} else {
				// if we are committing a change and the stored revison id is set, it means that
				// we want to use it instead of the current state id.
				if (changeCommit) {
					// When committing a change, a stored revision id becomes the requested state
					// id of the new state and is then cleared, so the committed state takes over
					// the id the change revision had.
					UUID storedRevisionId = ResourceUtil.getStoredRevisionId(resource);
					if (storedRevisionId != null) {
						((Resource) resource).setRequestedStateId(storedRevisionId);
						
						// null the stored revision once it has been used as the requested state id
						ResourceUtil.setStoredRevisionId(resource, null);
					}
				} else if (!isFlattenedModel()) {
					// do not request the database to preserve the stored revision for non change
					ResourceUtil.setStoredRevisionId(resource, null);
				}
			}
		}
		
		// The non-change branch above also clears the stored revision when the model is not
		// flattened and no commit is running, so that the database does not keep it for plain
		// saves.
		IResourceHandle saved = null;
		try {
			// In a batch the modification time is set here before saving in the caller's
			// transaction; the non-batch path leaves it to saveItem.
			if (batch) {
				resource.setRequestedModified(new Timestamp(System.currentTimeMillis()));
				IItemHandle state = itemService.saveItemInTxn(resource);
				saved = (IResourceHandle) state;
			} else {
				saved = (IResourceHandle) itemService.saveItem(resource);
			}

			if (saved != null && mustRegisterMigrated) {
				registerMigratedResources(original, saved);
			}
			
			return saved;

		} catch (InternalRepositoryException e) {
			throw new ConcurrentCreationException();
		} catch (StaleDataException e) {
			throw new ConcurrentModificationException();
		}
	}
	
	/**
	 * Commits a change recorded by a change marker. The marker's content type holds the state id
	 * of the change state it points to, as written by the conflict resolvers. The history of the
	 * real URI is walked from the current item back to that state; the matching state is then
	 * copied over the current item as a commit without change id.
	 */
	public IResourceHandle basicSaveResourceFromMarker(IResource markerResource, boolean batch) throws TeamRepositoryException, ConcurrentModificationException {
	    String realURI = ResourceUtil.getResourceURIFromChangeMarker(markerResource, isFlattenedModel());
	    IResourceHandle handle = basicGetResourceHandle(realURI);
	    if (handle == null) {
	        throw new ConcurrentModificationException();
	    }
	    IResource currentItem = fetchCurrentItem(handle);
	    String stateId = markerResource.getContentType();
	    IResource changeResource = null;
	    
	    IResource state = currentItem;
        // Each newer change state passed on the way gets a conflict resource. Meeting a state that
        // is not part of a change, or running out of predecessors before reaching the marked
        // state, ends in ConcurrentModificationException.
        while (state != null) {
            if (stateId.equals(state.getStateId().getUuidValue())) {
                changeResource = state;
                break;
            }
            
            // find conflicting changes
            String stateChangeId = ResourceUtil.getChangeId(state, isFlattenedModel());
            if (stateChangeId == null) {
                // conflict with non-change
	            throw new ConcurrentModificationException();
	        }
	        
	        // conflict with change
	        createConflictForChange(state, batch);
	        handle = (IResourceHandle) state.getPredecessorState();
	        if (handle == null) {
	            break;
	        } else {
	            state = (IResource) itemService.fetchState(handle, IRepositoryItemService.COMPLETE);
	        }
	    }
	    
	    if (changeResource == null) {
	        throw new ConcurrentModificationException();
	    }
	    // copyAndSave with a null change id and changeCommit true turns the state's stored
	    // revision id into the requested state id.
	    return copyAndSave((IResource) changeResource.getWorkingCopy(), currentItem, null, batch, true);
	}

	/**
	 * Reverts the current state to its predecessor: the predecessor's fields and change id are
	 * copied onto a working copy of the changed item, which is saved as a new state. With no
	 * predecessor the item is deleted instead.
	 */
	public void basicUndoChange(IResource changedResource, boolean batch) throws TeamRepositoryException {
		IAuditableHandle predecessor = changedResource.getPredecessorState();
		if (predecessor == null) {
			basicDeleteResource(changedResource, batch);
		} else {
			IResource state = (IResource) itemService.fetchState(predecessor, IRepositoryItemService.COMPLETE);
			IResource workingCopy = copy((IResource) state.getWorkingCopy(), changedResource, ResourceUtil.getChangeId(state, isFlattenedModel()));
			if (batch) {
			    workingCopy.setRequestedModified(new Timestamp(System.currentTimeMillis()));
			    itemService.saveItemInTxn(workingCopy);
			} else {
			    itemService.saveItem(workingCopy);
			}
		}
	}

	/**
	 * Resolves each iterator entry to a handle and fetches them in chunks through collectItems.
	 * Entries with no resource at their URI, or with a revision id that is not a valid UUID, are
	 * reported to the collector as ResourceNotFoundException and take no slot. indexes keeps each
	 * slot's iterator position so results can be matched to that entry's options and info.
	 */
	public void bulkFetch(String changeId, IResourceService.IBulkFetchIterator iterator, IResourceService.IResourceCollector collector) throws TeamRepositoryException, JfsException {
		int remainingItems = iterator.size();
		// Chunks hold at most 2048 slots. For 5000 entries with none missing this gives 2048, 2048
		// and then 904; after each full chunk handleLength is recomputed from the entries still
		// remaining.
		int handleLength = remainingItems < 2048 ? remainingItems : 2048;
		IAuditableHandle[] handles = new IResourceHandle[handleLength];
		UUID[] requestedRevisionIds = new UUID[handleLength];
		int[] indexes = new int[handleLength];
		IServerQueryService queryService = getService(IServerQueryService.class);
		Log log = getLog();
		int index = - 1;
		int i = 0;
		while (iterator.hasNext()) {
			iterator.next();
			index++;

			String storageAreaName = iterator.getStorageAreaName();
			String resourceName = iterator.getResourceName();
			String revisionId = iterator.getRevisionId();
			
			String uri = ResourceUtil.getResourceURI(storageAreaName, resourceName);
			
			// the handle can either be the latest state handle or the state handle
			// of the specified state. The handle should not be a thin resource
			// handle because each version must be verified.
			Object object;
			UUID requestedRevisionId = null;
			if (revisionId == null) {
				// lookup the handle in the cache, the query will always return
				// the current item handle. Cached state handles are not used.
				object = cacheGet(uri);
				// A cached value that carries a state id is a state handle, not the current item
				// handle, so it is replaced by a fresh query result, which is then cached.
				if (object == null || ((IAuditableHandle) object).getStateId() != null) {
					object = (IAuditableHandle) Queries.queryForResourceByURI(queryService, this, log, uri);
					if (object != null) cachePut(uri, (IItemHandle) object);
				}
 			} else {
 				// search for the resource which has the specified revision id.
 				AuditableHandle stateHandle = null;
 				// no caching is done for the requested revisions.
 				stateHandle = (AuditableHandle) Queries.queryForResourceByURI(queryService, this, log, uri);
 				
 				// Requested revisions always query the current handle without the cache;
 				// collectItems later walks history to the revision.
 				if (stateHandle != null) {
 				
	 				// A revision id that is not a valid UUID drops the handle, so the entry is
	 				// reported as not found.
	 				try {
	 					requestedRevisionId = UUID.valueOf(revisionId);
	 				} catch (IllegalArgumentException e) {
	 					stateHandle = null;
	 				}
 				}
 				object = stateHandle;
			}

			if (object != null) {
				indexes[i] = index;
				requestedRevisionIds[i] = requestedRevisionId;
				((Object[]) handles)[i++] = object;
			} else {
				collector.handleException(new ResourceNotFoundException(), null, iterator.getInfo());
			}

			// A full chunk is fetched and the slot counter starts again at 0.
			if (i == handleLength) {
				collectItems(handles, requestedRevisionIds, handleLength, indexes, collector, changeId, iterator);

				remainingItems -= handleLength;
				handleLength = remainingItems < 2048 ? remainingItems : 2048;
				i = 0;
			}
		}

		// Handles left after the loop fill only i slots, so the index and handle arrays are cut to
		// i before the final fetch.
		if (i > 0) {
			if (i < handleLength) {
				handleLength = i;
				System.arraycopy(indexes, 0, indexes = new int[handleLength], 0, handleLength);
				System.arraycopy(handles, 0, handles = new IAuditableHandle[handleLength], 0, handleLength);
			}
			collectItems(handles, requestedRevisionIds, handleLength, indexes, collector, changeId, iterator);
		}
	}

	/**
	 * Fetches all states of a chunk in one call. If that call throws, each handle is fetched on
	 * its own, so a failing item is reported against its own iterator entry and the rest of the
	 * chunk is still delivered.
	 */
	private void collectItems(IAuditableHandle[] handles, UUID[] requestedRevisonIds, int handleLength, int[] indexes, IResourceService.IResourceCollector collector, String changeId, IResourceService.IBulkFetchIterator iterator) throws JfsException {

		IAuditable[] auditables;
		try {
			auditables = itemService.fetchStates(handles, IRepositoryItemService.COMPLETE);
		} catch (TeamRepositoryException e) {// fall back to single item fetch
			for (int i = 0; i < handleLength; i++) {
				IAuditableHandle handle = handles[i];
				IResource resource;
				try {
					resource = (IResource) itemService.fetchState(handle, IRepositoryItemService.COMPLETE);
				} catch (TeamRepositoryException e1) {
					// report the failure at the iterator position of this slot
					int index = indexes[i];
					collector.handleException(e1, null, iterator.getInfoAt(index));
			
					continue;
				}

				int index = indexes[i];
				acceptResource(changeId, collector, resource, requestedRevisonIds[i], iterator.fetchLastRevisionAt(index), iterator.fetchWithContentAt(index), iterator.getInfoAt(index));
			}
			return;
		}
		// fetchStates results are matched to handles by position, so slot i's revision id and
		// iterator index belong to auditables[i].
		for (int i = 0; i < handleLength; i++) {
			IResource resource = (IResource) auditables[i];
			int index = indexes[i];
			acceptResource(changeId, collector, resource, requestedRevisonIds[i], iterator.fetchLastRevisionAt(index), iterator.fetchWithContentAt(index), iterator.getInfoAt(index));
		}
	}

	/**
	 * Chooses the state to return: the requested revision if one is given, then from there the
	 * state for changeId. It then runs the availability, context and authorization checks before
	 * passing the state to the collector. Permission and license failures are reported as
	 * ForbiddenException, and other failures go to the collector with whatever state was found.
	 */
	private void acceptResource(String changeId, IResourceService.IResourceCollector collector, IResource resource, UUID requestedRevisionId, boolean fetchLastRevision, boolean fetchWithContent, Object info) throws JfsException {
		IResource result;
		try {
			if (requestedRevisionId != null) {
				// retrieve the requested state
				result = internalBasicFindRevision(resource, requestedRevisionId);
				result = internalBasicFetchResource(result, changeId);
			} else {
				result = internalBasicFetchResource(resource, changeId);
			}
		} catch (TeamRepositoryException e) {
			collector.handleException(e, resource, info);
			return;
		}

		try {
			// When the last revision is requested only the storage area is checked, on the fetched
			// current resource, so an archived resource is still returned. Otherwise
			// checkResourceAvailability also rejects a missing or archived result.
			if (fetchLastRevision) {
				if (!(resource instanceof IApplicationStorageArea)) {
					checkItemStorageAreaAvailability(resource);
				}
			} else {
				checkResourceAvailability(result);
			}
			checkIsUserInContext(result);
			verifyAccessAuthorization(result);
			collector.acceptResource(result, fetchWithContent, info);
		} catch (PermissionDeniedException e) {
			collector.handleException(new ForbiddenException(e.getMessage(), e), result, info);
		} catch (LicenseNotGrantedException e) {
			collector.handleException(new ForbiddenException(e.getMessage(), e), result, info);
		} catch (TeamRepositoryException e) {
			collector.handleException(e, result, info);
		} catch (JfsException e) {
			if (result == null) {
				collector.handleException(e, null, info);
			} else {
				collector.handleException(e, result, info);
			}
		}
	}

	/**
	 * Checks run in this order: a missing resource gives ResourceNotFoundException, then the
	 * storage area check for resources that are not storage areas, then an archived resource gives
	 * ResourceGoneException.
	 */
	private void checkResourceAvailability(IResource resource) throws TeamRepositoryException, JfsException {
		if (resource == null) {
			throw new ResourceNotFoundException();
		}
		if (!(resource instanceof IApplicationStorageArea)) {
			checkItemStorageAreaAvailability(resource);
		}
		if (resource.isArchived()) {
			throw new ResourceGoneException();
		}
	}

	/**
	 * The storage area is found through getCurrentStorageArea and read with the context and
	 * authorization checks of getResourceByHandle. A missing area throws
	 * StorageAreaNotFoundException with the resource URI, and an archived one throws
	 * StorageAreaGoneException.
	 */
	private void checkItemStorageAreaAvailability(IResource resource) throws TeamRepositoryException, StorageAreaNotFoundException, StorageAreaGoneException {
		IResource storageArea = getResourceByHandle(getCurrentStorageArea(resource));
		if (storageArea == null) {
			throw new StorageAreaNotFoundException(resource.getUri());
		}
		if (storageArea.isArchived()) {
			throw new StorageAreaGoneException();
		}
	}

	/**
	 * Writes a resource at the conflict URL of the change, in the public context, with content
	 * type "change/conflict". basicSaveResource2 is used directly, so saving the conflict cannot
	 * start another round of conflict resolution.
	 */
	public void createConflictForChange(IResource resource, boolean batch) throws TeamRepositoryException {
		IResource conflict = createDefaultResource();
		conflict.setUri(ResourceUtil.getChangeConflictURL(resource, isFlattenedModel()));
		conflict.setContextUri("_PUBLIC_CONTEXT"); //$NON-NLS-1$
		conflict.setContextId(IContext.PUBLIC);
		conflict.setContentType("change/conflict");
		// basicSaveResource2 does not try to resolve change conflicts
		try {
			// If a conflict resource already exists for this change the save fails with a
			// concurrency error, and that error is ignored.
			basicSaveResource2(conflict, null, null, batch, false);
		} catch (ConcurrentCreationException e) {
			// only one conflict resource needs to be created
		} catch (ConcurrentModificationException e) {
			// only one conflict resource needs to be created
		}
	}

	/**
	 * Resolves a concurrent creation.
	 * <br><br>
	 * If the resource is not part of a change and the current item with the same URL
	 * belongs to a change that has no predecessor outside a change, a conflict is recorded
	 * for that change and the resource is saved over it.
	 * <br><br>
	 * If the resource is part of a change and the current item with the same URL
	 * belongs to a different change, a change marker is created for the other change
	 * and the resource is saved over it.
	 * <br><br>
	 * Otherwise the concurrent creation is reported.
	 */
	private IResourceHandle resolveChangeConflictCreate(IResource resource, boolean batch) throws TeamRepositoryException, ConcurrentCreationException {
		String changeId;
		// No change id: the save may overwrite the current item only when it is a change state
		// whose history has no state outside a change.
		if ((changeId = ResourceUtil.getChangeId(resource, isFlattenedModel())) == null) {
			// fetch resource
			IItemHandle handle = basicGetResourceHandle(resource.getUri());
			IResource currentItem = fetchCurrentItem(handle);
			if (currentItem != null && ResourceUtil.getChangeId(currentItem, isFlattenedModel()) != null) {
				// only overwrite a change that has no state outside a change (create semantics)
				IResource predecessor = basicFindPredecessor(currentItem);
				// A null predecessor means the item was created inside the other change, so this
				// create wins. The content is first copied into a new record, then the change is
				// flagged as conflicting, and then the resource is saved over the current item.
				if (predecessor == null) {
					fetchAndSetContent(resource);
					// conflict with change
					createConflictForChange(currentItem, batch);
					return copyAndSave(resource, currentItem, null, batch, false);
				}
			}
		} else {
			// fetch resource
			IItemHandle handle = basicGetResourceHandle(resource.getUri());
			// With a change id: if the current item belongs to a different change, a marker for
			// that change is written and the resource is saved over the current item, keeping its
			// own change id.
			IResource currentItem = fetchCurrentItem(handle);
			if (currentItem != null) {
				String currentChangeId = ResourceUtil.getChangeId(currentItem, isFlattenedModel());
				if (currentChangeId != null && !currentChangeId.equals(changeId)) {
					Resource markerResource = (Resource) createDefaultResource();
					markerResource.setUri(ResourceUtil.getChangeMarkerURL(currentChangeId, currentItem.getUri()));
					markerResource.setContextId(resource.getContextId());
					// The marker's content type carries the displaced state's id;
					// basicSaveResourceFromMarker reads it back to find that state.
					markerResource.setContentType(currentItem.getStateId().getUuidValue());
					ResourceUtil.setChangeId(markerResource, currentChangeId);
					try {
						basicSaveResource2(markerResource, null, null, batch, false);
					} catch (ConcurrentModificationException e) {
						// retry will solve that
						throw new ConcurrentCreationException();
					}
					fetchAndSetContent(resource);
					return copyAndSave(resource, currentItem, changeId, batch, false);
				}
			}
		}

		// Every other case, including the same change id, no current item or a change with a
		// committed predecessor, is reported as a real concurrent creation.
		throw new ConcurrentCreationException();
	}

	/**
	 * A null handle and an item deleted in the meantime both yield null.
	 */
	private IResource fetchCurrentItem(IItemHandle handle) throws TeamRepositoryException {
		if (handle == null) {
			return null;
		}
		try {
			return (IResource) itemService.fetchItem(handle, IRepositoryItemService.COMPLETE);
		} catch (ItemNotFoundException e) {
			return null;
		}
	}

	/**
	 * Reads the content with caching forced on and stores it again as a new content record, which
	 * is then assigned to the resource. The estimated converted length is given as the length. I/O
	 * and illegal-resource failures are wrapped in TeamRepositoryException.
	 */
	private void fetchAndSetContent(IResource resource) throws TeamRepositoryException {
		try {
			IContent content = resource.getContent();
			final InputStream inputStream = retrieveContent(content, null, true);
			IContent newContent = basicSaveContent(content.getContentType(), content.getCharacterEncoding(),
				content.getEstimatedConvertedLength(), inputStream);
			resource.setContent(newContent);
		} catch (IOException e) {
			throw new TeamRepositoryException(e);
		} catch (IllegalResourceException e) {
			throw new TeamRepositoryException(e);
		}
	}

	/**
	 * Update counterpart of resolveChangeConflictCreate, working from the resource's own item
	 * handle. Without a change id, a current change state is overwritten only if the newest state
	 * outside a change is the state the caller's working copy was taken from, and the change is
	 * then flagged as conflicting. With a change id, a different current change gets a marker and
	 * is overwritten. In all other cases the modification is reported.
	 */
	private IResourceHandle resolveChangeConflictUpdate(IResource resource, boolean batch) throws TeamRepositoryException, ConcurrentModificationException {
		String changeId;
		if ((changeId = ResourceUtil.getChangeId(resource, isFlattenedModel())) == null) {
			IResource currentItem = fetchCurrentItem(resource.getItemHandle());
			if (currentItem != null && ResourceUtil.getChangeId(currentItem, isFlattenedModel()) != null) {
				// find the latest state outside a change
				IResource predecessor = basicFindPredecessor(currentItem);
				// Example: the caller edited S1 while change "x" added S2 on top of it.
				// basicFindPredecessor(S2) is S1, which matches the working copy's predecessor, so
				// the edit replaces S2; had S1 been followed by a committed S1b, it would fail.
				if (predecessor != null && predecessor.getStateId().equals(((Auditable) resource).getWorkingCopyPredecessor())) {
					// conflict with change
					createConflictForChange(currentItem, batch);
					return copyAndSave(resource, currentItem, null, batch, false);
				}
			}
		} else {
			IResource currentItem = fetchCurrentItem(resource.getItemHandle());
			if (currentItem != null) {
				String currentChangeId = ResourceUtil.getChangeId(currentItem, isFlattenedModel());
				if (currentChangeId != null && !currentChangeId.equals(changeId)) {
					Resource markerResource = (Resource) createDefaultResource();
					markerResource.setUri(ResourceUtil.getChangeMarkerURL(currentChangeId, currentItem.getUri()));
					markerResource.setContextId(resource.getContextId());
					markerResource.setContentType(currentItem.getStateId().getUuidValue());
					ResourceUtil.setChangeId(markerResource, currentChangeId);
					try {
						// If the marker cannot be created because one already exists, the error is
						// reported as a modification conflict so that the caller retries.
						basicSaveResource2(markerResource, null, null, batch, false);
					} catch (ConcurrentCreationException e) {
						// retry will solve that
						throw new ConcurrentModificationException();
					}
					return copyAndSave(resource, currentItem, changeId, batch, false);
				}
			}
		}
		throw new ConcurrentModificationException();
	}

	/**
	 * Applies the caller's fields to a working copy of the current item, so the save builds on the
	 * current state instead of the stale one. The stored revision id follows the same rules as the
	 * non-migration branch of basicSaveResource2, except that the final clearing is also skipped
	 * during migration.
	 */
	private IResourceHandle copyAndSave(IResource resource, IResource currentItem, String changeId, boolean batch, boolean changeCommit) throws TeamRepositoryException {
		ResourceImpl workingCopy = copy(resource, currentItem, changeId);
		// if it is a change, then set a new stored revision.
		if (changeId != null) {
			ResourceUtil.setStoredRevisionId(workingCopy, UUID.generate());
		} else {
			// if we are committing a change and the stored revison id is set, it means that
			// we want to use it instead of the current state id.
			if (changeCommit) {
				UUID storedRevisionId = ResourceUtil.getStoredRevisionId(resource);
				if (storedRevisionId != null) {
					workingCopy.setRequestedStateId(storedRevisionId);
					
					// null the stored revision once it has been used as the requested state id
					ResourceUtil.setStoredRevisionId(workingCopy, null);
				}
			} else if (!isFlattenedModel() && !isMigrating()) {
				ResourceUtil.setStoredRevisionId(workingCopy, null);
			}
		}

		// As in basicSaveResource2, only the batch path sets the requested modification time
		// before saving in the caller's transaction.
		if (batch) {
		    workingCopy.setRequestedModified(new Timestamp(System.currentTimeMillis()));
		    IItemHandle state = itemService.saveItemInTxn(workingCopy);
			return (IResourceHandle) state;
		}
        return (IResourceHandle) itemService.saveItem(workingCopy);
	}

	/**
	 * Copies the archived flag, content, content type, context, author and stored revision from
	 * resource onto the current item's working copy and sets the given change id. Other fields,
	 * such as the URI and creator, keep the current item's values.
	 */
	private ResourceImpl copy(IResource resource, IResource currentItem, String changeId) {
		ResourceImpl workingCopy = (ResourceImpl) currentItem.getWorkingCopy();
		workingCopy.setArchived(resource.isArchived());
		workingCopy.setContent(resource.getContent());
		workingCopy.setContentType(resource.getContentType());
		workingCopy.setContextId(resource.getContextId());
		workingCopy.setContextUri(resource.getContextUri());
		ResourceUtil.setChangeId(workingCopy, changeId);
		workingCopy.setModifiedBy(resource.getModifiedBy());
		ResourceUtil.setStoredRevisionId(workingCopy, ResourceUtil.getStoredRevisionId(resource));
		return workingCopy;
	}

	/**
	 * Copies the fields that migration needs, including the storage area, creator, change id,
	 * merge predecessor and stored revision. The caller overwrites the URI and change id
	 * afterwards.
	 */
	private IResource simpleCopy(IResource source, IResource target) {
		Resource internalSource = (Resource) source;
		Resource internalTarget = (Resource) target;
		internalTarget.setUri(internalSource.getUri());
		internalTarget.setStorageArea(internalSource.getStorageArea());
		internalTarget.setCreator(internalSource.getCreator());
		internalTarget.setCreated(internalSource.getCreated());
		internalTarget.setModified(internalSource.getModified());
		internalTarget.setRequestedModified(internalSource.getModified()); // requested modified must be initialized too
		internalTarget.setModifiedBy(internalSource.getModifiedBy());
		internalTarget.setContent(internalSource.getContent());
		internalTarget.setContentType(internalSource.getContentType());
		internalTarget.setArchived(internalSource.isArchived());
		internalTarget.setContextUri(internalSource.getContextUri());
		internalTarget.setContextId(internalSource.getContextId());
		// no need to initialize workingCopyPredecessor
		internalTarget.setChangeId(internalSource.getChangeId());
		internalTarget.setMergePredecessorUri(internalSource.getMergePredecessorUri());
		ResourceUtil.setStoredRevisionId(internalTarget, ResourceUtil.getStoredRevisionId(internalSource));
		return internalTarget;
	}

	/**
	 * Decides what happens to content that has just been streamed into cachedContent, based on its
	 * length. If caching failed and a stream is wanted, content shorter than minTempFileSize is
	 * read again from the store into memory, and larger content rethrows the error; when no stream
	 * is wanted the error is only logged. If caching worked, see the size rules below.
	 */
	private InputStream cache(boolean returnInputStream, CachedContent cachedContent, long contentLength, IContent content, IOException cachingException) throws IOException {
		InputStream inputStream = null;
		if (cachingException != null) {
			if (returnInputStream) {
				if (contentLength < minTempFileSize) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					IInternalContentService contentService = getService(IInternalContentService.class);
			        try {
						contentService.retrieveApplicationManagedContent(content, outputStream);
					} catch (TeamRepositoryException e) {
						throw cachingException;
					}
					logCachingException(cachingException);
					return new ByteArrayInputStream(outputStream.toByteArray());
				}
				throw cachingException;
			} 
			logCachingException(cachingException);
		} else {
			// The returned stream is taken from the cached content before expired may be called on
			// it below.
			if (returnInputStream) {
				inputStream = cachedContent.getInputStream();
			}
			// Example with a memory limit of 1000 and a temp-file minimum of 5000: 800 bytes go to
			// the bytes cache and the cached content is expired; 8000 stay in the file cache; 3000
			// fall in between and are expired without being cached.
			if (contentLength <= maxCachedContentSizeInMemory) {
				byte[] bytes = cachedContent.getBytes();
				cachedContent.expired();
				cacheService.setBytes(CBYTES_CACHE_KEY, content.getContentId().getUuidValue(), bytes);
		    } else if (contentLength >= minTempFileSize) {
		    	cacheService.set(CFILE_CACHE_KEY, content.getContentId().getUuidValue(), cachedContent);
	        } else {
	        	cachedContent.expired();
	        }
		}
		return inputStream;
	}

	/**
	 * Synchronized with the other handle-cache methods, so checking for the disabled marker and
	 * the write that follows happen as one step within this service.
	 */
	protected synchronized void cacheDisable(IResource resource) {
		if (RES_CACHE_ACTIVATED) cacheService.set(RES_CACHE_KEY, resource.getUri(), CACHE_DISABLED);
	}

	/**
	 * Removes the entry only if it is the disabled marker, so a real cached handle is left in
	 * place.
	 */
	protected synchronized void cacheEnable(IResource resource) {
		if (RES_CACHE_ACTIVATED) {
			String resourceURI = resource.getUri();
			Object cached = cacheService.get(RES_CACHE_KEY, resourceURI);
			if (CACHE_DISABLED == cached) {
				cacheService.remove(RES_CACHE_KEY, resourceURI);
			}
		}
	}

	/**
	 * A disabled marker reads as a miss, so callers query the database and cachePut then declines
	 * to store the result.
	 */
	protected synchronized IResourceHandle cacheGet(String resourceURI) {
		if (RES_CACHE_ACTIVATED) {
			Object cached = cacheService.get(RES_CACHE_KEY, resourceURI);
			if (CACHE_DISABLED == cached) {
				return null;
			}
			return (IResourceHandle) cached;
		}
		return null;
	}

	/**
	 * Never overwrites a disabled marker; that entry stays until cacheEnable removes it or the
	 * cache is purged.
	 */
	protected synchronized void cachePut(String resourceURI, IItemHandle resource) {
		if (RES_CACHE_ACTIVATED) {
			Object cached = cacheService.get(RES_CACHE_KEY, resourceURI);
			if (CACHE_DISABLED == cached) {
				return;
			}
			cacheService.set(RES_CACHE_KEY, resourceURI, resource);
		}
	}

	protected synchronized void cacheRemove(String resourceURI) {
		if (RES_CACHE_ACTIVATED) {
			cacheService.remove(RES_CACHE_KEY, resourceURI);
		}
	}
	
	private void checkIsUserInContext(IResource resource) throws TeamRepositoryException {
		ResourceAuthorizationVerifier.INSTANCE.checkIsUserInContext(resource, contextMgrService);
	}

	/**
	 * Close failures are ignored, so this can be used from cleanup code without hiding an earlier
	 * exception.
	 */
	private void close(InputStream inputStream) {
	    if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	private void close(OutputStream outputStream) {
	    if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Does nothing when content caching is off. A hit in the bytes cache returns early without
	 * looking in the file cache; a file-cache entry that is found is removed and expired.
	 */
	public void clearContentCache(String contentId) {
		if (!contentCacheEnabled) return;
		byte[] bytes = cacheService.removeBytes(CBYTES_CACHE_KEY, contentId);
		if (bytes != null) return;
		CachedContent cachedContent = (CachedContent) cacheService.remove(CFILE_CACHE_KEY, contentId);
		if (cachedContent != null) cachedContent.expired();
	}

	/**
	 * A restricted storage area is tied to the calling thread's consumer key as its auth key; with
	 * no consumer it fails with PermissionDeniedException.
	 */
	public IApplicationStorageArea createApplicationStorageArea(boolean isStorageAreaRestricted) throws PermissionDeniedException {
		ApplicationStorageArea storageArea = ResourceFactory.eINSTANCE.createApplicationStorageArea();
		storageArea = (ApplicationStorageArea) setCreatorProperties(storageArea);
		if (isStorageAreaRestricted) {
			String key = getCurrentConsumer();
			if (key == null) throw new PermissionDeniedException(Messages.getClientString("ResourceService.NoAutorizationHeaderWasSpecified"));
			storageArea.setAuthKey(key);
		}
		return storageArea;
	}
	
	/*
	 * The createDefault* methods create a resource (or a subtype)
	 * initialized with the EMF default values.  
	 */
	public IApplicationStorageArea createDefaultApplicationStorageArea() {
		// The returned working copy has no creator or other values set, unlike createResource and
		// createApplicationStorageArea.
		return (IApplicationStorageArea)ResourceFactory.eINSTANCE.createApplicationStorageArea().getWorkingCopy();
	}

	public IResource createDefaultResource() {
		return (IResource)ResourceFactory.eINSTANCE.createResource().getWorkingCopy();
	}

	/**
	 * Returns a working copy whose creator is the authenticated contributor and whose created time
	 * is null.
	 */
	public IResource createResource() {
		Resource resource = ResourceFactory.eINSTANCE.createResource();
		resource = setCreatorProperties(resource);
		return resource;
	}

	public void deleteItem(IItemHandle handle, boolean batch) throws TeamRepositoryException{
	    IResource currentState = (IResource) itemService.fetchItem(handle, IRepositoryItemService.COMPLETE);
	    String changeId = ResourceUtil.getChangeId(currentState, isFlattenedModel());
	    // Deleting the current state of a change first records a conflict for that change, and the
	    // item is deleted either way.
	    if (changeId != null) {
	        createConflictForChange(currentState, batch);
	    }
		if (batch) {
			itemService.deleteItemInTxn(handle);
		} else {
			itemService.deleteItem(handle);
		}
	}

	public void deleteResource(IResource resource, boolean batch) throws TeamRepositoryException {
		// delete refers to an implementation where the resource is really deleted from the repository.
		long localStart = System.currentTimeMillis();
		performDelete(resource, false, batch);
		counterService.updateCounter(deleteCounter, (System.currentTimeMillis() - localStart));
	}

	/**
	 * Disables the resource handle cache for the URI of the given resource
	 * by storing the CACHE_DISABLED value instead of the real cache value.
	 */
	public void disableCacheFor(IResource resource) {
		// The stored marker also stops cachePut from caching handles for this URI until
		// enableCacheFor is called.
		if (RES_CACHE_ACTIVATED) cacheDisable(resource);
	}

	public void enableCacheFor(IResource resource) {
		if (RES_CACHE_ACTIVATED) cacheEnable(resource);
	}
	
	/**
	 * Skips the authorization check but still requires the user to be in the resource's context,
	 * and it is never batched.
	 */
	public void forcedDelete(IResource resource) throws TeamRepositoryException {
		performDelete(resource, true, false);
	}
	
	public void forcedDeleteHandle(IItemHandle handle) throws TeamRepositoryException {
		IResource resource = (IResource) itemService.fetchItem(handle, IRepositoryItemService.COMPLETE);
		forcedDelete(resource);
	}

	/**
	 * The value is compared by identity with REMEMBER_CONSUMER, which matches what
	 * rememberCurrentConsumer stores. On first use it is replaced by the OAuth consumer, so later
	 * calls on this thread skip the lookup.
	 */
	public String getCurrentConsumer() {
		// Reads the calling thread's value; a thread that never set one gets INTERNAL_CONSUMER.
		String consumer = currentConsumer.get();
		// resolve the remembered consumer on first use in this thread
		if (consumer == JFSConstants.REMEMBER_CONSUMER) {
			consumer = oAuthProviderService.getCurrentConsumer();
			currentConsumer.set(consumer);
		}
		return consumer;
	}

	/**
	 * In the flattened model the stored storage area reference is used as is. Otherwise the area
	 * is found from the original URI minus its last segment, e.g. "sa/res" gives "sa", looked up
	 * through the handle cache. A resource with no stored area gives null, and URIs under the
	 * changes location keep the stored reference.
	 */
	public IResourceHandle getCurrentStorageArea(IResource resource) throws TeamRepositoryException {
		if (isFlattenedModel()) return resource.getStorageArea();
		
		if (resource.getStorageArea() == null) return null;

		String uri = ResourceUtil.computeOriginalUri(resource);
		if (uri.startsWith(JFSConstants.CHANGES_LOCATION_SEGMENT)) return resource.getStorageArea();
		
		int lastSlashIndex = uri.lastIndexOf("/");
		String storageAreaUri = uri.substring(0, lastSlashIndex);
		return getResourceHandleByUri(storageAreaUri);
	}

	public String getLastResourceVersion(String uri) throws TeamRepositoryException {
		return Queries.queryForLastResourceVersionByURI(getService(IServerQueryService.class), this, getLog(), uri);
	}

	/**
	 * @return The current version number, which will be applied to newly migrated items.
	 * This method always returns -1 if no migration operation is in progress.
	 * 
	 */
	public int getMigratingModelVersion() {
		return migratingModelVersion;
	}

	/**
	 * Loaded once from the properties and then served from the field; a stored value of 0 is
	 * cached as 0, so only -1 triggers another read.
	 */
	public int getStoredModelVersion() throws TeamRepositoryException {
		if(storedModelVersion == -1) {
			final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
			IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
			ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
			storedModelVersion = properties.getModelVersion();
		}
		
		return storedModelVersion;
	}
	
	/**
	 * The cached map is the same object returned by ResourceServiceProperties, so changes a caller
	 * makes to it change the cached table.
	 */
	public Map<String, Integer> getStoredHandlerVersionTable() throws TeamRepositoryException {
		if ( storedHandlerVersionTable == null) {
			final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
			IInternalTransactionService transactionService = getService(IInternalTransactionService.class);			
			ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
			storedHandlerVersionTable = properties.getHandlerVersionTable();
		}
		
		return storedHandlerVersionTable;
	}
	
	/**
	 * A handler with no entry in the table counts as version 0.
	 */
	public int getStoredHandlerVersion(String handlerId) throws TeamRepositoryException {
		Integer version = getStoredHandlerVersionTable().get(handlerId);
		if (version == null) {
			return 0;
		}
		else {
			return version.intValue();
		}
	}

	/**
	 * Unlike the model version, this state and the flattening state are read from the database on
	 * every call.
	 */
	public int getOnlineMigrationState() throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		return properties.getOnlineMigrationState();
	}

	public int getModelFlatteningState() throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		return properties.getModelFlatteningState();
	}
	
	/**
	 * Parses the "start:current:version" string written by setPartialFlatteningData, e.g.
	 * "100:250:3" gives {100, 250, 3}; with no stored data it returns null.
	 */
	public long[] getPartialFlatteningData() throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);

		String data = properties.getPartialFlatteningData();
		if (data == null) {
			return null;
		}
		
		int firstSeparator = data.indexOf(":"); 
		int secondSeparator = data.indexOf(":", firstSeparator + 1);
		
		long value[] = {
				Long.parseLong(data.substring(0, firstSeparator)), 
				Long.parseLong(data.substring(firstSeparator + 1,  secondSeparator)),
				Integer.parseInt(data.substring(secondSeparator + 1)),			
				};
		return value;
	}	

	/**
	 * Read once and cached. A read failure is cached as not flattened, so the read is not retried
	 * until setFlattenedModel(null) clears the field.
	 */
	public boolean isFlattenedModel() {
		if (isFlattenedModel == null) {
			final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
			IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
			ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);

			try {
				isFlattenedModel = properties.getIsFlattenedModel();
			} catch (TeamRepositoryException e) {
				isFlattenedModel = false; // by default, consider it is not flattened 
			}
		}
		
		return isFlattenedModel.booleanValue();
	}
	
	public boolean isMigrating() {
		if (getMigratingModelVersion() != -1) return true;
		else return false;
	}
	
	/**
	 * Any repository failure gives null instead of an exception.
	 */
	public String getRepositoryRootId() {
		try {
			return itemService.getRepositoryRoot().getItemId().getUuidValue();
		} catch (TeamRepositoryException e) {
			return null;
		}
	}

	/**
	 * Returns null for a missing item, and otherwise runs the context and authorization checks
	 * before returning.
	 */
	public IResource getResourceByHandle(IItemHandle handle) throws TeamRepositoryException {
		IResource resource = basicGetResourceByHandle(handle, null);
		if (resource == null) return null;
		checkIsUserInContext(resource);
		verifyAccessAuthorization(resource);
		return resource;
	}

	public IResource getResourceByUri(String uri, String changeId) throws TeamRepositoryException {
		return getResourceByUri(uri, true, changeId);
	}
	
	public IResource getResourceByUriNoAccessCheck(String uri) throws TeamRepositoryException {
		return getResourceByUri(uri, false, null);
	}

	/**
	 * Uses the handle cache first. A cached handle whose item can no longer be fetched is
	 * refreshed once by query; if the resource still cannot be read, the cache entry is removed
	 * and null is returned. Access checks run only when checkAccess is true.
	 */
	private IResource getResourceByUri(String uri, boolean checkAccess, String changeId) throws TeamRepositoryException {
		IResourceHandle resourceHandle = cacheGet(uri);
		IResource resource;
		if (resourceHandle == null) {
			resourceHandle = basicGetResourceHandle(uri);
			if (resourceHandle == null) {
				return null;
			}
			cachePut(uri, resourceHandle);
			resource = basicGetResourceByHandle(resourceHandle, changeId);
		} else {
			resource = basicGetResourceByHandle(resourceHandle, changeId);
			if (resource == null) {
				// current handle used is out of date, usually from a caching service
				resourceHandle = basicGetResourceHandle(uri);
				if (resourceHandle != null) { // not deleted
					cachePut(uri, resourceHandle);
					resource = basicGetResourceByHandle(resourceHandle, changeId);
				}
			}
		}
		if (resource == null) {
			cacheRemove(uri);
			return null;
		}
		if (checkAccess) {
			checkIsUserInContext(resource);
			verifyAccessAuthorization(resource);
		}
		return resource;
	}
	
	/**
	 * The handle of the versioned item is cached under the plain URI; setMigratingModelVersion and
	 * setStoredModelVersion purge the whole handle cache when the version changes.
	 */
	private IResource basicGetResourceVersionByUri(String uri, boolean checkAccess, int version) throws TeamRepositoryException {
		IResourceHandle resourceHandle = basicGetResourceVersionHandle(uri, version);
		if (resourceHandle == null) {
			return null;
		}
		cachePut(uri, resourceHandle);
		IResource resource = basicGetResourceByHandle(resourceHandle, null);
		if (resource == null) {
			return null;
		}
		if (checkAccess) {
			checkIsUserInContext(resource);
			verifyAccessAuthorization(resource);
		}
		return resource;
	}

	/**
	 * Handle-only lookup through the cache; it does not fetch the item, so a cached handle for a
	 * deleted item is returned unchanged.
	 */
	private IResourceHandle getResourceHandleByUri(String uri) throws TeamRepositoryException {
		IResourceHandle resourceHandle = cacheGet(uri);
		if (resourceHandle == null) {
			resourceHandle = basicGetResourceHandle(uri);
			if (resourceHandle == null) {
				return null;
			}
			cachePut(uri, resourceHandle);
			return resourceHandle;
		} else {
			return resourceHandle;
		}
	}

	public IResource getResourceStateByHandle(IAuditableHandle handle) throws TeamRepositoryException {
		IResource resource = (IResource) itemService.fetchState(handle, IRepositoryItemService.COMPLETE);
		checkIsUserInContext(resource);
		verifyAccessAuthorization(resource);
		return resource;
	}	
	
	/**
	 * A new item is imported with status ITEM_IS_NEW, and an existing one through
	 * importNewAuditableCurrent. The original URI is then removed from the handle cache so later
	 * lookups query the imported state.
	 */
	public IResource importResource(IResource resource, IResource originalResource, boolean isNew)	throws TeamRepositoryException {
		long localStart = System.currentTimeMillis();
		if (isNew) {
			importService.importAuditableCurrent(resource, ItemImportStatus.ITEM_IS_NEW);
		} else {
			importService.importNewAuditableCurrent(resource);
		}
		cacheRemove(originalResource.getUri());
		counterService.updateCounter(importCounter, (System.currentTimeMillis() - localStart));
		return resource;
	}

	private void logCachingException(Exception exception){
		getLog().error(Messages.getServerString("ResourceService.ExceptionWhileCachingContent"), exception); //$NON-NLS-1$
	}
	
	/**
	 * Returns true for URIs under "baselines/" or "reindex/", and for resources whose storage area
	 * has RESOURCE_TO_IGNORE as its copied-from URI. Lookup failures give false.
	 */
	public boolean mustBeIgnored(String uri) {
		try {
			if (uri.startsWith("baselines/") || 
				uri.startsWith("reindex/")) return true;

			int lastSlashIndex = uri.lastIndexOf("/");
			// check the storage area
			String storageAreaUri = uri.substring(0, lastSlashIndex);
			// The area URI is the URI minus its last segment unless that leaves no slash: "a/b/c"
			// checks "a/b", while "a/b" checks "a/b" itself.
			if (storageAreaUri.lastIndexOf("/") == -1) storageAreaUri = uri; // otherwise a storage area wrapper is likely to fall into this category

			IResource resource = basicGetResourceByUri(storageAreaUri);
			if (resource == null) return false;
			return JFSConstants.RESOURCE_TO_IGNORE.equals(resource.getCopiedFromUri());
		} catch (TeamRepositoryException e) {
			return false;
		}
	}
	
	/**
	 * Context is always checked, and authorization only when not forced. After the delete, the
	 * handle cache entry for the original URI and any cached copies of the content are removed, so
	 * neither is served afterwards.
	 */
	private void performDelete(IResource resource, boolean force, boolean batch) throws TeamRepositoryException {
		checkIsUserInContext(resource);
		if (!force) {
			verifyAccessAuthorization(resource);
		}
		basicDeleteResource(resource, batch);

		cacheRemove(ResourceUtil.computeOriginalUri(resource));

		IContent content = resource.getContent();
		if ( content != null ) {
			String contentUUID = content.getContentId().getUuidValue();

			// will only be cached when in the memory cache
			cacheService.remove(CBYTES_CACHE_KEY, contentUUID);

			FileCachedContent cachedContent = (FileCachedContent) cacheService.remove(CFILE_CACHE_KEY, contentUUID);
			if (cachedContent != null) cachedContent.expired();
		}
	}
	
	/**
	 * Without a state id, any current handle for the URI counts as existing. With one, the
	 * handle's state id is replaced and that exact state is checked under admin rights. Failures
	 * give false.
	 */
	public boolean resourceExists(String uri, final UUID stateId) {
		try {
			IServerQueryService queryService = getService(IServerQueryService.class);
			Log log = getLog();

			IItemHandle handle = Queries.queryForResourceByURI(queryService, this, log, uri);
			if (handle == null) return false;
			if (stateId == null || ! (handle instanceof AuditableHandle)) {
				return true;
			}
			// extra step to check if the specific state is available
			((AuditableHandle) handle).setStateId(stateId);
			return TeamServiceContext.runAsAdmin(new ITransactionRunnable<Boolean>() {

				public Boolean run() throws TeamRepositoryException{
					return Boolean.valueOf(itemService.itemExists(handle));
				}
				
			}).booleanValue();
		} catch (TeamRepositoryException e) {
			return false;
		}
	}
	
	/**
	 * Uses the configured cache flag; the private overload lets fetchAndSetContent force caching
	 * on.
	 */
	public InputStream retrieveContent(IContent content, OutputStream os) throws TeamRepositoryException, IOException {
		return retrieveContent(content, os, contentCacheEnabled);
	}
	
	/**
	 * Delivers content as a returned stream when os is null, or by writing into os and returning
	 * null. Order: with caching off, read from the store, buffering through a temporary cached
	 * content if a stream is wanted. Otherwise serve from the bytes cache, then the file cache,
	 * and on a miss read from the store while copying into a new cached content that cache() files
	 * by size. Every path updates the retrieve counter.
	 */
	private InputStream retrieveContent(IContent content, OutputStream os, boolean useCache) throws TeamRepositoryException, IOException {
		long localStart = System.currentTimeMillis();
		
		// if the user provides an output stream, do not return an input stream,
		// the content is written to the output stream instead.
		OutputStream outputStream = os;
		boolean outputStreamClosed = false;
		// outputStreamClosed is set right after a store read completes; the finally block closes
		// the output stream only when it was not set.
		boolean returnInputStream = outputStream == null;
		try {
			// ==================================
			// The cache is not used
			if (!useCache) {
				if (!returnInputStream) {
					basicRetrieveContent(content, outputStream);
					outputStreamClosed = true;
					counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
					return null;
				}

				// The content is buffered in a temporary cached content.				
				CachedContent cachedContent = cachedContentService.createCachedContent(content.getRawLength());
				// The content is read into a temporary cached content and its input stream is
				// returned; expired is called in the finally block after the stream has been
				// taken.
				try {
					OutputStream cacheOutputStream = cachedContent.getOutputStream();
	                basicRetrieveContent(content, cacheOutputStream);
					outputStreamClosed = true;
	                return cachedContent.getInputStream();
				} finally {
		            cachedContent.expired();
			        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
				}
			}
			
			// ==================================
			// In this case, returns it from the cache when it exists
			String contentUUID = content.getContentId().getUuidValue();
	        // in-memory cache
			byte[] bytes = cacheService.getBytes(CBYTES_CACHE_KEY, contentUUID);
		    // A bytes-cache hit is served without touching the store or the file cache.
		    if (bytes != null) {
				if (returnInputStream) {
			        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
					return new ByteArrayInputStream(bytes);					
				} else {
					outputStream.write(bytes); // copy to the output stream
			        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
					return null;
				}
		    } 
		    
		    // file cache
		    CachedContent cachedContent = (CachedContent) cacheService.get(CFILE_CACHE_KEY, contentUUID);
		    // A file-cache entry whose input stream is null falls through to the store read below.
		    if (cachedContent != null) {
				InputStream inputStream = null;
				try {
					inputStream = cachedContent.getInputStream();
					if (inputStream != null) {
						if (returnInputStream) {
					        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
							return inputStream;
						} else {
							StreamUtil.copyAllBytes(inputStream, outputStream);
					        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
							return null;
						}
					} // otherwise, go to database
					
				} finally {
					// When writing into the caller's stream, the cache file's stream is closed
					// here; a returned stream belongs to the caller.
					if (!returnInputStream) close(inputStream);
				}
		    } 
			
			// ==================================
			// At this point, the cache does not currently contain the 
			// content, retrieve it and save it to the cache
			IOException cachingException = null;
			// From here on, a failure to create the cache buffer is kept and passed to cache()
			// instead of failing the read.
			OutputStream cacheOutputStream = null;
			long contentLength = content.getRawLength();
			try {
				cachedContent = cachedContentService.createCachedContent(contentLength);
				cacheOutputStream = cachedContent.getOutputStream();
			} catch (IOException e) {
				cachingException = e;
				cachedContent = null;
			}
			// With a stream to return, the store writes only into the cache buffer, whose input
			// stream is returned later. Otherwise a DispatchingOutputStream writes each chunk to
			// both the cache buffer and the caller's stream.
			if (cacheOutputStream != null) {
				if (returnInputStream) {
					outputStream = cacheOutputStream;
				} else {
					outputStream = new DispatchingOutputStream(cacheOutputStream, outputStream);
				}
			}
	        IInternalContentService contentService = getService(IInternalContentService.class);
			contentService.retrieveApplicationManagedContent(content, outputStream);
			outputStreamClosed = true;
	        // An error on the cache side of the dispatching stream becomes the caching exception,
	        // so cache() logs it instead of filing incomplete content.
	        if (cachingException == null) {
	        	if (!returnInputStream) cachingException = ((DispatchingOutputStream) outputStream).getFirstOutputException();
	        }
	        InputStream inputStream = cache(returnInputStream, cachedContent, contentLength, content, cachingException);
	        counterService.updateCounter(retrieveCounter, (System.currentTimeMillis() - localStart));
	        return inputStream;
		} finally {
			if (!outputStreamClosed) close(outputStream);
		}
	}

	public IContent saveContent(String contentType, String characterEncoding, InputStream is, long contentLength, CachedContent cc) throws TeamRepositoryException, IOException, IllegalResourceException {
		return saveContent(contentType, characterEncoding, is, contentLength, cc, contentCacheEnabled);
	}
	
	public IContent saveAndCacheContent(String contentType, String characterEncoding, InputStream is, long contentLength) throws TeamRepositoryException, IllegalResourceException, IOException {
		return saveContent(contentType, characterEncoding, is, contentLength, null, true);
	}
	
	/**
	 * Stores content and, when useCache is true, caches it on the way. Either the caller's cached
	 * content supplies the stream, or a CopyInputStream copies what the store reads into a new
	 * cached content. cache(false, …) then files the copy by size or logs a caching error; a
	 * caching error never fails the save.
	 */
	private IContent saveContent(String contentType, String characterEncoding, InputStream is, long contentLength, CachedContent cc, boolean useCache) throws TeamRepositoryException, IOException, IllegalResourceException {
		long localStart = System.currentTimeMillis();
		
		CachedContent cachedContent = cc;
		InputStream inputStream = is;
		boolean inputStreamClosed = false;
		try {

			// Without the cache, a cached content from the caller is read as the input, expired is
			// called on it, and the content is stored.
			if (!useCache) {
				if (cachedContent != null) {
					inputStream = cachedContent.getInputStream();
					cachedContent.expired();
				}
				IContent content = basicSaveContent(contentType, characterEncoding, contentLength, inputStream);
				inputStreamClosed = true;
				counterService.updateCounter(saveContentCounter, (System.currentTimeMillis() - localStart));
				return content;
			}
			
			// ==================================
			// At this point, the cache does not currently contain the 
			// content. Caches the content and sends it to the database
			IOException cachingException = null;
			if (cachedContent != null) {
				inputStream = cachedContent.getInputStream();
			} else {
				OutputStream cacheOutputStream = null;
				try {
					cachedContent = cachedContentService.createCachedContent(contentLength);
					cacheOutputStream = cachedContent.getOutputStream();
				} catch (IOException e) {
					cachingException = e;
				}
				// If the buffer could not be created, the caller's stream goes to the store
				// unchanged and the caching exception is logged afterwards.
				if (cacheOutputStream != null) {
					inputStream = new CopyInputStream(inputStream, cacheOutputStream);
				}
			}
			IContent content = basicSaveContent(contentType, characterEncoding, contentLength, inputStream);
			inputStreamClosed = true;
	        if (cachingException == null) {
	        	if (inputStream instanceof CopyInputStream) cachingException = ((CopyInputStream) inputStream).getOutputException();
	        }
	        // Passing false means no stream is returned, so a caching exception is only logged
	        // here and never thrown.
	        cache(false, cachedContent, contentLength, content, cachingException);
	        counterService.updateCounter(saveContentCounter, (System.currentTimeMillis() - localStart));
	        return content;
		} finally {
			if (!inputStreamClosed) close(inputStream);
		}
	}

	/**
	 * There is no old resource, so saveResource goes straight to the save. A
	 * ConcurrentModificationException is reported as a ConcurrentCreationException because the
	 * caller expects create semantics.
	 */
	public IResourceHandle saveNewResource(IResource resource, boolean batch) throws ConcurrentCreationException, TeamRepositoryException {
		long localStart = System.currentTimeMillis();
		try {
			return saveResource(resource, null, null, true, localStart, batch);
		} catch (ConcurrentModificationException e) {
			throw new ConcurrentCreationException();
		}
	}

	public IResourceHandle saveResource(IResource resource, IResource original, boolean batch) throws ConcurrentModificationException, TeamRepositoryException {
		return saveResource(resource, original, true, batch);
	}
	
	/**
	 * During migration the old resource is the item at the versioned URI for the current migrating
	 * version; otherwise it is the current item at the original URI, read through the handle cache
	 * and checked when checkAccess is true. A ConcurrentCreationException is reported as a
	 * modification conflict, matching update semantics.
	 */
	private IResourceHandle saveResource(IResource resource, IResource original, boolean checkAccess, boolean batch) throws ConcurrentModificationException, TeamRepositoryException {
		long localStart = System.currentTimeMillis();
		IResource oldResource;
		if (isMigrating()) {
			oldResource = basicGetResourceVersionByUri(ResourceUtil.computeOriginalUri(resource), checkAccess, getMigratingModelVersion());
		} else {
			oldResource = getResourceByUri(ResourceUtil.computeOriginalUri(resource), checkAccess, null);
		}
		try {
			return saveResource(resource, oldResource, original, checkAccess, localStart, batch);
		} catch (ConcurrentCreationException e) {
			throw new ConcurrentModificationException();
		}
	}
	
	/**
	 * If the save moves a resource to another context, the user must also belong to the old
	 * context. Concurrency failures are passed to the create or update resolver, and the resulting
	 * handle is cached under the original URI.
	 */
	private IResourceHandle saveResource(IResource resource, IResource oldResource, IResource original, boolean checkAccess, long localStart, boolean batch) throws TeamRepositoryException, ConcurrentModificationException, ConcurrentCreationException {
		if (oldResource != null) {
			String oldContext = oldResource.getContextUri();
			if (oldContext != null && !oldContext.equals(resource.getContextUri())) {
				checkIsUserInContext(oldResource);
			}
		}
		if (checkAccess) {
			checkIsUserInContext(resource);
			verifyAccessAuthorization(resource);
		}
		IResourceHandle saved;
		try {
			saved = basicSaveResource2(resource, oldResource, original, batch, false);
		} catch (ConcurrentCreationException e) {
			saved = resolveChangeConflictCreate(resource, batch);
		} catch (ConcurrentModificationException e) {
			saved = resolveChangeConflictUpdate(resource, batch);
		}
		cachePut(ResourceUtil.computeOriginalUri(resource), (IItemHandle) saved);
        counterService.updateCounter(saveResourceCounter, (System.currentTimeMillis() - localStart));
		return saved;
	}

	/**
	 * Changes only the current thread's service context, making later calls on this thread run as
	 * the admin contributor.
	 */
	public void setAdminContextForThisThread() {
		TeamServiceContext ctx = TeamServiceContext.getCurrent();
		ctx.setUserid("ADMIN");
		ctx.setContributorUUID(Contributor.ADMIN_UUID);
		ctx.setContributorRecordUUID(ContributorRecord.ADMIN_UUID);
		ctx.setContributorIdentities(new UUID[] { Contributor.ADMIN_UUID });
		ctx.setRepositoryURL(getPublicRepositoryURL());
	}

	/**
	 * Returns a new working copy; the resource passed in is not changed, so callers must use the
	 * returned object.
	 */
	private Resource setCreatorProperties(Resource resource) {
		Resource workingCopy = (Resource) resource.getWorkingCopy();
		workingCopy.setCreator(getAuthenticatedContributor());
		workingCopy.setCreated(null);
		return workingCopy;
	}
	
	/**
	 * null only clears the cached flag so that the next isFlattenedModel call reads it again;
	 * otherwise the property is written only when the value differs from the cached one.
	 */
	public void setFlattenedModel(Boolean isFlattened) throws TeamRepositoryException {
		if (isFlattened == null) { // clear the flattened model field so it is read again from the database.
			isFlattenedModel = null;
			return;
		}
		if (isFlattenedModel() != isFlattened.booleanValue()) {
			final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
			IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
			ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
			properties.setFlattenedModel(isFlattened.booleanValue());
			isFlattenedModel = isFlattened;
		}
	}
	
	/**
	 * The whole handle cache is purged because cached handles were resolved under the previous
	 * version and may point at the wrong item.
	 */
	public void setMigratingModelVersion(int modelVersion) {
		if (RES_CACHE_ACTIVATED) cacheService.purgeItems(RES_CACHE_KEY); // purge the entire cache
		this.migratingModelVersion = modelVersion;
	}

	/**
	 * Sets the stored model version in the database
	 */
	public void setStoredModelVersion(int modelVersion) throws TeamRepositoryException {
		// The handle cache is purged before the property is written, and the field is updated only
		// after the write succeeds.
		if (RES_CACHE_ACTIVATED) cacheService.purgeItems(RES_CACHE_KEY); // purge the entire cache
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		properties.setModelVersion(modelVersion);
		storedModelVersion = modelVersion;
	}
	
	
	/**
	 * The table returned after the write replaces the cached one, so getStoredHandlerVersion sees
	 * the new version without reading again.
	 */
	public void setStoredHandlerVersion(String handlerId, int version) throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService); 
		storedHandlerVersionTable = properties.setHandlerVersion(handlerId, version);
	}

	public void setOnlineMigrationState(int state) throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		properties.setOnlineMigrationState(state);
	}

	public void setModelFlatteningState(int state) throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		properties.setModelFlatteningState(state);
	}

	public void setPartialFlatteningData(long startTimestamp, long currentTimestamp, int version) throws TeamRepositoryException {
		final IPersistentMappingService persistentMappingService = getService(IPersistentMappingService.class);
		IInternalTransactionService transactionService = getService(IInternalTransactionService.class);
		ResourceServiceProperties properties = new ResourceServiceProperties(transactionService, persistentMappingService);
		
		// Stored as "start:current:version", e.g. 100, 250 and 3 give "100:250:3";
		// getPartialFlatteningData parses this format.
		properties.setPartialFlatteningData(Long.toString(startTimestamp) + ":" + Long.toString(currentTimestamp) + ":" + Integer.toString(version));
	}

	/**
	 * This does not store a change to the resource.
	 */
	public IResource unarchiveResource(IResource resource) throws TeamRepositoryException {
		if (isMigrating()) {
			int newModelVersion = getMigratingModelVersion();
			String migratingUri = resource.getUri();
			// Same rule as for a migrated resource in basicSaveResource2: a migrated state already
			// holding a stored revision id cannot be changed again during migration.
			if (ResourceUtil.isMigratedUri(migratingUri) && ResourceUtil.extractVersion(migratingUri) == newModelVersion) {
				UUID storedRevisionId = ResourceUtil.getStoredRevisionId(resource);

				// throw exception if storedRevision id is not null
				// an existing state can be updated only once during migration
				if (storedRevisionId != null) throw new IllegalOperationException("An existing state can be updated only once during migration");

				// null the stored revision, do not want this
				ResourceUtil.setStoredRevisionId(resource, null);
			}
		}
		Resource working = (Resource) resource.getWorkingCopy();
		working.setArchived(false);
		// The returned working copy has archived cleared; the creator and created time are set on
		// a copy that is discarded, and nothing is saved.
		setCreatorProperties(working);
		return working;
	}

	/**
	 * Works like saveContent, but replaces the content stored under contentId instead of creating
	 * a new record, and always follows the configured cache flag.
	 */
	public IContent updateContent(UUID contentId, String contentType, String characterEncoding, InputStream is, long contentLength, CachedContent cc) throws TeamRepositoryException, IllegalResourceException, IOException {
		long localStart = System.currentTimeMillis();

		CachedContent cachedContent = cc;
		InputStream inputStream = is;
		
		boolean inputStreamClosed = false;
		try {

			if (!contentCacheEnabled) {
				if (cachedContent != null) {
					inputStream = cachedContent.getInputStream();
					cachedContent.expired();
				}
				IContent content = getService(IInternalContentService.class).updateContent2(contentId, contentType, characterEncoding, inputStream, contentLength, null);	
				inputStreamClosed = true;
		        counterService.updateCounter(saveContentCounter, (System.currentTimeMillis() - localStart));
		        
				return content;
			}
			// At this point, the cache does not currently contain the 
			// content. Caches the content and sends it to the database
			IOException cachingException = null;
			// After the update, the old cache entries for this content id are removed before
			// cache() files the new copy, so the removal cannot drop the freshly cached bytes.
			if (cachedContent != null) {
				inputStream = cachedContent.getInputStream();
			} else {
				OutputStream cacheOutputStream = null;
				try {
					cachedContent = cachedContentService.createCachedContent(contentLength);
					cacheOutputStream = cachedContent.getOutputStream();
				} catch (IOException e) {
					cachingException = e;
				}
				if (cacheOutputStream != null) {
					inputStream = new CopyInputStream(inputStream, cacheOutputStream);
				}
			}
			IContent content = getService(IInternalContentService.class).updateContent2(contentId, contentType, characterEncoding, inputStream, contentLength, null);
			inputStreamClosed = true;
			// The old bytes cached under this content id must not be served any more.
			clearContentCache(contentId.getUuidValue());
	        if (cachingException == null) {
	        	if (inputStream instanceof CopyInputStream) cachingException = ((CopyInputStream) inputStream).getOutputException();
	        }
	        cache(false, cachedContent, contentLength, content, cachingException);
	        counterService.updateCounter(saveContentCounter, (System.currentTimeMillis() - localStart));
	        return content;
		} finally {
			if (!inputStreamClosed) close(inputStream);
		}
	}

	public IResource updateResource(IResource originalResource, IResource originalRevision, IResource newRevision)
			throws TeamRepositoryException {
		long localStart = System.currentTimeMillis();
		// The handle cache is cleared only when the revision being replaced is the original
		// resource object itself; the update is timed with the import counter.
		if (originalResource == originalRevision) {
			cacheRemove(ResourceUtil.computeOriginalUri(originalResource));
		}
		getService(IInternalRepositoryItemService.class).updateState(originalRevision, newRevision);
		counterService.updateCounter(importCounter, (System.currentTimeMillis() - localStart));
		return newRevision;
	}
	
	/**
	 * The check uses the calling thread's consumer, which is resolved from OAuth if it was only
	 * remembered.
	 */
	private void verifyAccessAuthorization(IResource resource) throws TeamRepositoryException {
		ResourceAuthorizationVerifier.INSTANCE.verifyAccessAuthorization(resource, this, getCurrentConsumer());
	}

	/**
	 * Defers the OAuth lookup until getCurrentConsumer is first called on this thread.
	 */
	public void rememberCurrentConsumer() {
		currentConsumer.set(JFSConstants.REMEMBER_CONSUMER);
	}

	public void forgetCurrentConsumer() {
		currentConsumer.set(JFSConstants.INTERNAL_CONSUMER);
	}
	
    /**
     * Used to guard the processed-index methods, which only make sense while an online migration
     * runs.
     */
    private void checkIsMigrating() {
    	if (!isMigrating()) throw new IllegalOperationException("This method can be invoked only during online migration");
    }
    
    private void registerMigratedResources(IResource resource, IResourceHandle migrated) {
    	// nothing to do here
	}

	/**
	 * Opens the index only once. Later calls keep the first directory until deleteProcessedIndex.
	 */
	public synchronized void initProcessedIndex(String directoryPath) throws TeamRepositoryException {
		// Later calls with a different directory are ignored until deleteProcessedIndex resets the
		// field to null.
		if (processedIndex == null) {
			processedIndex = MigrationProcessedIndex.open(directoryPath);
		}
	}
	
	public synchronized void deleteProcessedIndex() throws TeamRepositoryException {
		if (processedIndex != null) {
			processedIndex.delete();
			processedIndex = null;
		}
	}
	
	/**
	 * Requires a running migration, and initProcessedIndex must have opened the index first.
	 */
	public void maskAsProcessed(IResource resource) throws TeamRepositoryException {
		checkIsMigrating();
		processedIndex.add(resource);

	}
	
    /**
     * A resource counts as processed when it is itself the migrated copy for the current version,
     * or when the migrated item at its versioned URI has a state in its history with this
     * resource's revision id, or when the processed index has recorded it. Requires a running
     * migration and an opened index for the last check.
     */
    public boolean hasBeenProcessed(IResource resource) throws TeamRepositoryException {
		checkIsMigrating();
    	// check if resource is migrated
    	String uri = resource.getUri();
    	if (ResourceUtil.isMigratedUri(uri) && ResourceUtil.extractVersion(uri) == getMigratingModelVersion()) return true;

    	// check if the migrated resource has been updated
    	String migratedUri = ResourceUtil.computeMigratedUri(resource, getMigratingModelVersion());

		IServerQueryService queryService = getService(IServerQueryService.class);
		Log log = getLog();

		IItemHandle handle = Queries.queryForExactResourceByURI(queryService, this, log, migratedUri);
		IResource migratedItem = null;
		if (handle != null) {
			migratedItem = (IResource) this.itemService.fetchItem(handle, IRepositoryItemService.COMPLETE);
		}	
			
		if (migratedItem != null) {
			UUID revisionId = ResourceUtil.getRevisionId(resource);
			UUID migratedRevisionId = ResourceUtil.getRevisionId(migratedItem);
			// The history of the migrated item is walked back until revision ids match. A state
			// with no revision id stops the walk and counts as a match, while the end of the chain
			// without a match does not.
			while (migratedRevisionId != null && !revisionId.equals(migratedRevisionId)) {
				IAuditableHandle predecessorState = migratedItem.getPredecessorState();
				if (predecessorState == null) {
					migratedItem = null;
					break;
				} else {
					migratedItem = basicFetchState(predecessorState);
					if (migratedItem == null) break;
					migratedRevisionId = ResourceUtil.getRevisionId(migratedItem);
				}
			}
			
			if (migratedItem != null) return true;
		}
		
		// Resources that have no matching migrated state fall back to the on-disk index filled by
		// maskAsProcessed.
		return processedIndex.hasBeenProcessed(resource);
	}

}
