package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.app.http.util.Namespace;

/**
 * JFS-specific constants. Constants which are useful through out JFS may be
 * defined here.
 */
public class JFSConstants {

	/*
	 * maximum number of retries when updating a resource fails because of a
	 * concurrent write
	 */
	public final static int MAX_RETRY_TX = 3;

	/**
	 * Keep in step with XML_PREAMBLE, which also declares UTF-8.
	 */
	public final static String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
	
	/**
	 * HTTP header field names are case-insensitive, so incoming names must be matched ignoring
	 * case, not with a plain equals against these spellings.
	 */
	public static final String HEADER_ACCEPT							= "Accept"; //$NON-NLS-1$
	public static final String HEADER_ACCEPT_RANGES						= "Accept-Ranges"; //$NON-NLS-1$
	public static final String HEADER_ALLOW								= "Allow"; //$NON-NLS-1$
	public static final String HEADER_CACHE_CONTROL						= "Cache-Control"; //$NON-NLS-1$
	public static final String HEADER_CONTENT_LOCATION					= "Content-Location"; //$NON-NLS-1$
	public static final String HEADER_ETAG								= "ETag"; //$NON-NLS-1$
	public static final String HEADER_IF_MATCH							= "If-Match"; //$NON-NLS-1$
	public static final String HEADER_IF_MODIFIED_SINCE					= "If-Modified-Since"; //$NON-NLS-1$
	public static final String HEADER_IF_NONE_MATCH						= "If-None-Match"; //$NON-NLS-1$
	public static final String HEADER_IF_UNMODIFIED_SINCE				= "If-Unmodified-Since"; //$NON-NLS-1$
	public static final String HEADER_LAST_MODIFIED						= "Last-Modified"; //$NON-NLS-1$
	public static final String HEADER_LOCATION							= "Location"; //$NON-NLS-1$
	public static final String HEADER_RANGE								= "Range"; //$NON-NLS-1$
	public static final String HEADER_EXPIRES							= "Expires"; //$NON-NLS-1$
	public static final String HEADER_EXTENDED_ERROR_CODE				= "X-Extended-Error-Code"; //$NON-NLS-1$
	public static final String HEADER_MEDIA_ETAG						= "X-Media-ETag"; //$NON-NLS-1$
	public static final String HEADER_SLUG 								= "Slug"; //$NON-NLS-1$
	public static final String HEADER_NAME								= "Name"; //$NON-NLS-1$
	public static final String HEADER_IS_STORAGE_AREA_RESTRICTED		= "X-Jazz-Is-Restricted-Storage-Area"; //$NON-NLS-1$
	public static final String HEADER_OWNING_CONTEXT					= "X-Jazz-Owning-Context"; //$NON-NLS-1$
	/**
	 * Has the same "Action" text as the ACTION constant for change sets, but the two are separate
	 * and change independently.
	 */
	public static final String HEADER_ACTION							= "Action"; //$NON-NLS-1$
	public static final String HEADER_IF_MODIFIED_SINCE_XSD 			= "X-If-Modified-Since-XSD"; //$NON-NLS-1$
	public static final String HEADER_QUERY_TIMEOUT						= "X-Jazz-Query-Timeout"; //$NON-NLS-1$
	public static final String HEADER_MIGRATION							= "X-Jazz-Migration"; //$NON-NLS-1$

	// for conflict support
	public static final String HEADER_STORAGE_ETAG						= "X-Jazz-Storage-ETag"; //$NON-NLS-1$
	public static final String HEADER_COMMIT_ETAG						= "X-Jazz-Commit-ETag"; //$NON-NLS-1$

	// for versioning
	public static final String HEADER_VVC_QUERY_SCROPE = "JfsQueryScopeConfiguration"; //$NON-NLS-1$

	/* HTTP header values */
	public static final String HISTORY_MODE_NONE						= "none";
	public static final String HISTORY_MODE_SINGLE						= "single";
	/*
	 * Deprecated header names "IsStorageAreaRestricted" and
	 * "net.galbenia.jfs.owning-context". Applications should use the headers
	 * HEADER_IS_STORAGE_AREA_RESTRICTED and HEADER_OWNING_CONTEXT.
	 */
	@Deprecated
	public static final String HEADER_IS_STORAGE_AREA_RESTRICTED_DEPRECATED = "IsStorageAreaRestricted"; //$NON-NLS-1$
	@Deprecated
	public static final String HEADER_OWNING_CONTEXT_DEPRECATED             = "net.galbenia.jfs.owning-context"; //$NON-NLS-1$


	/* HTTP ETag constants */
	public static final String ETAG_WILDCARD			= "*"; //$NON-NLS-1$
	
	/* HTTP Method Types */
	public static final String METHOD_GET				= "GET"; //$NON-NLS-1$
	public static final String METHOD_POST				= "POST"; //$NON-NLS-1$
	
	/* Cache Control Header Values */
	public static final String CACHE_CONTROL_DEFAULT	= "s-maxage=0"; //$NON-NLS-1$
	/**
	 * no-cache lets a cache store the response but requires revalidation before reuse. The
	 * s-maxage=0 default above applies only to shared caches and leaves private caches to other
	 * directives.
	 */
	public static final String CACHE_CONTROL_NO_CACHE	= "no-cache"; //$NON-NLS-1$
	
	/* Common strings used in constructing URIs */
	/**
	 * A legal URI starts with the scheme. Atom Entries typically use the
	 * "urn:uuid" scheme.
	 */
	public static final String ATOM_ID_IRI_PREFIX		= "urn:uuid:"; //$NON-NLS-1$

	public static final String SCHEMA_LOCATION_SEGMENT						= "indexing-rules/"; //$NON-NLS-1$
	public static final String USER_LOCATION_SEGMENT						= "users/"; //$NON-NLS-1$
	/**
	 * These suffixes carry a slash at both ends, unlike the "users/" style segments, so they go
	 * onto a base that does not already end in "/". For example, "x" plus "/roles/" yields
	 * "x/roles/".
	 */
	public static final String ROLE_ASSIGNMENTS_SUFFIX						= "/role-assignments/"; //$NON-NLS-1$
	public static final String ROLES_SUFFIX									= "/roles/"; //$NON-NLS-1$
	public static final String MEMBERS_SUFFIX								= "/members/"; //$NON-NLS-1$
	public static final String CHANGE_EVENTS_SUFFIX							= "/change-events/"; //$NON-NLS-1$
	public static final String SUBSCRIPTIONS_SUFFIX							= "/subscriptions/"; //$NON-NLS-1$
	public static final String TEAMS_SUFFIX									= "/teams/"; //$NON-NLS-1$
	
	public static final String STORAGE_LOCATION_SEGMENT								= "storage/"; //$NON-NLS-1$
	public static final String STORAGE_MIGRATED_LOCATION_SEGMENT 					= "s/"; //$NON-NLS-1$
	public static final String BASELINE_SEGMENT										= "baselines"; //$NON-NLS-1$
	/**
	 * A String plus the char '/' concatenates as text, giving "baselines/", still a compile-time
	 * constant.
	 */
	public static final String BASELINE_LOCATION_SEGMENT							= BASELINE_SEGMENT + '/'; 
	public static final String QUERY_LOCATION_SEGMENT								= "query"; //$NON-NLS-1$
	public static final String REINDEX_SEGMENT										= "reindex"; //$NON-NLS-1$
	/**
	 * Gives "reindex/". The REINDEX parameter name below has the same "reindex" text, but it is a
	 * separate constant and does not follow changes here.
	 */
	public static final String REINDEX_LOCATION_SEGMENT 						 	= REINDEX_SEGMENT + '/';
	public static final String CHANGES_LOCATION_SEGMENT 						 	= "changes/"; //$NON-NLS-1$
	public static final String CONFLICT_LOCATION_SEGMENT 						 	= "conflict/"; //$NON-NLS-1$
	/**
	 * Differs from ACTIONS_LOCATION_SEGMENT only by the trailing slash.
	 */
	public static final String ACTIONS_LOCATION 									= "actions"; //$NON-NLS-1$
	public static final String ACTIONS_LOCATION_SEGMENT 						 	= "actions/"; //$NON-NLS-1$
	public static final String TRANSACTIONS_LOCATION_SEGMENT 						= "transactions/"; //$NON-NLS-1$
	public static final String INDEXING_SEGMENT										= "indexing"; //$NON-NLS-1$
	public static final String FEEDS_SEGMENT										= "feeds"; //$NON-NLS-1$
	/**
	 * Evaluation starts from a String, so each char joins as text rather than adding numerically:
	 * "indexing/feeds/".
	 */
	public static final String INDEXING_FEEDS__LOCATION_SEGMENT						= INDEXING_SEGMENT + '/' + FEEDS_SEGMENT + '/';
	public static final String CACHES_LOCATION_SEGMENT 								= "caches/"; //$NON-NLS-1$

	/**
	 * Derived from the segment so it follows any change to it: "storage/" gives 8.
	 */
	public static final int STORAGE_LOCATION_SEGMENT_LENGTH                         = STORAGE_LOCATION_SEGMENT.length();
	/**
	 * Derived from the segment: "s/" gives 2.
	 */
	public static final int STORAGE_MIGRATED_LOCATION_SEGMENT_LENGTH                = STORAGE_MIGRATED_LOCATION_SEGMENT.length();
	
	public static final String ACCOUNT_LOCATION_SEGMENT = "account/"; //$NON-NLS-1$

	/* Common parameter names */
	/**
	 * "reindex" signals whether or not to re-index resources in a reindex
	 */
	public static final String REINDEX 					= "reindex"; //$NON-NLS-1$
	/**
	 * "request" is used to send uuids and etags in a group request
	 */
	public static final String REQUEST 					= "request"; //$NON-NLS-1$
	public static final String REVISION 				= "revision"; //$NON-NLS-1$
	/**
	 * Includes the leading "?", so it fits only a URI with no query string yet. After an existing
	 * query, the separator must be "&" followed by REVISION.
	 */
	public static final String REVISION_EQUALS 			= "?revision="; //$NON-NLS-1$
	public static final String REVISIONS 				= "revisions"; //$NON-NLS-1$
	/**
	 * if "resource-modified-since" is present in a request, return only those
	 * resources modified since the given datetime
	 */
	public static final String RESOURCE_MODIFIED_SINCE 	= "resource-modified-since"; //$NON-NLS-1$
	public static final String INCLUDE_ARCHIVED 		= "include-archived"; //$NON-NLS-1$
	/**
	 * "size" defines the maximum number of items to return in a single request.
	 * For example, if the total result set is 25 and this parameter is set to
	 * 5, only the first 5 results will be returned. If this parameter is not
	 * provided, all results will be returned when writing out a collection.
	 */
	public static final String PAGE_SIZE 				= "size"; //$NON-NLS-1$
	/**
	 * "token" contains the UUID identifying the list of results being returned.
	 * This is used to generate the next set of results for a paged request
	 */
	public static final String TOKEN 					= "token"; //$NON-NLS-1$
	/**
	 * "page" contains the next page of results desired for a paged response.
	 */
	public static final String PAGE						= "page"; //$NON-NLS-1$
	public static final String CHANGE 					= "change"; //$NON-NLS-1$
	public static final String FORCE_SEND 				= "force"; //$NON-NLS-1$
	public static final String RESOURCE 				= "resource"; //$NON-NLS-1$
	public static final String CONTEXT 					= "context";
	/**
	 * "iterate" if present in the URI, then the response to a GET on the
	 * "configuration#index" is a list of plain text "file" entries in the
	 * format: <resource id> <etag> <path>\n
	 */
	public static final String ITERATE 					= "iterate"; //$NON-NLS-1$
	/*Parameter used for query fields in the URL Get request*/
	public static final String QUERY 					= "query";
	public static final String STORAGE_AREAS 			= "storageAreas";
	public static final String EXCLUDE_ARCHIVED 		= "exclude-archived"; //$NON-NLS-1$
	/*
	 * "Format" is extension Request parameter used for set the format
	 * of the response received (for an example JSON response for proxy client).
	 */
	public static final String FORMAT = "format"; //$NON-NLS-1$
	/**
	 * The following namespaces are well specified, so we embed them here. Most
	 * other namespaces are app specific, so they are declared in the individual
	 * renderers or pojo specifications. If other renderers need to share them,
	 * then they can be added here.
	 */
	/* dublin core */
	public static final String NSPREFIX_DC				= "dc"; //$NON-NLS-1$
	/**
	 * Namespace URIs compare as exact strings. The trailing "/" here and the "#" on the RDF and
	 * XSD URIs are part of the identity and must not be trimmed.
	 */
	public static final String NSURI_DC					= "http://purl.org/dc/terms/"; //$NON-NLS-1$
	/**
	 * Static fields initialize top to bottom, so this line must stay above every DC_ field built
	 * from it. Those fields are computed once during class initialization, so assigning a new
	 * Namespace here afterwards does not change them.
	 */
	public static Namespace NAMESPACE_DC					= new Namespace(NSURI_DC, NSPREFIX_DC);
	
	/*
	 * This namespace must be "declared" for now so application providers
	 * participating in the indexing mechanisms can declare the extended
	 * resource properties needed for their contribution to indexing. Otherwise,
	 * they need to qualify the properties by their application namespace.
	 */
	/* jazz */
	public static final String NSPREFIX_JAZZ			= "jazz"; //$NON-NLS-1$
	public static final String NSURI_JAZZ				= "http://galbenia.net/xmlns/foundation/1.0/"; //$NON-NLS-1$
	/**
	 * Must stay above the JAZZ_ fields built from it. They are computed once at class
	 * initialization and do not follow a later reassignment of this field.
	 */
	public static Namespace NAMESPACE_JAZZ			= new Namespace(NSURI_JAZZ, NSPREFIX_JAZZ);

	/*
	 * INDEXING requires a few well known namespaces. The first of these is
	 * RDF/RDFS.
	 */
	/* rdf syntax */
	public static final String NSPREFIX_RDF				= "rdf"; //$NON-NLS-1$
	public static final String NSURI_RDF				= "http://www.w3.org/1999/02/22-rdf-syntax-ns#"; //$NON-NLS-1$
	/**
	 * Must stay above RDF_ABOUT, RDF_PROPERTY and RDF_TYPE, which are computed from it once at
	 * class initialization.
	 */
	public static Namespace NAMESPACE_RDF				= new Namespace(NSURI_RDF, NSPREFIX_RDF);

	/* xml schema */
	public static final String NSPREFIX_XSD				= "xsd"; //$NON-NLS-1$
	public static final String NSURI_XSD				= "http://www.w3.org/2001/XMLSchema#"; //$NON-NLS-1$
	public static Namespace NAMESPACE_XSD				= new Namespace(NSURI_XSD, NSPREFIX_XSD);
	
	/* Common properties used in more than one pojo or renderer */
	/* jazz */
	public static final String ABOUT									= "about"; //$NON-NLS-1$
	public static final String ARCHIVED									= "archived"; //$NON-NLS-1$
	public static final String APP_ID									= "appId"; //$NON-NLS-1$
	/**
	 * The value is "format", the Dublin Core term name, so DC_CONTENT_TYPE is the dc "format"
	 * property. It shares its text with the FORMAT request parameter but is a separate constant.
	 */
	public static final String CONTENT_TYPE								= "format"; //$NON-NLS-1$
	public static final String CREATED									= "created"; //$NON-NLS-1$
	public static final String CREATOR									= "creator"; //$NON-NLS-1$
	public static final String ETAG										= "etag"; //$NON-NLS-1$
	public static final String IS_PART_OF								= "isPartOf"; //$NON-NLS-1$
	public static final String MODIFIED									= "modified"; //$NON-NLS-1$
	/**
	 * "contributor" is the Dublin Core term, so DC_MODIFIED_BY is the dc "contributor" property.
	 */
	public static final String MODIFIED_BY								= "contributor"; //$NON-NLS-1$
	public static final String RESOURCE_LOCATION						= "resourceLocation"; //$NON-NLS-1$
	public static final String RESOURCE_CONTEXT							= "resourceContext"; //$NON-NLS-1$
	public static final String RESOURCE_CONTEXT_ID						= "resourceContextId"; //$NON-NLS-1$
	public static final String RESTORE_START							= "restoreStart"; //$NON-NLS-1$
	public static final String IN_BASELINE								= "inBaseline"; //$NON-NLS-1$
	public static final String CONFIG_ID								= "configId"; //$NON-NLS-1$

	// for change set support
	public static final String ACTION = "Action"; //$NON-NLS-1$

	/**
	 * These simpler properties are not namespaced. This must be discussed if a
	 * conflict ever arises on these names.
	 */
	public static final String ANCHOR 									= "anchor"; //$NON-NLS-1$
	public static final String AVAILABILITY_ABORTED 					= "availability/aborted"; //$NON-NLS-1$
	public static final String AVAILABILITY_AVAILABLE 					= "availability/available"; //$NON-NLS-1$
	public static final String AVAILABILITY_SUSPENDED					= "availability/suspended"; //$NON-NLS-1$
	public static final String AVAILABILITY_SUSPENDING 					= "availability/suspending"; //$NON-NLS-1$
	public static final String AVAILABILITY_RESUMING 					= "availability/resuming"; //$NON-NLS-1$
	public static final String AVAILABILITY_UNCONNECTABLE				= "availability/unconnectable"; //$NON-NLS-1$
	public static final String AVAILABILITY_RECOVERING					= "availability/recovering"; //$NON-NLS-1$
	public static final String AVAILABILITY_MIGRATION_IN_PROGRESS		= "availability/migration_in_progress"; //$NON-NLS-1$
	public static final String BASELINE 								= "Baseline"; //$NON-NLS-1$
	public static final String CHANGE_UPPERCASE 						= "Change"; //$NON-NLS-1$
	public static final String CLUSTER_NODE								= "clusterNode"; //$NON-NLS-1$
	public static final String COMMIT_STARTED							= "commitStarted"; //$NON-NLS-1$
	public static final String CONFIGURATION							= "Configuration"; //$NON-NLS-1$
	public static final String CURRENT 									= "current"; //$NON-NLS-1$
	public static final String CURRENT_ETAG 							= "currentETag"; //$NON-NLS-1$
	public static final String DEFAULT 									= "default"; //$NON-NLS-1$
	public static final String DESCRIPTION 								= "description"; //$NON-NLS-1$
	public static final String HISTORY_MODE 							= "historyMode"; //$NON-NLS-1$
	public static final String IDENTIFIER 								= "identifier"; //$NON-NLS-1$
	public static final String INDEX 									= "index"; //$NON-NLS-1$
	public static final String INDEX_CONFIG_ERROR 						= "indexConfigError"; //$NON-NLS-1$
	/**
	 * Holds "##lastProcessedTimestamp##", which differs from LAST_PROCESSED_TIMESTAMP_TEXT
	 * ("##lastProcessedTimestampValue##"). The two tokens are not interchangeable.
	 */
	public static final String INDEX_INFO_TEXT 							= "##lastProcessedTimestamp##"; //$NON-NLS-1$
	public static final String INDEX_INFO_TRIPLE 						= "JFS-Triple-Indexer"; //$NON-NLS-1$
	public static final String INDEX_SCOPE								= "indexScope"; //$NON-NLS-1$
	public static final String INDEX_SIZE								= "indexSize"; //$NON-NLS-1$
	public static final String INDEX_SPECIFICATION 						= "IndexSpecification"; //$NON-NLS-1$
	public static final String INDEX_SYNTAX_ERROR 						= "indexSyntaxError"; //$NON-NLS-1$
	public static final String INDEX_VERSION 							= "indexVersion"; //$NON-NLS-1$
	public static final String INDEX_VERSION_TEXT						= "##indexVersion##"; //$NON-NLS-1$
	public static final String INDEXER 									= "indexer"; //$NON-NLS-1$
	public static final String SYSTEM_INDEXER							= "systemIndexer";
	public static final String ISSUED 									= "issued"; //$NON-NLS-1$
	public static final String LAST_PROCESSED_TIMESTAMP					= "lastProcessedTimestamp"; //$NON-NLS-1$
	public static final String LAST_PROCESSED_TIMESTAMP_TEXT			= "##lastProcessedTimestampValue##"; //$NON-NLS-1$
	public static final String LAST_PROCESSED_URI						= "lastProcessedUri"; //$NON-NLS-1$
	/**
	 * The token is not simply the key wrapped in "##": it reads "##lastProcessedTimestampUri##".
	 * Use this constant directly rather than building the token from LAST_PROCESSED_URI.
	 */
	public static final String LAST_PROCESSED_URI_TEXT					= "##lastProcessedTimestampUri##"; //$NON-NLS-1$
	public static final String LAST_RESTORE_CONFIG_TIME					= "lastRestoreConfigTime"; //$NON-NLS-1$
	public static final String LAST_RESTORE_CONFIG_TIME_TEXT			= "##lastRestoreConfigTime##"; //$NON-NLS-1$	
	public static final String MATCH 									= "match"; //$NON-NLS-1$
	public static final String NAME 									= "name"; //$NON-NLS-1$
	public static final String NAMESPACE 								= "namespace"; //$NON-NLS-1$
	public static final String NEXT_STATE_ID 							= "nextStateId"; //$NON-NLS-1$
	public static final String OBJECT 									= "object"; //$NON-NLS-1$
	public static final String OBJECT_TYPE 								= "objectType"; //$NON-NLS-1$
	public static final String ONLY_FOR_TYPE 							= "onlyForType"; //$NON-NLS-1$
	public static final String PREDICATE 								= "predicate"; //$NON-NLS-1$
	public static final String PREVIOUS 								= "previous"; //$NON-NLS-1$
	public static final String PROPERTY 								= "Property"; //$NON-NLS-1$
	public static final String PUBLIC_URL 								= "publicUrl"; //$NON-NLS-1$
	public static final String REINDEX_REQUEST 							= "ReindexRequest"; //$NON-NLS-1$
	public static final String REFERENCES 								= "references"; //$NON-NLS-1$
	public static final String REQUIRED 								= "required"; //$NON-NLS-1$
	public static final String RESOURCE_MODIFIED 						= "resourceModified"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_FROM 					= "restoreConfigsFrom"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_FROM_TEXT				= "##restoreConfigsFrom##"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_UNTIL 					= "restoreConfigsUntil"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_UNTIL_TEXT				= "##restoreConfigsUntil##"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_ID 						= "restoreConfigsId"; //$NON-NLS-1$
	public static final String RESTORE_CONFIGS_ID_TEXT					= "##restoreConfigsId##"; //$NON-NLS-1$
	public static final String STATUS 									= "status"; //$NON-NLS-1$
	public static final String STORAGE_AREA 							= "storageArea"; //$NON-NLS-1$
	/**
	 * Differs from STORAGE_AREA only in case. RDF and XML names are case-sensitive, so the two
	 * namespaced forms are distinct names.
	 */
	public static final String STORAGE_AREA_UPPERCASE 					= "StorageArea"; //$NON-NLS-1$
	public static final String SOURCE 									= "source"; //$NON-NLS-1$
	public static final String TARGET 									= "target"; //$NON-NLS-1$
	public static final String TEXT 									= "Text"; //$NON-NLS-1$
	public static final String TITLE 									= "title"; //$NON-NLS-1$
	public static final String TYPE 									= "type"; //$NON-NLS-1$
	public static final String WEIGHT 									= "weight"; //$NON-NLS-1$

	/**
	 * Some properties are declared below in "namespaced" form, so that the
	 * renderers may use these constants rather than declare them as string
	 * literals. This also makes them useful when registered in the indexing
	 * system.
	 */
	/* dublin core */
	public static final String DC_CONTENT_TYPE							= NAMESPACE_DC.namespacedName(CONTENT_TYPE);
	public static final String DC_CREATED								= NAMESPACE_DC.namespacedName(CREATED);
	public static final String DC_CREATOR								= NAMESPACE_DC.namespacedName(CREATOR);
	public static final String DC_DESCRIPTION							= NAMESPACE_DC.namespacedName(DESCRIPTION);
	public static final String DC_IS_PART_OF							= NAMESPACE_DC.namespacedName(IS_PART_OF);
	public static final String DC_ISSUED								= NAMESPACE_DC.namespacedName(ISSUED);
	public static final String DC_MODIFIED								= NAMESPACE_DC.namespacedName(MODIFIED);
	public static final String DC_MODIFIED_BY							= NAMESPACE_DC.namespacedName(MODIFIED_BY);
	public static final String DC_REFERENCES							= NAMESPACE_DC.namespacedName(REFERENCES);
	public static final String DC_REQUIRED								= NAMESPACE_DC.namespacedName(REQUIRED);
	public static final String DC_SOURCE								= NAMESPACE_DC.namespacedName(SOURCE);
	public static final String DC_TITLE									= NAMESPACE_DC.namespacedName(TITLE);
	
	/* jazz */
	public static final String JAZZ_ANCHOR								= NAMESPACE_JAZZ.namespacedName(ANCHOR);
	public static final String JAZZ_APP_ID								= NAMESPACE_JAZZ.namespacedName(APP_ID);
	public static final String JAZZ_ARCHIVED							= NAMESPACE_JAZZ.namespacedName(ARCHIVED);
	public static final String JAZZ_AVAILABILITY_ABORTED				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_ABORTED);
	public static final String JAZZ_AVAILABILITY_AVAILABLE				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_AVAILABLE);
	public static final String JAZZ_AVAILABILITY_SUSPENDED				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_SUSPENDED);
	public static final String JAZZ_AVAILABILITY_SUSPENDING				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_SUSPENDING);
	public static final String JAZZ_AVAILABILITY_RESUMING				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_RESUMING);
	/**
	 * Built from AVAILABILITY_UNCONNECTABLE, so its text is "availability/unconnectable" in the
	 * jazz namespace. No separate "disconnected" value exists.
	 */
	public static final String JAZZ_AVAILABILITY_DISCONNECTED			= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_UNCONNECTABLE);
	public static final String JAZZ_AVAILABILITY_RECOVERING				= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_RECOVERING);
	public static final String JAZZ_AVAILABILITY_MIGRATION_IN_PROGRESS	= NAMESPACE_JAZZ.namespacedName(AVAILABILITY_MIGRATION_IN_PROGRESS);
	public static final String JAZZ_BASELINE							= NAMESPACE_JAZZ.namespacedName(BASELINE);
	/**
	 * Built from CLUSTER_NODE ("clusterNode"). The word "scope" does not appear in the value.
	 */
	public static final String JAZZ_CLUSTER_NODE_SCOPE					= NAMESPACE_JAZZ.namespacedName(CLUSTER_NODE);
	public static final String JAZZ_CONFIG_ID							= NAMESPACE_JAZZ.namespacedName(CONFIG_ID);
	public static final String JAZZ_CONFIGURATION						= NAMESPACE_JAZZ.namespacedName(CONFIGURATION);
	public static final String JAZZ_DEFAULT								= NAMESPACE_JAZZ.namespacedName(DEFAULT);
	public static final String JAZZ_ETAG								= NAMESPACE_JAZZ.namespacedName(ETAG);
	/**
	 * FRONTSIDE_URL is declared further down. The qualified name makes this forward reference
	 * legal, and because FRONTSIDE_URL is a compile-time constant, its value is already in place
	 * here. With a non-constant initializer, this line would read it before assignment and see
	 * null.
	 */
	public static final String JAZZ_FRONTSIDE_URL						= NAMESPACE_JAZZ.namespacedName(JFSConstants.FRONTSIDE_URL);
	public static final String JAZZ_HISTORY_MODE						= NAMESPACE_JAZZ.namespacedName(HISTORY_MODE);
	public static final String JAZZ_IN_BASELINE							= NAMESPACE_JAZZ.namespacedName(IN_BASELINE);
	public static final String JAZZ_INDEX								= NAMESPACE_JAZZ.namespacedName(INDEX);
	public static final String JAZZ_INDEX_CONFIG_ERROR					= NAMESPACE_JAZZ.namespacedName(INDEX_CONFIG_ERROR);
	public static final String JAZZ_INDEX_INFO_TEXT 					= NAMESPACE_JAZZ.namespacedName(INDEX_INFO_TEXT);
	public static final String JAZZ_INDEX_INFO_TRIPLE 					= NAMESPACE_JAZZ.namespacedName(INDEX_INFO_TRIPLE);
	public static final String JAZZ_INDEX_SCOPE							= NAMESPACE_JAZZ.namespacedName(INDEX_SCOPE);
	public static final String JAZZ_INDEX_SIZE							= NAMESPACE_JAZZ.namespacedName(INDEX_SIZE);
	public static final String JAZZ_INDEX_SPECIFICATION					= NAMESPACE_JAZZ.namespacedName(INDEX_SPECIFICATION);
	public static final String JAZZ_INDEX_SYNTAX_ERROR					= NAMESPACE_JAZZ.namespacedName(INDEX_SYNTAX_ERROR);
	public static final String JAZZ_INDEX_VERSION						= NAMESPACE_JAZZ.namespacedName(INDEX_VERSION);
	public static final String JAZZ_INDEX_VERSION_TEXT					= NAMESPACE_JAZZ.namespacedName(INDEX_VERSION_TEXT);
	public static final String JAZZ_INDEXER								= NAMESPACE_JAZZ.namespacedName(INDEXER);
	public static final String JAZZ_SYSTEM_INDEXER						= NAMESPACE_JAZZ.namespacedName(SYSTEM_INDEXER);
	public static final String JAZZ_LAST_PROCESSED_TIMESTAMP			= NAMESPACE_JAZZ.namespacedName(LAST_PROCESSED_TIMESTAMP);
	public static final String JAZZ_LAST_PROCESSED_TIMESTAMP_TEXT		= NAMESPACE_JAZZ.namespacedName(LAST_PROCESSED_TIMESTAMP_TEXT);
	public static final String JAZZ_LAST_PROCESSED_URI					= NAMESPACE_JAZZ.namespacedName(LAST_PROCESSED_URI);
	public static final String JAZZ_LAST_PROCESSED_URI_TEXT				= NAMESPACE_JAZZ.namespacedName(LAST_PROCESSED_URI_TEXT);
	public static final String JAZZ_LAST_RESTORE_CONFIG_TIME			= NAMESPACE_JAZZ.namespacedName(LAST_RESTORE_CONFIG_TIME);
	public static final String JAZZ_LAST_RESTORE_CONFIG_TIME_TEXT		= NAMESPACE_JAZZ.namespacedName(LAST_RESTORE_CONFIG_TIME_TEXT);
	public static final String JAZZ_MATCH								= NAMESPACE_JAZZ.namespacedName(MATCH);
	public static final String JAZZ_NAME								= NAMESPACE_JAZZ.namespacedName(NAME);
	public static final String JAZZ_NAMESPACE							= NAMESPACE_JAZZ.namespacedName(NAMESPACE);
	public static final String JAZZ_OBJECT								= NAMESPACE_JAZZ.namespacedName(OBJECT);
	public static final String JAZZ_OBJECT_TYPE							= NAMESPACE_JAZZ.namespacedName(OBJECT_TYPE);
	public static final String JAZZ_ONLY_FOR_TYPE						= NAMESPACE_JAZZ.namespacedName(ONLY_FOR_TYPE);
	public static final String JAZZ_PREDICATE							= NAMESPACE_JAZZ.namespacedName(PREDICATE);
	public static final String JAZZ_PROPERTY							= NAMESPACE_JAZZ.namespacedName(PROPERTY);
	public static final String JAZZ_PUBLIC_URL							= NAMESPACE_JAZZ.namespacedName(PUBLIC_URL);
	public static final String JAZZ_REINDEX_REQUEST						= NAMESPACE_JAZZ.namespacedName(REINDEX_REQUEST);
	public static final String JAZZ_RESOURCE_CONTEXT					= NAMESPACE_JAZZ.namespacedName(RESOURCE_CONTEXT);
    public static final String JAZZ_RESOURCE_CONTEXT_ID                 = NAMESPACE_JAZZ.namespacedName(RESOURCE_CONTEXT_ID);
	public static final String JAZZ_RESOURCE_LOCATION					= NAMESPACE_JAZZ.namespacedName(RESOURCE_LOCATION);
	public static final String JAZZ_RESTORE_START					    = NAMESPACE_JAZZ.namespacedName(RESTORE_START);
	/**
	 * Built from the plural "restoreConfigsFrom" key, despite the singular field name. The UNTIL
	 * and ID fields below are built the same way.
	 */
	public static final String JAZZ_RESTORE_CONFIG_FROM					= NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_FROM);
	public static final String JAZZ_RESTORE_CONFIG_FROM_TEXT			= NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_FROM_TEXT);
	public static final String JAZZ_RESTORE_CONFIG_UNTIL				= NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_UNTIL);
	public static final String JAZZ_RESTORE_CONFIG_UNTIL_TEXT			= NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_UNTIL_TEXT);
	public static final String JAZZ_RESTORE_CONFIG_ID				    = NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_ID);
	public static final String JAZZ_RESTORE_CONFIG_ID_TEXT				= NAMESPACE_JAZZ.namespacedName(RESTORE_CONFIGS_ID_TEXT);
	public static final String JAZZ_STORAGE_AREA						= NAMESPACE_JAZZ.namespacedName(STORAGE_AREA);
	public static final String JAZZ_STORAGE_AREA_UPPERCASE				= NAMESPACE_JAZZ.namespacedName(STORAGE_AREA_UPPERCASE);
	public static final String JAZZ_TEXT								= NAMESPACE_JAZZ.namespacedName(TEXT);
	public static final String JAZZ_WEIGHT								= NAMESPACE_JAZZ.namespacedName(WEIGHT);

	/* rdf */
	public static final String RDF_ABOUT								= NAMESPACE_RDF.namespacedName(ABOUT);
	/**
	 * "Property" has a capital P, naming the RDF class rdf:Property. RDF_TYPE below uses
	 * lower-case "type", the rdf:type property.
	 */
	public static final String RDF_PROPERTY								= NAMESPACE_RDF.namespacedName(PROPERTY);
	public static final String RDF_TYPE									= NAMESPACE_RDF.namespacedName(TYPE);
	
	/*
	 * Constants for the jfs standard actions for change-sets. IDENTIFIER_JFS
	 * must end with "." and it is reserved for things related to jfs
	 * storage-spec.
	 */
	public static final String IDENTIFIER_JFS = "com.ibm.team.jfs.storage-changes."; //$NON-NLS-1$
	/**
	 * IDENTIFIER_JFS already ends with ".", so nothing is inserted between the parts: this gives
	 * "com.ibm.team.jfs.storage-changes.Create". Update and Delete follow the same pattern.
	 */
	public static final String ACTION_CREATE  = IDENTIFIER_JFS + "Create"; //$NON-NLS-1$
	public static final String ACTION_UPDATE  = IDENTIFIER_JFS + "Update"; //$NON-NLS-1$
	public static final String ACTION_DELETE  = IDENTIFIER_JFS + "Delete"; //$NON-NLS-1$ 

		/* Default values and preferences */
	public static final int DEFAULT_SEARCH_PAGE_SIZE = 100;
	
	/* Common exception code */
	public static final String NOT_A_MEMBER_CODE = "10000"; //$NON-NLS-1$
	/**
	 * These codes are strings, so compare them with equals, e.g. against "10001", not as numbers.
	 */
	public static final String MISSING_PERMISSION_CODE = "10001"; //$NON-NLS-1$
	public static final String MISSING_LICENSE_CODE = "10002"; //$NON-NLS-1$
	public static final String UNKNOWN_USER_CODE = "10003"; //$NON-NLS-1$
	public static final String NOT_AN_ADMIN_CODE = "10004"; //$NON-NLS-1$
	
	/*
	 * Common separator constants used in URLs and Authors. Their URL-encoded
	 * forms are:
	 * ":" -> "%3a"
	 * "*" --> "%2a"
	 * ";" --> "%3b"
	 * "/" --> "%2f"
	 * "?" --> "%3f"
	 * "=" --> "%3d"
	 * "&" --> "%26"
	 */
	public static final String SLASH		= "/"; //$NON-NLS-1$
	public static final String HASH			= "#"; //$NON-NLS-1$
	public static final String SPACE		= " "; //$NON-NLS-1$
	public static final String EMPTY		= ""; //$NON-NLS-1$
	public static final String PLUS			= "+"; //$NON-NLS-1$
	public static final String EQUALS		= "="; //$NON-NLS-1$
	public static final String STAR			= "*"; //$NON-NLS-1$
	public static final String QUESTION		= "?"; //$NON-NLS-1$
	public static final String COLON		= ":"; //$NON-NLS-1$
	public static final String UNDERSCORE	= "_"; //$NON-NLS-1$
	public static final String AMPERSAND	= "&"; //$NON-NLS-1$
	public static final String PERIOD		= "."; //$NON-NLS-1$
	public static final String PERCENT		= "%"; //$NON-NLS-1$
	public static final String MINUS		= "-"; //$NON-NLS-1$
	public static final String COMMA		= ","; //$NON-NLS-1$
	public static final String AT			= "@"; //$NON-NLS-1$
	public static final String SEMICOLON	= ";"; //$NON-NLS-1$
	
	/**
	 * The XML entity for "&", the form it must take inside XML text or attribute values.
	 */
	public static final String ESCAPED_AMP	= "&amp;"; //$NON-NLS-1$ 
	
	public static final String URL_ENCODED_HASH	 = "%23"; //$NON-NLS-1$

	public static final String URL_ENCODED_SPACE = "%20"; //$NON-NLS-1$
	/**
	 * These hex digits are upper case while the list above shows lower case. Percent-decoding
	 * treats both alike, but String.equals does not.
	 */
	public static final String URL_ENCODED_PLUS  = "%2B"; //$NON-NLS-1$


	// Link relations

	public static final String SELF		= "self"; //$NON-NLS-1$
	public static final String ALTERNATE	= "alternate"; //$NON-NLS-1$
	public static final String EDIT		= "edit"; //$NON-NLS-1$
	public static final String EDIT_MEDIA	= "edit-media"; //$NON-NLS-1$
	public static final String AUTHOR		= "author"; //$NON-NLS-1$

	public static final String LINK		= "link"; //$NON-NLS-1$
	public static final String REL		= "rel"; //$NON-NLS-1$
	public static final String ID		= "id"; //$NON-NLS-1$
	public static final String UPDATED	= "updated"; //$NON-NLS-1$

	public static final String HREF = "href"; //$NON-NLS-1$

	// XML fragments for writing entries
	public static final String XML_PREAMBLE =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; //$NON-NLS-1$
	/**
	 * Child start tags carry a two-space indent and end tags a trailing newline, so a title is
	 * written as "  <title>...</title>\n". TAG_ENTRY_END has no indent.
	 */
	public static final String TAG_TITLE_START = "  <title>"; //$NON-NLS-1$
	public static final String TAG_TITLE_END = "</title>\n"; //$NON-NLS-1$
	public static final String TAG_ID_START = "  <id>"; //$NON-NLS-1$
	public static final String TAG_ID_END = "</id>\n"; //$NON-NLS-1$
	public static final String TAG_UPDATED_START = "  <updated>"; //$NON-NLS-1$
	public static final String TAG_UPDATED_END = "</updated>\n"; //$NON-NLS-1$
	public static final String TAG_ENTRY_END = "</entry>\n"; //$NON-NLS-1$

	/**
	 * JAZZ_FRONTSIDE_URL uses this above its own declaration. Keep it a plain literal so the
	 * compiler inlines it and that earlier use sees the text rather than null.
	 */
	public static final String FRONTSIDE_URL = "frontsideURL"; //$NON-NLS-1$
	/**
	 * Unlike the tags above, these have no indent and no newline: "<frontsideURL>" and
	 * "</frontsideURL>".
	 */
	public static final String TAG_FRONTSIDE_URL_START = "<" + FRONTSIDE_URL + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String TAG_FRONTSIDE_URL_END = "</" + FRONTSIDE_URL  + ">"; //$NON-NLS-1$ //$NON-NLS-2$

	// dev logging
	public static final String RETRY_SUCCEEDED = "Retry succeeded."; //$NON-NLS-1$

	/** Constants for flags */
	public final static boolean DO_GET = true;
	/**
	 * DO_GET and DO_HEAD are the two values of one boolean, true for GET and false for HEAD, so
	 * they are opposites rather than independent options.
	 */
	public static final boolean DO_HEAD = false;

	/** Constants for paging */
	public final static int PAGE_SIZE_UNLIMITED = -1;
	/**
	 * PAGE_SIZE_DEFAULT (100) sits below this cap and equals DEFAULT_SEARCH_PAGE_SIZE.
	 * PAGE_SIZE_UNLIMITED (-1) is a sentinel, not a size.
	 */
	public final static int PAGE_SIZE_MAX = 512;
	public final static int PAGE_SIZE_DEFAULT = 100;

	/**
	 * Holds the same "size" text as PAGE_SIZE. The two are separate constants, so a change to one
	 * does not follow to the other.
	 */
	public final static String  SIZE = "size"; //$NON-NLS-1$

	public final static String REPOSITORY_NAMESPACE_MODEL_20 = "15"; //$NON-NLS-1$
	public final static String REPOSITORY_NAMESPACE_MODEL_30 = "23"; //$NON-NLS-1$

	/* Common String arrays */
	public static final String[] EMPTY_STRING_ARRAY = new String[0];

	// consumer registry keys
	public static final String INTERNAL_CONSUMER = "internal_consumer"; //$NON-NLS-1$
	public static final String REMEMBER_CONSUMER = "remember_consumer"; //$NON-NLS-1$

	public static final String HISTORY_DELETED = "HISTORY DELETED"; //$NON-NLS-1$

	// update progress
	// the updating progress only is updated every time the processed size (to be backup or restore)
    // is increased UPDATING_PROGRESS_SIZE_LIMIT.
	public static final long UPDATING_PROGRESS_SIZE_LIMIT = 1024*1024; // 1MB
	public static final String TOTAL_SIZE_SUFFIX = "_totalSize"; //$NON-NLS-1$

	// indicies
	public static final String RDF_INDEX_LOCATION_NAME = "jfs-rdfindex"; //$NON-NLS-1$
	public static final String RDF_HISTORY_LOCATION_NAME = "jfs-rdfhistory"; //$NON-NLS-1$
	public static final String LUCENE_INDEX_LOCATION_NAME = "jfs-textindex"; //$NON-NLS-1$
	public static final String LUCENE_HISTORY_LOCATION_NAME = "jfs-texthistory"; //$NON-NLS-1$

	/**
	 * These values fill INDEX_TYPES. Renumbering them changes what every entry there means.
	 */
	public static final int INDEX_TYPE_TRIPLE = 0;
	public static final int INDEX_TYPE_TEXT = 1;

	/**
	 * INDEX_TYPES and HISTORY_INDEX describe this array entry by entry, so all three must keep the
	 * same length and order. For example, entry 2 is "jfs-textindex", which pairs with
	 * INDEX_TYPE_TEXT (1) and false. Entry 3, "jfs-texthistory", pairs with INDEX_TYPE_TEXT and
	 * true.
	 */
	public static final String[] INDEX_LOCATION_NAMES = new String[] {
		RDF_INDEX_LOCATION_NAME,
		RDF_HISTORY_LOCATION_NAME,
		LUCENE_INDEX_LOCATION_NAME,
		LUCENE_HISTORY_LOCATION_NAME
	};

	/*
	 * Index type and history flag for each entry of INDEX_LOCATION_NAMES
	 */
	public static final int[] INDEX_TYPES = new int[] {
		INDEX_TYPE_TRIPLE,
		INDEX_TYPE_TRIPLE,
		INDEX_TYPE_TEXT,
		INDEX_TYPE_TEXT
	};
	/**
	 * Entry i is true exactly where INDEX_LOCATION_NAMES[i] is a "...history" location, here
	 * positions 1 and 3.
	 */
	public static final boolean[] HISTORY_INDEX = new boolean[] {
		false,
		true,
		false,
		true
	};

	public static final String RESOURCE_TO_IGNORE = "RESOURCE_TO_IGNORE";  //$NON-NLS-1$

	/**
	 * Logger name suffixes for migration cleanup and flattening.
	 */

	public static final String LOGGER_MIGRATION_CLEANUP_SUFFFIX = ".migration.cleanup"; //$NON-NLS-1$
	/**
	 * Both suffixes start with ".", so they append straight onto a logger name with no separator
	 * added.
	 */
	public static final String LOGGER_MIGRATION_FLATTENING_SUFFFIX = ".migration.flattening"; //$NON-NLS-1$

	/** 
	 * Names used for different facets groups in the Java APIs reporting
	 * facets group
	 */
	/** The 'Java APIs' facets group */
    public static final String JAVA_APIS_GROUP =
        "JFS Java APIs"; //$NON-NLS-1$
    /** The 'Java APIs | Elapsed time' facet */
    public static final String JAVA_APIS_FACET_TIME =
        "Elapsed time (in ms)";

    /* Restrict the charwidth of locations */
    public static final int MAX_URI_LENGTH = 250;

	/* JFS values characterizing consumer models resp. their version 
	 * used to copy from or initialize the indices  
	 */
	public static final char MODEL_VERSION_SEPARATOR = '|';
	/**
	 * Fixed width of the version part. MODEL_SEPARATOR_AND_VERSION_LENGTH is this plus one for the
	 * separator.
	 */
	public static final int MODEL_VERSION_LENGTH = 6;
	/**
	 * One MODEL_VERSION_SEPARATOR char plus a MODEL_VERSION_LENGTH version gives 1 + 6 = 7. Change
	 * both together.
	 */
	public static final int MODEL_SEPARATOR_AND_VERSION_LENGTH = 7;

	/* JFS specific resource change id for migrated resources */
	public static final String MIGRATED_RESOURCE_CHANGE_ID = "migrated2"; //$NON-NLS-1$
    
}
