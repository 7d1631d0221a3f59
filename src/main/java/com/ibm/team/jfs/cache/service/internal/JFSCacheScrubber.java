package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.migration.AwareOfApplicationMigrationMode;
import com.ibm.team.repository.service.async.AbstractAutoScheduledTask;

/**
 * Scheduled task that purges expired cache items and old file cached
 * contents.
 * 
 */
@AwareOfApplicationMigrationMode
public class JFSCacheScrubber extends AbstractAutoScheduledTask {

    public String getTaskId() {
        // The task id is the simple class name, "JFSCacheScrubber".
        return JFSCacheScrubber.class.getSimpleName();
    }

    /**
     * Purges expired items from every cache provider first, then old file-backed cached contents.
     */
    protected void runTask() throws TeamRepositoryException {
        getLog().debug("Running task " + getTaskId());

        // get the cache service
        ICacheService cacheService = getService(ICacheService.class);
        // tell the cache service to scrub
        cacheService.purgeExpiredItems();

        // get the cached content service
        ICachedContentService cachedContentService = getService(ICachedContentService.class);
        cachedContentService.purgeOldFileCachedContents();
    }

}
