/*
 * Periodic task that deletes cached resources whose last modification is older than the cache
 * timeout, working through query results in batches. runTask computes a cutoff time, queries for
 * matching cache resources, fetches each batch of handles as full items and deletes them. The
 * scrubbingFinished flag it sets at the end changes what getFixedDelay reports for later
 * scheduling.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.ItemResultWrapper;
import com.ibm.team.jfs.resource.service.internal.util.Queries;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.migration.AwareOfApplicationMigrationMode;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.ITimeService;
import com.ibm.team.repository.service.async.AbstractAutoScheduledTask;

import java.sql.Timestamp;

@AwareOfApplicationMigrationMode
public class JFSDatabaseCacheScrubber extends AbstractAutoScheduledTask {
    
    /**
     * Set by runTask when a run ends, whether or not it succeeded; nothing in this class resets
     * it.
     */
    boolean scrubbingFinished = false;
    
    @Override
    public long getFixedDelay() {
        // Until a run has ended this is the inherited delay; afterwards -1 is reported instead.
        return scrubbingFinished ? -1 : super.getFixedDelay();
    }
    
    @Override
    public String getTaskId() {
        return JFSDatabaseCacheScrubber.class.getSimpleName();
    }

    @Override
    protected void runTask() throws TeamRepositoryException {
        getLog().debug("Running task " + getTaskId());
        
        ITimeService timeService = getService(ITimeService.class);
        ICacheService cacheService = getService(ICacheService.class);
        long now = timeService.getCurrentTimeMillis();
        // Cutoff for stale entries: with now = 10,000,000 ms and a timeout of 3,600,000 ms,
        // resources modified up to 6,400,000 ms are selected.
        long then = now - cacheService.getTimeoutInMilliseconds();
        
        IItemQuery getModifiedResourcesQuery = Queries.getAllCacheResourcesModifiedUntilQuery();
        Object[] queryParams = new Object[] {new Timestamp(then)};
        IServerQueryService serverQueryService = getService(IServerQueryService.class);
        ItemResultWrapper results = new ItemResultWrapper(serverQueryService.queryItems(getModifiedResourcesQuery, queryParams));
        IRepositoryItemService repositoryItemService = getService(IRepositoryItemService.class);
        IResourceServiceInternal resourceService = getService(IResourceServiceInternal.class);
        try {
            IItemHandle[] handles = new IItemHandle[100];
            while (results.hasNext()) {
                // The previous array is handed back to nextHandles, which returns the handles for
                // the next batch.
                handles = results.nextHandles(handles);
                IItem[] resources = repositoryItemService.fetchItems(handles, IRepositoryItemService.COMPLETE);
                for (int i = 0; i < resources.length; i++) {
                    // Null slots in the fetched array are skipped, so only items actually returned
                    // are deleted.
                    if (resources[i] != null) {
                        resourceService.basicDeleteResource((IResource)resources[i], false);
                    }
                }
            }
        } finally {
            // Runs even when a fetch or delete throws, so the result set is released and the task
            // is still marked finished.
            results.close();
            scrubbingFinished = true;
        }
    }


}
