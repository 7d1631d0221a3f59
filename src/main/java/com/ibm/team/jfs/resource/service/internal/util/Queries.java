/*
 * Builds reusable repository queries over JFS resources, application storage areas and indexers,
 * and runs some of them to find a resource by URI or the newest or oldest resource by time. Each
 * public getter builds its query once per thread and stores it in a thread-local map. The key is
 * the calling method's name, read from the stack, plus any flag or value suffix, and later calls
 * on that thread get the same object back. Private filter helpers supply shared predicates and
 * declare input arguments in order, so parameter arrays must follow that order. The lookup methods
 * close every result they open.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.internal.http.ContentTypes;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.internal.query.BaseApplicationStorageAreaQueryModel.ApplicationStorageAreaQueryModel;
import com.ibm.team.jfs.resource.internal.query.BaseIndexerQueryModel.IndexerQueryModel;
import com.ibm.team.jfs.resource.internal.query.BaseResourceQueryModel.ResourceQueryModel;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.common.query.IDataQuery;
import com.ibm.team.repository.common.query.IDataRow;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.common.query.IQuery;
import com.ibm.team.repository.common.query.ast.IDateTimeField;
import com.ibm.team.repository.common.query.ast.IDateTimeInputArg;
import com.ibm.team.repository.common.query.ast.IPredicate;
import com.ibm.team.repository.common.query.ast.IStringField;
import com.ibm.team.repository.common.query.ast.IStringInputArg;
import com.ibm.team.repository.service.IDataQueryResult;
import com.ibm.team.repository.service.IItemQueryResult;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerQueryService;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Holds only static members: query getters that cache per thread, predicate helpers that several
 * getters share, and lookup methods that execute cached queries through IServerQueryService. Query
 * objects handed out are shared with later callers on the same thread, so a caller that changed a
 * returned query would change it for every later use of that key on that thread.
 */
public class Queries {

    /**
     * Per-thread cache of data queries keyed by string. A thread's map is created lazily on its
     * first put, so containsKey and get on a thread that has stored nothing report false and null.
     * A query cached on one thread is never visible to another, so each thread builds its own copy
     * of every query it asks for.
     */
    static class DataQueryCache {

        /**
         * Null for a thread until that thread's first put; nothing in this class removes entries,
         * so each distinct key stays cached for the life of the thread-local value.
         */
        private static ThreadLocal<Map<String, IDataQuery>> cache = new ThreadLocal<Map<String, IDataQuery>>();

        /**
         * Used by the getters before get, so a stored entry is told apart from an absent one
         * without relying on a null return.
         */
        public static boolean containsKey(String key) {
            Map<String, IDataQuery> map = cache.get();
            if (map == null) {
                return false;
            }
            return map.containsKey(key);
        }

        /**
         * Returns null both when the key is absent and when the calling thread has no map yet.
         */
        public static IDataQuery get(String key) {
            Map<String, IDataQuery> map = cache.get();
            if (map == null) {
                return null;
            }
            return map.get(key);
        }

        /**
         * Creates and registers the thread's map on first use; a later put with the same key
         * replaces the earlier query.
         */
        public static void put(String key, IDataQuery query) {
            Map<String, IDataQuery> map = cache.get();
            if (map == null) {
                map = new HashMap<String, IDataQuery>();
                cache.set(map);
            }
            map.put(key, query);
        }
    }

    /**
     * Same per-thread scheme as DataQueryCache, but for item queries and in a separate map, so an
     * item query and a data query may use the same key without clashing.
     */
    static class ItemQueryCache {

        /**
         * Null for a thread until its first put; entries are never removed here.
         */
        private static ThreadLocal<Map<String, IItemQuery>> cache = new ThreadLocal<Map<String, IItemQuery>>();

        /**
         * Lets the getters tell a cached item query from an absent key before calling get.
         */
        public static boolean containsKey(String key) {
            Map<String, IItemQuery> map = cache.get();
            if (map == null) {
                return false;
            }
            return map.containsKey(key);
        }

        /**
         * Null for an absent key and for a thread that has never stored an item query.
         */
        public static IItemQuery get(String key) {
            Map<String, IItemQuery> map = cache.get();
            if (map == null) {
                return null;
            }
            return map.get(key);
        }

        /**
         * The map is created on the first put of the thread; a repeated key overwrites the earlier
         * query.
         */
        public static void put(String key, IItemQuery query) {
            Map<String, IItemQuery> map = cache.get();
            if (map == null) {
                map = new HashMap<String, IItemQuery>();
                cache.set(map);
            }
            map.put(key, query);
        }
    }

    /**
     * Runs a data query whose first selected column is an integer, normally one built with
     * select(count()), and returns that value from the first row. The params must match the input
     * arguments the query declared, in their order of creation. The result is closed in the
     * finally block even when reading the row throws.
     */
    public static final int count(IServerQueryService queryService, IDataQuery dataQuery, Object params[]) throws TeamRepositoryException {
        IDataQueryResult aResult = queryService.queryData(dataQuery, params);
        try {
            IDataRow row = aResult.nextDataRow();
            return row.getInt(0);
        } finally {
            aResult.close();
        }
    }

    /**
     * Matches resources with modified at or before a single date-time argument and a URI starting
     * with caches/. Each helper call adds its input arguments to the given query, so a helper is
     * applied once per query and the caller passes one timestamp.
     */
    private static final IPredicate filterAllCacheResourcesModifiedUntil(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._ltOrEq(query.newDateTimeArg())._and(uri._like("caches/%"));
    }

    /**
     * Matches baselines and reindex requests, by URI prefix, whose modified time is at or after
     * the one date-time argument.
     */
    private static final IPredicate filterAllJFSBaselinesOrReindexRequestsModifiedSince(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._gtOrEq(query.newDateTimeArg())._and(uri._like("baselines/%")._or(uri._like("reindex/%")));
    }

    /**
     * Declares two date-time arguments, lower bound first and upper bound second, both inclusive.
     * For example, params {t1, t2} match baselines or reindex requests with t1 <= modified <= t2.
     */
    private static final IPredicate filterAllJFSBaselinesOrReindexRequestsModifiedBetween(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._gtOrEq(query.newDateTimeArg())._and(modified._ltOrEq(query.newDateTimeArg()))._and(uri._like("baselines/%")._or(uri._like("reindex/%")));
    }

    /**
     * Matches resources modified exactly at the date-time argument whose content type begins with
     * CT_APP_INDEXER; the appended % turns the comparison into a prefix match, so longer content
     * types with that start also match.
     */
    private static final IPredicate filterAllJFSIndexingRuleResourcesModifiedOn(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        return modified._eq(query.newDateTimeArg())._and(resourceQueryModel.contentType()._like(ContentTypes.CT_APP_INDEXER + "%"));
    }

    /**
     * Matches resources modified exactly at the argument whose URI is under storage/, baselines/
     * or reindex/ and whose content type does not begin with CT_APP_INDEXER. The URI alternatives
     * are grouped before the content-type test is applied.
     */
    private static final IPredicate filterAllJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsModifiedOn(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._eq(query.newDateTimeArg())._and(uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%")))._and(
            resourceQueryModel.contentType()._like(ContentTypes.CT_APP_INDEXER + "%")._not());
    }

    /**
     * Same two inclusive date-time arguments as the other Between filters, over storage/,
     * baselines/ and reindex/ URIs, widened to changes/ when includeChange is true.
     */
    private static final IPredicate filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedBetween(ResourceQueryModel resourceQueryModel, IQuery query,
            boolean includeChange) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        // The three base prefixes are combined first so the optional changes/ alternative can be
        // appended to the same disjunction.
        IPredicate uriCondition = uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%"));
        if (includeChange) {
            uriCondition = uriCondition._or(uri._like("changes/%"));
        }
        return modified._gtOrEq(query.newDateTimeArg())._and(modified._ltOrEq(query.newDateTimeArg()))._and(uriCondition);
    }

    /**
     * Matches storage/, baselines/ and reindex/ URIs modified at or after the single date-time
     * argument.
     */
    private static final IPredicate filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._gtOrEq(query.newDateTimeArg())._and(uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%")));
    }

    /**
     * Matches storage/, baselines/ and reindex/ URIs modified at or before the single date-time
     * argument.
     */
    private static final IPredicate filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedUntil(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._ltOrEq(query.newDateTimeArg())._and(uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%")));
    }

    /**
     * Matches unarchived resources under storage/ with an indexer content type whose modified time
     * is at or before the one date-time argument.
     */
    private static final IPredicate filterAllLiveJFSIndexingRuleResourcesQueryUntil(ResourceQueryModel resourceQueryModel, IQuery query) {
        return resourceQueryModel.modified()._ltOrEq(query.newDateTimeArg())._and(resourceQueryModel.uri()._like("storage/%"))._and(
            resourceQueryModel.archived()._eq(Boolean.FALSE))._and(resourceQueryModel.contentType()._like(ContentTypes.CT_APP_INDEXER + "%"));
    }

    /**
     * Declares two arguments: the date-time bound is created before the string URI pattern, so
     * params are {timestamp, uriPattern}. The pattern is matched with like, so the caller supplies
     * its own wildcard, and only unarchived rows without an indexer content type pass.
     */
    private static final IPredicate filterAllLiveJFSNonIndexingRuleResourcesByStorageAreaUntil(ResourceQueryModel resourceQueryModel, IQuery query) {
        return resourceQueryModel.modified()._ltOrEq(query.newDateTimeArg())._and(resourceQueryModel.uri()._like(query.newStringArg()))._and(
            resourceQueryModel.archived()._eq(Boolean.FALSE))._and(resourceQueryModel.contentType()._like(ContentTypes.CT_APP_INDEXER + "%")._not());
    }

    /**
     * Combines storage/, baselines/ and reindex/ URIs with modified at or before the only
     * argument, archived false and a content type not beginning with CT_APP_INDEXER.
     */
    private static final IPredicate filterAllLiveJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsQueryUntil(ResourceQueryModel resourceQueryModel,
            IQuery query) {
        IStringField uri = resourceQueryModel.uri();
        return uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%"))._and(
            resourceQueryModel.modified()._ltOrEq(query.newDateTimeArg()))._and(resourceQueryModel.archived()._eq(Boolean.FALSE))._and(
            resourceQueryModel.contentType()._like(ContentTypes.CT_APP_INDEXER + "%")._not());
    }

    /**
     * Reindex requests only, with the same two inclusive date-time arguments as the other Between
     * filters.
     */
    private static final IPredicate filterAllReindexRequestsModifiedBetween(ResourceQueryModel resourceQueryModel, IQuery query) {
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();
        return modified._gtOrEq(query.newDateTimeArg())._and(modified._ltOrEq(query.newDateTimeArg()))._and(uri._like("reindex/%"));
    }

    /**
     * Builds a storage-area filter with no input arguments. excludeLive adds archived true and
     * excludeArchived adds archived false; setting both yields a filter that no row satisfies. A
     * null consumerKey leaves out the auth-key test. Otherwise the key is compared with like, so %
     * or _ inside it act as wildcards.
     */
    private static final IPredicate filterAllJFSStorageAreasByConsumerKey(ApplicationStorageAreaQueryModel resourceQueryModel, String consumerKey,
            boolean excludeLive, boolean excludeArchived) {
        IStringField uri = resourceQueryModel.uri();
        IStringField authKey = resourceQueryModel.authKey();

        IPredicate predicate = uri._like("storage/%");
        if (excludeLive) {
            predicate = resourceQueryModel.archived()._isTrue()._and(predicate);
        }
        if (excludeArchived) {
            predicate = resourceQueryModel.archived()._isFalse()._and(predicate);
        }
        if (consumerKey == null) {
            return predicate;
        }
        return authKey._like(consumerKey)._and(predicate);
    }

    /**
     * Same construction as the storage-area filter but for URIs under baselines/, including the
     * archived flags and the null-key case.
     */
    private static final IPredicate filterAllJFSBaselinesByConsumerKey(ApplicationStorageAreaQueryModel resourceQueryModel, String consumerKey,
            boolean excludeLive, boolean excludeArchived) {
        IStringField uri = resourceQueryModel.uri();
        IStringField authKey = resourceQueryModel.authKey();

        IPredicate predicate = uri._like("baselines/%");
        if (excludeLive) {
            predicate = resourceQueryModel.archived()._isTrue()._and(predicate);
        }
        if (excludeArchived) {
            predicate = resourceQueryModel.archived()._isFalse()._and(predicate);
        }
        if (consumerKey == null) {
            return predicate;
        }
        return authKey._like(consumerKey)._and(predicate);
    }

    /**
     * Item query with three arguments in creation order: a date-time lower bound on modified, an
     * integer length and a string. The URI substring starting at position 1 with that length is
     * compared to the string, so the pair selects URIs by a leading segment; results come oldest
     * first.
     */
    public static final IItemQuery getAllActionsForChange() {
        // The key is the name of this method as read from the stack by thisMethodName, so
        // overloads with the same name share a key unless a suffix is added.
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();

        itemQuery.filter(queryModel.modified()._gtOrEq(itemQuery.newDateTimeArg())._and(field._substring(1, itemQuery.newIntegerArg())._eq(
            itemQuery.newStringArg())));
        itemQuery.orderByAsc(queryModel.modified());
        // Stored only after filter and ordering are set, so a cache hit returns a fully configured
        // query.
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Data query with no arguments listing the distinct auth keys of storage areas. Areas whose
     * copiedFromUri equals RESOURCE_TO_IGNORE are left out; the explicit null test keeps areas
     * that have no copiedFromUri at all.
     */
    public static final IDataQuery getAllAuthKeysQuery() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel storageAreaQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(storageAreaQueryModel);
        dataQuery.filter(storageAreaQueryModel.uri()._like("storage/%")._and(
            storageAreaQueryModel.copiedFromUri()._isNull()._or(storageAreaQueryModel.copiedFromUri()._eq(JFSConstants.RESOURCE_TO_IGNORE)._not())));
        // With a single selected column plus distinct, each auth key appears once, and the rows
        // come in ascending key order.
        dataQuery.select(storageAreaQueryModel.authKey());
        dataQuery.distinct();
        dataQuery.orderByAsc(storageAreaQueryModel.authKey());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Same distinct auth-key listing as getAllAuthKeysQuery but over unarchived storage areas and
     * baselines; the copiedFromUri exclusion applies to both kinds.
     */
    public static final IDataQuery getAllAuthKeysFromUnarchivedStorageAreasAndBaselinesQuery() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel storageAreaQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(storageAreaQueryModel);
        dataQuery.filter(storageAreaQueryModel.archived()._isFalse()._and(
            storageAreaQueryModel.uri()._like("storage/%")._or(storageAreaQueryModel.uri()._like("baselines/%")))._and(
            storageAreaQueryModel.copiedFromUri()._isNull()._or(storageAreaQueryModel.copiedFromUri()._eq(JFSConstants.RESOURCE_TO_IGNORE)._not())));
        dataQuery.select(storageAreaQueryModel.authKey());
        dataQuery.distinct();
        dataQuery.orderByAsc(storageAreaQueryModel.authKey());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Takes one timestamp parameter, the upper bound on modified for resources under caches/; no
     * order is set.
     */
    public static final IItemQuery getAllCacheResourcesModifiedUntilQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllCacheResourcesModifiedUntil(resourceQueryModel, itemQuery));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Data query taking one timestamp upper bound on modified; it returns just the URI column of
     * unarchived baselines in ascending URI order.
     */
    public static final IDataQuery getAllNonArchivedJFSBaselines() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField modified = resourceQueryModel.modified();

        // archived compared with Boolean.FALSE limits rows to current states; the date-time
        // argument is the only parameter.
        dataQuery.filter(modified._ltOrEq(dataQuery.newDateTimeArg())
            ._and(resourceQueryModel.archived()._eq(Boolean.FALSE))
            ._and(resourceQueryModel.uri()._like("baselines/%")));
        dataQuery.select(resourceQueryModel.uri());
        dataQuery.orderByAsc(resourceQueryModel.uri());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * No parameters; returns unarchived storage areas sorted by URI.
     */
    public static final IItemQuery getAllNonArchivedJFSStorageAreasQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel storageAreaQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(storageAreaQueryModel);
        itemQuery.filter(storageAreaQueryModel.archived()._eq(Boolean.FALSE)._and(storageAreaQueryModel.uri()._like("storage/%")));
        itemQuery.orderByAsc(storageAreaQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes one timestamp, the lower bound on modified; no order is set, so result order is left
     * to the query service.
     */
    public static final IItemQuery getAllJFSBaselinesOrReindexRequestsModifiedSince() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSBaselinesOrReindexRequestsModifiedSince(resourceQueryModel, itemQuery));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes {from, to} timestamps, both inclusive, and sorts by URI.
     */
    public static final IItemQuery getAllJFSBaselinesOrReindexRequestsModifiedBetween() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSBaselinesOrReindexRequestsModifiedBetween(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * No parameters; the modified field is used only for ascending ordering, so feeds under
     * indexing/feeds/ come oldest first.
     */
    public static final IItemQuery getAllJFSIndexingFeeds() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField modified = resourceQueryModel.modified();
        itemQuery.filter(resourceQueryModel.uri()._like("indexing/feeds/%"));
        itemQuery.orderByAsc(modified);
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes one timestamp that modified must equal exactly; results are sorted by URI.
     */
    public static final IItemQuery getAllJFSIndexingRuleResourcesModifiedOn() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSIndexingRuleResourcesModifiedOn(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes one string parameter that changeId must equal; the stored query is per thread even
     * though this getter is synchronized.
     */
    public synchronized static final IItemQuery getAllResourcesInChange() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg changeId = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.changeId()._eq(changeId));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count form of getAllJFSIndexingRuleResourcesModifiedOn with the same single timestamp
     * parameter; run it with count().
     */
    public static final IDataQuery getAllJFSIndexingRuleResourcesModifiedOnCount() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSIndexingRuleResourcesModifiedOn(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Takes one timestamp that modified must equal; results are sorted by URI.
     */
    public static final IItemQuery getAllJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsModifiedOn() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsModifiedOn(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count form of the previous query with the same single timestamp parameter.
     */
    public static final IDataQuery getAllJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsModifiedOnCount() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsModifiedOn(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * When includeChange is true, resources under changes/ are counted as well.
     */
    public static final IDataQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedBetweenCount(boolean includeChange) {
        // Appending the boolean adds "true" or "false" to the method name, so the two filters are
        // cached under separate keys.
        String cacheKey = thisMethodName() + includeChange;
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedBetween(resourceQueryModel, dataQuery, includeChange));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Count of baselines and reindex requests between two inclusive timestamps, passed as {from,
     * to}.
     */
    public static final IDataQuery getAllJFSBaselinesOrReindexRequestsModifiedBetweenCount() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSBaselinesOrReindexRequestsModifiedBetween(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * When includeChange is true, resources under changes/ are included as well.
     * <p>
     * The query is sorted by modified timestamp and URI.
     */
    public static final IItemQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedBetweenQuery(boolean includeChange) {
        // The boolean suffix keeps the variants with and without changes/ apart in the cache.
        String cacheKey = thisMethodName() + includeChange;
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedBetween(resourceQueryModel, itemQuery, includeChange));
        // Ties on modified are broken by URI, which gives a stable order for paging through
        // resources with equal timestamps.
        itemQuery.orderByAsc(resourceQueryModel.modified()).orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * The query is sorted by creation timestamp (ascending).
     */
    public static final IItemQuery getAllJFSResourcesOrBaselinesOrReindexRequestsCreated_Ascending() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField created = resourceQueryModel.created();
        IStringField uri = resourceQueryModel.uri();
        itemQuery.filter(uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%")));
        itemQuery.orderByAsc(created);
        itemQuery.setResultLimit(1);
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * The query is sorted by modified timestamp (descending).
     */
    public static final IItemQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince_Descending() {
        // The date-time argument, created first, is the only parameter. Descending order by
        // modified with a limit of one yields at most the newest matching resource at or after
        // that time.
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField modified = resourceQueryModel.modified();
        IDateTimeInputArg sinceArg = itemQuery.newDateTimeArg();
        IStringField uri = resourceQueryModel.uri();
        itemQuery.filter(modified._gtOrEq(sinceArg)._and(uri._like("storage/%")._or(uri._like("baselines/%"))._or(uri._like("reindex/%"))));
        itemQuery.orderByDsc(modified);
        itemQuery.setResultLimit(1);
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count form of the Since filter, taking one timestamp lower bound.
     */
    public static final IDataQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSinceCount() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * The result is limited by the specified value.
     */
    public static final IItemQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedUntil(int resultLimit) {
        // The limit becomes part of the key because setResultLimit changes the query; each
        // distinct limit builds and keeps its own query on the thread, for example "..._limit_100"
        // and "..._limit_500".
        String cacheKey = thisMethodName() + "_limit_" + resultLimit;
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedUntil(resourceQueryModel, itemQuery));
        itemQuery.setResultLimit(resultLimit);
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Uses the same limit-suffixed key scheme as the item form; the single parameter is the
     * timestamp upper bound.
     */
    public static final IDataQuery getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedUntilCount(int resultLimit) {
        String cacheKey = thisMethodName() + "_limit_" + resultLimit;
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSResourcesOrBaselinesOrReindexRequestsModifiedUntil(resourceQueryModel, dataQuery));
        dataQuery.setResultLimit(resultLimit);
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Shares its key with the two-argument overload called with (null, false); both build the
     * identical filter, so either may reuse the other's cached query.
     */
    public static final IDataQuery getAllJFSStorageAreasCount() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSStorageAreasByConsumerKey(resourceQueryModel, null, false, false));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * No input arguments: the consumer key is baked into the filter, so each distinct key gets its
     * own cached query.
     */
    public static final IDataQuery getAllJFSStorageAreasCount(String consumerKey, boolean excludeArchived) {
        // For example ("abc", true) gives the key
        // "getAllJFSStorageAreasCount_key_abcexcludeArchived", while (null, false) gives the bare
        // method name.
        String tempCacheKey = consumerKey == null ? thisMethodName() : thisMethodName() + "_key_" + consumerKey;
        String cacheKey = excludeArchived ? tempCacheKey + "excludeArchived" : tempCacheKey;

        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSStorageAreasByConsumerKey(resourceQueryModel, consumerKey, false, excludeArchived));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Takes one string URI pattern for like matching; unlike getResourcesForStorageAreaQuery, no
     * order is set.
     */
    public static final IItemQuery getAllResourcesForStorageAreaQuery() {
        // Apart from the four-flag overload's keys: this query has no archived filter and no order.
        String cacheKey = thisMethodName() + "_uriOnly";
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();
        itemQuery.filter(field._like(itemQuery.newStringArg()));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Baseline counterpart of getAllJFSStorageAreasCount with the same key scheme; excludeLive is
     * always false here, and the filter has no input arguments.
     */
    public static final IDataQuery getAllJFSBaselinesCount(String consumerKey, boolean excludeArchived) {
        String tempCacheKey = consumerKey == null ? thisMethodName() : thisMethodName() + "_key_" + consumerKey;
        String cacheKey = excludeArchived ? tempCacheKey + "excludeArchived" : tempCacheKey;

        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSBaselinesByConsumerKey(resourceQueryModel, consumerKey, false, excludeArchived));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Same key as the three-argument overload with (null, false, false), which builds the same
     * filter and order.
     */
    public static final IItemQuery getAllJFSStorageAreasQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSStorageAreasByConsumerKey(resourceQueryModel, null, false, false));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Each flag adds its own suffix, so all four flag combinations per consumer key are cached
     * apart; with both flags set the filter matches nothing.
     */
    public static final IItemQuery getAllJFSStorageAreasQuery(String consumerKey, boolean excludeLive, boolean excludeArchived) {
        String tempCacheKey = consumerKey == null ? thisMethodName() : thisMethodName() + "_key_" + consumerKey;
        String cacheKey = tempCacheKey + (excludeLive ? "excludeLive" : "") + (excludeArchived ? "excludeArchived" : "");

        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSStorageAreasByConsumerKey(resourceQueryModel, consumerKey, excludeLive, excludeArchived));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Returns six columns per row, in this order: uri 0, changeId 1, archived 2, modified 3,
     * itemId 4, stateId 5. Rows are distinct and sorted by URI. excludeArchived is not offered
     * here, so without excludeLive both live and archived rows appear.
     */
    public static final IDataQuery getAllJFSStorageAreasDataQuery(String consumerKey, boolean excludeLive) {
        String tempCacheKey = consumerKey == null ? thisMethodName() : thisMethodName() + "_key_" + consumerKey;
        String cacheKey = tempCacheKey + (excludeLive ? "excludeLive" : "");

        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllJFSStorageAreasByConsumerKey(resourceQueryModel, consumerKey, excludeLive, false));
        dataQuery.select(resourceQueryModel.uri());
        dataQuery.select(resourceQueryModel.changeId());
        dataQuery.select(resourceQueryModel.archived());
        dataQuery.select(resourceQueryModel.modified());
        dataQuery.select(resourceQueryModel.itemId());
        dataQuery.select(resourceQueryModel.stateId());
        dataQuery.distinct();
        dataQuery.orderByAsc(resourceQueryModel.uri());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Baseline counterpart of getAllJFSStorageAreasQuery(String, boolean, boolean) with the same
     * key suffixes and no input arguments.
     */
    public static final IItemQuery getAllJFSBaselinesQuery(String consumerKey, boolean excludeLive, boolean excludeArchived) {
        String tempCacheKey = consumerKey == null ? thisMethodName() : thisMethodName() + "_key_" + consumerKey;
        String cacheKey = tempCacheKey + (excludeLive ? "excludeLive" : "") + (excludeArchived ? "excludeArchived" : "");

        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllJFSBaselinesByConsumerKey(resourceQueryModel, consumerKey, excludeLive, excludeArchived));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count of live indexing-rule resources; one timestamp parameter gives the upper bound on
     * modified.
     */
    public static final IDataQuery getAllLiveJFSIndexingRuleResourcesCountUntil() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllLiveJFSIndexingRuleResourcesQueryUntil(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Same filter as the count form, with items ordered by modified and then URI.
     */
    public static final IItemQuery getAllLiveJFSIndexingRuleResourcesQueryUntil() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllLiveJFSIndexingRuleResourcesQueryUntil(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.modified()).orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count with params {timestamp, uriPattern}, in the order that the filter helper creates them.
     */
    public static final IDataQuery getAllLiveJFSNonIndexingRuleResourcesByStorageAreaCountUntil() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        dataQuery.filter(filterAllLiveJFSNonIndexingRuleResourcesByStorageAreaUntil(resourceQueryModel, dataQuery));
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Same two parameters as the count form; items come ordered by modified and then URI.
     */
    public static final IItemQuery getAllLiveJFSNonIndexingRuleResourcesByStorageAreaQueryUntil() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllLiveJFSNonIndexingRuleResourcesByStorageAreaUntil(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.modified()).orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Count query with one timestamp parameter; the variable is named itemQuery but holds a data
     * query.
     */
    public static final IDataQuery getAllLiveJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsCountUntil() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IDataQuery itemQuery = IDataQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllLiveJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsQueryUntil(resourceQueryModel, itemQuery));
        itemQuery.select(itemQuery.count());
        DataQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One timestamp parameter; items sorted by modified then URI so equal timestamps keep a fixed
     * order.
     */
    public static final IItemQuery getAllLiveJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsQueryUntil() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllLiveJFSNonIndexingRuleResourcesOrBaselinesOrReindexRequestsQueryUntil(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.modified()).orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * No parameters; unarchived storage areas and baselines sorted oldest modified first.
     */
    public static final IItemQuery getAllLiveJFSResourcesOrUnarchivedBaselinesQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(resourceQueryModel.archived()._eq(Boolean.FALSE)._and(
            resourceQueryModel.uri()._like("storage/%")._or(resourceQueryModel.uri()._like("baselines/%"))));
        itemQuery.orderByAsc(resourceQueryModel.modified());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes {from, to} inclusive timestamps; reindex requests come oldest first.
     */
    public static final IItemQuery getAllReindexRequestsModifiedBetweenQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.filter(filterAllReindexRequestsModifiedBetween(resourceQueryModel, itemQuery));
        itemQuery.orderByAsc(resourceQueryModel.modified());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Parameters in creation order: the URI like pattern, then a context UUID when filterContext
     * is set. withHistory false or excludeArchived adds archived false, excludeLive adds archived
     * true; withHistory false together with excludeLive therefore counts nothing. With withHistory
     * true and all else false, live and archived states are both counted.
     */
    public static final IDataQuery getAllResourcesForStorageAreaCount(boolean filterContext, boolean withHistory, boolean excludeLive, boolean excludeArchived) {
        String cacheKey = thisMethodName() + (filterContext ? "withContextFilter" : "") + (withHistory ? "withHistory" : "")
                + (excludeLive ? "excludeLive" : "") + (excludeArchived ? "excludeArchived" : "");
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(queryModel);
        IPredicate queryFilter = queryModel.uri()._like(dataQuery.newStringArg());
        if (filterContext) {
            queryFilter = queryFilter._and(queryModel.contextId()._eq(dataQuery.newUUIDArg()));
        }
        if (!withHistory || excludeArchived) {
            // only consider state at latest state
            queryFilter = queryFilter._and(queryModel.archived()._eq(Boolean.FALSE));
        }
        if (excludeLive) {
            // only consider archived states
            queryFilter = queryFilter._and(queryModel.archived()._eq(Boolean.TRUE));
        }
        dataQuery.filter(queryFilter);
        dataQuery.select(dataQuery.count());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Delegates with both exclusions off, so it shares the cached query of the four-flag call with
     * the same first two flags.
     */
    public static final IItemQuery getAllResourcesForStorageAreaQuery(boolean filterContext, boolean withHistory) {
        return getAllResourcesForStorageAreaQuery(filterContext, withHistory, false, false);
    }

    /**
     * Same parameters and archived rules as getAllResourcesForStorageAreaCount, returning items
     * sorted by URI.
     */
    public static final IItemQuery getAllResourcesForStorageAreaQuery(boolean filterContext, boolean withHistory, boolean excludeLive, boolean excludeArchived) {
        // With every flag false the key is the bare method name, which is why the no-argument
        // overload appends "_uriOnly".
        String cacheKey = thisMethodName() + (filterContext ? "withContextFilter" : "") + (withHistory ? "withHistory" : "") +
            (excludeLive ? "excludeLive" : "") + (excludeArchived ? "excludeArchived" : "");
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IPredicate queryFilter = queryModel.uri()._like(itemQuery.newStringArg());
        if (filterContext) {
            queryFilter = queryFilter._and(queryModel.contextId()._eq(itemQuery.newUUIDArg()));
        }
        if (!withHistory || excludeArchived) {
            // only consider state at latest state
            queryFilter = queryFilter._and(queryModel.archived()._eq(Boolean.FALSE));
        }
        if (excludeLive) {
            // only consider archived states
            queryFilter = queryFilter._and(queryModel.archived()._eq(Boolean.TRUE));
        }
        itemQuery.filter(queryFilter);
        itemQuery.orderByAsc(queryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Unlike the count and item forms, there is no archived false filter here: without
     * excludeLive, both live and archived rows are returned. Parameters are the URI pattern, then
     * a context UUID when filterContext is set.
     */
    public static final IDataQuery getAllResourcesForStorageAreaDataQuery(boolean filterContext, boolean excludeLive) {
        String cacheKey = thisMethodName() + (filterContext ? "withContextFilter" : "") + (excludeLive ? "excludeLive" : "");
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(queryModel);
        IPredicate queryFilter = queryModel.uri()._like(dataQuery.newStringArg());
        if (filterContext) {
            queryFilter = queryFilter._and(queryModel.contextId()._eq(dataQuery.newUUIDArg()));
        }
        if (excludeLive) {
            // only consider archived states
            queryFilter = queryFilter._and(queryModel.archived()._eq(Boolean.TRUE));
        }
        dataQuery.filter(queryFilter);
        dataQuery.orderByAsc(queryModel.uri());
        // Column order for readers: uri 0, changeId 1, archived 2, modified 3, itemId 4, stateId
        // 5.
        dataQuery.select(queryModel.uri());
        dataQuery.select(queryModel.changeId());
        dataQuery.select(queryModel.archived());
        dataQuery.select(queryModel.modified());
        dataQuery.select(queryModel.itemId());
        dataQuery.select(queryModel.stateId());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Built fresh on every call and not cached. The like pattern matches URIs that start with
     * storage/ and end with a bar followed by the version string produced by ResourceUtil for
     * modelVersion.
     */
    public static final IItemQuery getAllResourcesForExactVersion(int modelVersion) {
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField uri = queryModel.uri();
        itemQuery.filter(uri._like("storage/%|" + ResourceUtil.getModelVersionAsString(modelVersion)));
        itemQuery.orderByAsc(queryModel.uri());
        return itemQuery;
    }

    /**
     * Uncached count using the same version-suffix pattern as getAllResourcesForExactVersion; it
     * has no input arguments.
     */
    public static final IDataQuery getAllResourcesCountForExactVersion(int modelVersion) {
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(queryModel);
        IStringField uri = queryModel.uri();
        dataQuery.filter(uri._like("storage/%|" + ResourceUtil.getModelVersionAsString(modelVersion)));
        dataQuery.select(dataQuery.count());
        return dataQuery;
    }

    /**
     * Takes one like pattern on the URI, with no order; its filter is the same as
     * getAllResourcesForStorageAreaQuery() but cached under its own key.
     */
    public static final IItemQuery getAllConflictsForChange() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();
        itemQuery.filter(field._like(itemQuery.newStringArg()));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Looks up indexers whose name equals the single string parameter.
     */
    public static final IItemQuery getIndexerQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        IndexerQueryModel queryModel = IndexerQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.name();
        itemQuery.filter(field._eq(itemQuery.newStringArg()));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes one like pattern on the URI and sorts the matches by URI.
     */
    public static final IItemQuery getResourcesForStorageAreaQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();
        itemQuery.filter(field._like(itemQuery.newStringArg()));
        itemQuery.orderByAsc(queryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Takes two like patterns; a resource matching either is returned, sorted by URI.
     */
    public static final IItemQuery getActionsAndResourcesForChangeQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        itemQuery.filter(queryModel.uri()._like(itemQuery.newStringArg())._or(queryModel.uri()._like(itemQuery.newStringArg())));
        itemQuery.orderByAsc(queryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One string parameter that the auth key must equal, limited to storage/ URIs and sorted by
     * URI.
     */
    public static final IItemQuery getStorageAreasQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg consumerKeyArg = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.authKey()._eq(consumerKeyArg)._and(resourceQueryModel.uri()._like("storage/%")));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * No filter and no parameters: every application storage area, sorted by URI.
     */
    public static final IItemQuery getAllApplicationStorageAreasQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One auth-key parameter, compared by equality rather than like, for URIs under baselines/.
     */
    public static final IItemQuery getBaselinesQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg consumerKeyArg = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.authKey()._eq(consumerKeyArg)._and(resourceQueryModel.uri()._like("baselines/%")));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One auth-key parameter, compared by equality, for URIs under changes/.
     */
    public static final IItemQuery getChangesQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg consumerKeyArg = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.authKey()._eq(consumerKeyArg)._and(resourceQueryModel.uri()._like("changes/%")));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One auth-key parameter; only unarchived storage areas match.
     */
    public static final IItemQuery getLiveStorageAreasQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg consumerKeyArg = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.authKey()._eq(consumerKeyArg)._and(
            resourceQueryModel.uri()._like("storage/%")._and(resourceQueryModel.archived()._isFalse())));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * One auth-key parameter for URIs under reindex/, sorted by URI.
     */
    public static final IItemQuery getReindexRequestsQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ApplicationStorageAreaQueryModel resourceQueryModel = ApplicationStorageAreaQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IStringInputArg consumerKeyArg = itemQuery.newStringArg();
        itemQuery.filter(resourceQueryModel.authKey()._eq(consumerKeyArg)._and(resourceQueryModel.uri()._like("reindex/%")));
        itemQuery.orderByAsc(resourceQueryModel.uri());
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Exact URI equality on one string parameter, with no order; queryForExactResourceByURI relies
     * on it.
     */
    public static final IItemQuery getURIQuery() {
        String cacheKey = thisMethodName();
        if (ItemQueryCache.containsKey(cacheKey)) {
            return ItemQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();
        itemQuery.filter(field._eq(itemQuery.newStringArg()));
        ItemQueryCache.put(cacheKey, itemQuery);
        return itemQuery;
    }

    /**
     * Parameters {uri, uriPrefix}: the plain URI by equality or any URI matching the prefix
     * pattern, so {"x", "x|%"} finds "x" and versioned forms such as "x|2". Columns are uri 0,
     * itemId 1, stateId 2, modified 3, changeId 4, sorted by URI descending.
     */
    public static final IDataQuery getCurrentURIQuery() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(queryModel);
        IStringField field = queryModel.uri();
        IStringInputArg uri = dataQuery.newStringArg();
        IStringInputArg uriPrefix = dataQuery.newStringArg();
        dataQuery.filter(field._eq(uri)._or(field._like(uriPrefix)));
        dataQuery.select(queryModel.uri());
        dataQuery.select(queryModel.itemId());
        dataQuery.select(queryModel.stateId());
        dataQuery.select(queryModel.modified());
        dataQuery.select(queryModel.changeId());
        dataQuery.orderByDsc(queryModel.uri());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * Same filter and parameters as getCurrentURIQuery but without modified, so changeId is column
     * 3 here; rows come in descending URI order.
     */
    public static final IDataQuery getLastVersionURIQuery() {
        String cacheKey = thisMethodName();
        if (DataQueryCache.containsKey(cacheKey)) {
            return DataQueryCache.get(cacheKey);
        }
        ResourceQueryModel queryModel = ResourceQueryModel.ROOT;
        IDataQuery dataQuery = IDataQuery.FACTORY.newInstance(queryModel);
        IStringField fieldUri = queryModel.uri();
        IStringInputArg uri = dataQuery.newStringArg();
        IStringInputArg uriPrefix = dataQuery.newStringArg();
        dataQuery.filter(fieldUri._eq(uri)._or(fieldUri._like(uriPrefix)));
        dataQuery.select(queryModel.uri());
        dataQuery.select(queryModel.itemId());
        dataQuery.select(queryModel.stateId());
        dataQuery.select(queryModel.changeId());
        dataQuery.orderByDsc(queryModel.uri());
        DataQueryCache.put(cacheKey, dataQuery);
        return dataQuery;
    }

    /**
     * since is in milliseconds from the epoch and becomes the lower bound on modified. The query
     * has a result limit of one, so the handle array holds zero or one entries; none gives null,
     * otherwise the item is fetched COMPLETE through the item service and cast to IResource.
     */
    public static final IResource queryForLastModifiedResourceOrBaselineOrReindexRequest(IServerQueryService queryService, IRepositoryItemService itemService,
            long since) throws TeamRepositoryException {
        IItemQuery query = getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince_Descending();
        IItemQueryResult aResult = queryService.queryItems(query, new Object[] { new Timestamp(since) });

        try {
            IItemHandle[] handles = aResult.toHandleArray();
            if (handles.length == 0) {
                return null;
            }
            IItem[] items = itemService.fetchItems(handles, IRepositoryItemService.COMPLETE);
            return (IResource) items[0];
        } finally {
            aResult.close();
        }
    }

    /**
     * Returns the most recently modified resource inside the storage areas of the given consumer, or of private consumers when no consumer key
     * is given.
     */
    public static final IResource queryForLastModifiedResourceOrBaselineOrReindexRequest(IServerQueryService queryService, IResourceServiceInternal resourceService, IOAuthProviderService oAuthProviderService, String consumerKey) throws TeamRepositoryException {
        // Built fresh on each call because its filter depends on the storage areas found at run
        // time.
        ResourceQueryModel resourceQueryModel = ResourceQueryModel.ROOT;
        IItemQuery itemQuery = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField modified = resourceQueryModel.modified();
        IStringField uri = resourceQueryModel.uri();

        IPredicate predicate = null;

        // Both exclusion flags are false, so live and archived storage areas of the consumer are
        // read; with a null key every storage area is read and then filtered below.
        IItemQuery storageAreasQuery = getAllJFSStorageAreasQuery(consumerKey, false, false);
        IItemQueryResult storageAreas = queryService.queryItems(storageAreasQuery, IServerQueryService.EMPTY_PARAMETERS);

        try {
        while (storageAreas.hasNext()) {
                IItemHandle storageAreaHandle = storageAreas.nextHandle();

                // A storage area that the resource service cannot fetch is skipped rather than
                // ending the scan.
                IApplicationStorageArea storageArea = (IApplicationStorageArea) resourceService.basicFetchResource(storageAreaHandle, null);
                if (storageArea == null) {
                    continue;
                }
                try {
                    // With no consumer key, only storage areas whose auth key the OAuth provider
                    // reports as private are kept; an IllegalArgumentException from that check
                    // skips the area.
                    if (consumerKey == null && !oAuthProviderService.isConsumerPrivate(storageArea.getAuthKey())) {
                        continue;
                    }
                } catch(IllegalArgumentException e) {
                    continue;
                }

                // Each kept area adds an alternative matching everything under its computed URI
                // plus a slash. For example, areas computing to "storage/a" and "storage/b" give
                // uri like "storage/a/%" OR uri like "storage/b/%".
                String storageAreaUri = ResourceUtil.computeOriginalUri(storageArea);
                if (predicate == null) {
                    predicate = uri._like(storageAreaUri + "/" + "%");
                } else {
                    predicate = predicate._or(uri._like(storageAreaUri + "/" + "%"));
                }
            }
        } finally {
            storageAreas.close();
        }

        // No area qualified, so there is nothing to search and the second query is never run.
        if (predicate == null) {
            return null;
        }

        itemQuery.filter(predicate);
        // Newest modified first with a limit of one returns at most the latest resource across all
        // the selected areas.
        itemQuery.orderByDsc(modified);
        itemQuery.setResultLimit(1);

        IItemQueryResult queryResult = queryService.queryItems(itemQuery, IServerQueryService.EMPTY_PARAMETERS);
        try {
            if (queryResult.hasNext()) {
                IItemHandle handle = queryResult.nextHandle();
                // The fetch may return null, which is passed straight back to the caller.
                IResource resource = resourceService.basicFetchResource(handle, null);
                return resource;
            }

        } finally {
            queryResult.close();
        }

        return null;
    }

    /**
     * A zero timestamp puts the lower bound at the epoch, so all storage, baseline and reindex
     * URIs qualify. The query's limit of one yields at most the newest row; if that row cannot be
     * fetched, the loop ends and 0 is returned.
     */
    public static final long queryForLastModifiedTimeOfResourceOrBaselineOrReindexRequest(IServerQueryService queryService, IResourceServiceInternal resourceService) throws TeamRepositoryException {
        IItemQuery query = getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince_Descending();
        IItemQueryResult aResult = queryService.queryItems(query, new Object[] { new Timestamp(0) });

        try {
            while (aResult.hasNext()) {
                IItemHandle itemHandle = aResult.nextHandle();
                IResource resource = resourceService.basicFetchResource(itemHandle, null);
                if (resource != null) {
                    return resource.getModified().getTime();
                }
            }
        } finally {
            aResult.close();
        }
        return 0;
    }

    /**
     * Same as the epoch form but with since, in milliseconds, as the lower bound; 0 means nothing
     * was found or the newest row could not be fetched.
     */
    public static final long queryForLastModifiedTimeOfResourceOrBaselineOrReindexRequestSince(IServerQueryService queryService, IResourceServiceInternal resourceService, long since) throws TeamRepositoryException {
        IItemQuery query = getAllJFSResourcesOrBaselinesOrReindexRequestsModifiedSince_Descending();
        IItemQueryResult aResult = queryService.queryItems(query, new Object[] { new Timestamp(since) });

        try {
            while (aResult.hasNext()) {
                IItemHandle itemHandle = aResult.nextHandle();
                IResource resource = resourceService.basicFetchResource(itemHandle, null);
                if (resource != null) {
                    return resource.getModified().getTime();
                }
            }
        } finally {
            aResult.close();
        }
        return 0;
    }

    /**
     * Runs the created-ascending, limit-one query with an empty parameter array because it
     * declares no arguments.
     */
    public static final long queryForFirstCreationTimeOfResourceOrBaselineOrReindexRequest(IServerQueryService queryService, IResourceServiceInternal resourceService) throws TeamRepositoryException {
        IItemQuery query = getAllJFSResourcesOrBaselinesOrReindexRequestsCreated_Ascending();
        IItemQueryResult aResult = queryService.queryItems(query, new Object[] {});

        try {
            while (aResult.hasNext()) {
                IItemHandle itemHandle = aResult.nextHandle();
                IItem item = resourceService.basicFetchResource(itemHandle, null);
                if (item != null) {
                    // Resource is tested first and gives its creation time; a storage area that is
                    // not a Resource gives its modified time, and any other fetched type gives 0.
                    if (item instanceof Resource) {
                        Resource resource = (Resource) item;
                        return resource.getCreated().getTime();
                    }
                    if (item instanceof IApplicationStorageArea) {
                        IApplicationStorageArea storageArea = (IApplicationStorageArea) item;
                        return storageArea.getModified().getTime();
                    }
                    return 0;
                }
            }
        } finally {
            aResult.close();
        }
        return 0;
    }

    /**
     * -1 means no forced model version, so the stored or migrating version is chosen below.
     */
    public static final IItemHandle queryForResourceByURI(IServerQueryService queryService, IResourceServiceInternal resourceService, Log log, String uri)
            throws TeamRepositoryException {
        return queryForResourceByURI(queryService, resourceService, log, uri, -1);
    }

    /**
     * On a flattened model the exact-equality lookup is used instead of the versioned search. A
     * null URI or one longer than MAX_URI_LENGTH returns null without querying. Query errors are
     * logged and give null rather than propagating, and errors from closing the result are
     * ignored.
     */
    public static final IItemHandle queryForResourceByURI(IServerQueryService queryService, IResourceServiceInternal resourceService, Log log, String uri, int forcedModelVersion)
            throws TeamRepositoryException {
        if (resourceService.isFlattenedModel()) {
            return queryForExactResourceByURI(queryService, resourceService, log, uri);
        }
        if (uri != null && uri.length() <= JFSConstants.MAX_URI_LENGTH) {
            int modelVersion;

            // Version choice: the forced value when it is not -1; otherwise the migrating version
            // during migration, else the stored model version.
            if (forcedModelVersion != -1) {
                modelVersion = forcedModelVersion;
            } else {
                if (resourceService.isMigrating()) {
                    modelVersion = resourceService.getMigratingModelVersion();
                } else {
                    modelVersion = resourceService.getStoredModelVersion();
                }
            }

            IDataQuery dataQuery = getCurrentURIQuery();
            IDataQueryResult aResult = null;
            try {
                // Parameters follow getCurrentURIQuery's argument order: the exact URI, then the
                // URI followed by a bar and a wildcard for versioned forms.
                aResult = queryService.queryData(dataQuery, new Object[] { uri, uri + '|' + "%" });
                if (aResult.hasNext()) {
                    UUID itemId = null;
                    UUID stateId = null;
                    long modified = 0L;

                    // Keeps the row with the greatest modified time among those whose extracted
                    // version is at most modelVersion. For example, with modelVersion 1, a row at
                    // version 2 is skipped; of two version-1 rows modified at 100 and 200, the one
                    // at 200 wins.
                    while (aResult.hasNext()) {
                        IDataRow dataRow = aResult.nextDataRow();
                        String nextResUri = dataRow.getString(0);
                        long nextModified = dataRow.getTimestamp(3).getTime();
                        String nextChangeId = dataRow.getString(4);

                        if (ResourceUtil.extractVersion(nextResUri) <= modelVersion) {
                            if (modified < nextModified) {
                                // A non-null changeId other than the migration marker means the
                                // row is a state inside a change. The code fetches that state,
                                // then tries to load the item's latest state outside the change.
                                if (nextChangeId != null && !nextChangeId.equals(JFSConstants.MIGRATED_RESOURCE_CHANGE_ID)) {
                                    // The row belongs to a change: fetch the state outside of the change, if any
                                    UUID nextItemId = dataRow.getUUID(1);
                                    UUID nextStateId = dataRow.getUUID(2);
                                    IResource nextState = resourceService.basicFetchState((IAuditableHandle) IResource.ITEM_TYPE.createItemHandle(nextItemId, nextStateId));
                                    IResource nextLatestState = resourceService.internalBasicFetchResource(nextState, null);
                                    // When an outside state exists it replaces the change state,
                                    // and it is taken only if it is newer than the best so far.
                                    if (nextLatestState != null) {
                                        nextState = nextLatestState;
                                        if (modified < nextState.modified().getTime()) {
                                            itemId = nextState.getItemId();
                                            stateId = nextState.getStateId();
                                            modified = nextState.modified().getTime();
                                        }
                                    } else {
                                        itemId = nextState.getItemId();
                                        stateId = nextState.getStateId();
                                        modified = nextState.modified().getTime();
                                    }

                                    if (nextState != null && modified < nextState.modified().getTime()) {
                                        itemId = nextState.getItemId();
                                        stateId = nextState.getStateId();
                                        modified = nextState.modified().getTime();
                                    }
                                } else {
                                    // Rows outside a change, or marked as migrated, use the handle
                                    // columns of the row itself.
                                    itemId = dataRow.getUUID(1);
                                    stateId = dataRow.getUUID(2);
                                    modified = nextModified;
                                }
                            }
                        }
                    }
                    // itemId stays null when no row passed the version test, and the method falls
                    // through to return null.
                    if (itemId != null) {
                        return IResource.ITEM_TYPE.createItemHandle(itemId, stateId);
                    }
                }
            } catch (TeamRepositoryException x) {
                log.error(Messages.getServerString("Queries.ErrorQueryingForResourceURI"), x); //$NON-NLS-1$
            } finally {
                if (aResult != null) {
                    try {
                        aResult.close();
                    } catch (TeamRepositoryException e) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find the last version URI of a resource by its original URI.
     */
    public static final String queryForLastResourceVersionByURI(IServerQueryService queryService, IResourceServiceInternal resourceService, Log log, String uri) throws TeamRepositoryException {

        // Always the stored model version here; unlike queryForResourceByURI, no forced or
        // migrating version is used.
        int modelVersion = resourceService.getStoredModelVersion();

        IDataQuery dataQuery = getLastVersionURIQuery();
        IDataQueryResult aResult = null;
        try {
            // Same {uri, uri + "|%"} parameters as the current-URI lookup.
            aResult = queryService.queryData(dataQuery, new Object[] { uri, uri + '|' + "%" });
            if (aResult.hasNext()) {

                // Rows come in descending URI order, and the first row whose extracted version is
                // at most the stored version decides the result. If the first two rows extract to
                // versions 3 and 2 with a stored version of 2, the second row decides.
                while (aResult.hasNext()) {
                    IDataRow dataRow = aResult.nextDataRow();
                    String nextResUri = dataRow.getString(0);
                    String nextChangeId = dataRow.getString(3);

                    if (ResourceUtil.extractVersion(nextResUri) <= modelVersion) {
                        // For a row inside a change, the URI of the latest state outside the
                        // change is returned, or null if there is none; later rows are not
                        // examined.
                        if (nextChangeId != null && !nextChangeId.equals(JFSConstants.MIGRATED_RESOURCE_CHANGE_ID)) {
                            // The row belongs to a change: fetch the state outside of the change, if any
                            UUID nextItemId = dataRow.getUUID(1);
                            UUID nextStateId = dataRow.getUUID(2);
                            IResource nextState = resourceService.basicFetchState((IAuditableHandle) IResource.ITEM_TYPE.createItemHandle(nextItemId, nextStateId));
                            nextState = resourceService.internalBasicFetchResource(nextState, null);

                            if (nextState != null) {
                                return nextState.getUri();
                            }
                            return null;
                        } else {
                            return nextResUri;
                        }

                    }
                }
            }
        } catch (TeamRepositoryException x) {
            log.error(Messages.getServerString("Queries.ErrorQueryingForResourceURI"), x); //$NON-NLS-1$
        } finally {
            if (aResult != null) {
                try {
                    aResult.close();
                } catch (TeamRepositoryException e) {
                }
            }
        }
        return null;
    }

    /**
     * Queries for the resource whose URI is exactly the requested one. The result is null if there is no such resource or if more than one
     * resource matches.
     */
    public static final IItemHandle queryForExactResourceByURI(IServerQueryService queryService, IResourceServiceInternal resourceService, Log log, String uri)
            throws TeamRepositoryException {
        // A null or too-long URI skips the query and returns null; query errors are logged and
        // also give null.
        if (uri != null && uri.length() <= JFSConstants.MAX_URI_LENGTH) {

            IItemQuery itemQuery = getURIQuery();
            IItemQueryResult aResult = null;
            try {
                aResult = queryService.queryItems(itemQuery, new Object[] { uri });
                if (aResult.hasNext()) {
                    IItemHandle handle = aResult.nextHandle();
                    // A single match is returned; a second match means the URI is not unique, so
                    // an error is logged and null is returned.
                    if (!aResult.hasNext()) {
                        return handle;
                    }
                    // Data exception, uris must be unique
                    log.error(Messages.getServerString("Queries.URIsMustBeUnique")); //$NON-NLS-1$
                    return null;
                }
            } catch (TeamRepositoryException x) {
                log.error(Messages.getServerString("Queries.ErrorQueryingForResourceURI"), x); //$NON-NLS-1$
            } finally {
                if (aResult != null) {
                    try {
                        aResult.close();
                    } catch (TeamRepositoryException e) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the name of the method that called it, for use as a cache key. For example, called
     * from getURIQuery it returns "getURIQuery". Overloads therefore share a name, and the stack
     * is read on every getter call, including cache hits.
     */
    private static final String thisMethodName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // The frame is found by name rather than by a fixed index because frames for getStackTrace
        // come before it; the entry after it is the caller.
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getMethodName().equals("thisMethodName")) {
                return stack[i + 1].getMethodName();
            }
        }
        // Reached only when no frame named thisMethodName is present in the captured stack.
        return "<unknown>";
    }

}
