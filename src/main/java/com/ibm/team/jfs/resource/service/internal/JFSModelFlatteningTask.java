/*
 * Scheduled background task that deletes superseded versioned copies of storage resources. It
 * walks resources under "storage/" in order of modified time and deletes a copy when another
 * resource is current for its original URI and the copy's version is below the stored model
 * version. Each write transaction holds up to transactionSize deletions. A run stops when
 * maxDuration passes or online migration starts, and saves the last committed timestamp so the
 * next run resumes there. The flattening state moves from REQUESTED to ENABLED to DISABLED, and
 * the task unschedules itself once the model is flattened or it has passed the timestamp at which
 * the work began.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.internal.query.BaseResourceQueryModel;
import com.ibm.team.jfs.resource.service.internal.util.ItemResultWrapper;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.LogFactory;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.common.query.ast.IDateTimeField;
import com.ibm.team.repository.common.query.ast.IDateTimeInputArg;
import com.ibm.team.repository.common.query.ast.IStringField;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.repository.migration.AwareOfApplicationMigrationMode;
import com.ibm.team.repository.service.IAsynchronousTaskSchedulerService;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.ITransactionRunnable;
import com.ibm.team.repository.service.ITransactionService;
import com.ibm.team.repository.service.async.AbstractAutoScheduledTask;

import java.sql.Timestamp;

import org.apache.commons.logging.Log;

@AwareOfApplicationMigrationMode
public class JFSModelFlatteningTask extends AbstractAutoScheduledTask {
	
	/**
	 * Component id that the task passes, with its task id, when unscheduling itself.
	 */
	public static final String JFS_COMPONENT_ID = "com.ibm.team.jfs"; //$NON-NLS-1$
    
    /**
     * Used as the task id and as the prefix of both configuration keys, giving for example
     * "JFSModelFlatteningTask.transactionSize".
     */
    public static final String TASK_ID = JFSModelFlatteningTask.class.getSimpleName();
    
    private static final String CFG_TRANSACTION_SIZE = TASK_ID + ".transactionSize"; //$NON-NLS-1$
	private static final String CFG_MAX_DURATION = TASK_ID + ".maxDuration"; //$NON-NLS-1$
    
    private IRepositoryItemService repositoryItemService;
	private IResourceServiceInternal resourceService;
	
	private IServerQueryService serverQueryService;
    
    /**
     * getFixedDelay returns this value. It starts at 0, becomes the superclass delay once a run
     * leaves work behind, and returns to 0 when the work is finished.
     */
    private long delay = 0;
    
    /**
     * Stays -1 only until activate reads the configuration. With -1, shouldStop is true at once,
     * because elapsed seconds are never negative.
     */
    private long maxDuration = -1; // time in seconds
    
    /**
     * Caps deletions per transaction, not resources examined, so a batch of copies that are not
     * deleted can read many rows.
     */
    int transactionSize = -1;
	
    /**
     * Set at the start of each run and measured by shouldStop against maxDuration.
     */
    long startTime = -1;
    
	/**
	 * Reset at the start of each run. Once true, it ends the outer batch loop after the current
	 * transaction.
	 */
	private boolean hasBeenStopped = false;
	
	/**
	 * Modified time in milliseconds of the last resource fetched. It is written inside the
	 * transaction runnable and read by the outer loop.
	 */
	private long lastProcessedTimestamp;

	@Override
	protected void activate() {
	    super.activate();
	    transactionSize = getIntegerConfigProperty(CFG_TRANSACTION_SIZE);
	    maxDuration = getLongConfigProperty(CFG_MAX_DURATION);
	}
	
	@Override
    public String getTaskId() {
        return TASK_ID;
    }

	@Override
	public long getFixedDelay() {
		return delay;
	}

	/**
	 * Has a side effect: any non-zero online migration state also sets the flattening state to
	 * DISABLED before returning false.
	 */
	private boolean checkOnlineMigrationState() throws TeamRepositoryException {
        int migrationState = getResourceService().getOnlineMigrationState();
        if (migrationState != 0) {
            getResourceService().setModelFlatteningState(IResourceServiceInternal.STATE_DISABLED);
            return false;
        }
        return true;
    }

	@Override
	protected void runTask() throws TeamRepositoryException {
		// Once the model is flattened, the task unschedules itself and returns without touching
		// the flattening state.
		if (getResourceService().isFlattenedModel()) {
            // Unschedule this task as it has finished successfully.
            getService(IAsynchronousTaskSchedulerService.class)
                    .unschedule(JFS_COMPONENT_ID, getTaskId());
			return;
        }
        
		Log log = getMigrationLog();
		hasBeenStopped = false;
		startTime = System.currentTimeMillis();
		
		// Set the state to REQUESTED while clean up is running
		getResourceService().setModelFlatteningState(IResourceServiceInternal.STATE_REQUESTED);
		
		// When migration is active, the run ends here and the state is left at DISABLED, not
		// REQUESTED.
		if (!checkOnlineMigrationState()) return;
			
		// Being stopped here only sets the flag. The run still enables flattening and opens the
		// query, but the batch loop does not run, and the finally block saves unchanged progress.
		if (hasBeenStopped || shouldStop()) {
		    hasBeenStopped = true;
		    log.debug("Clean up is stopped. Resources will be deleted later."); //$NON-NLS-1$
		}		 
	
		log.debug("Deleting baselines"); //$NON-NLS-1$
		long start = System.currentTimeMillis();
		
		getResourceService().setModelFlatteningState(IResourceServiceInternal.STATE_ENABLED);
		int version = getResourceService().getStoredModelVersion();
        
        // With no saved data, the run covers everything modified up to now. Otherwise it keeps the
        // start timestamp of the first run. Progress is resumed only when the saved version
        // matches: for example, data {1000, 700, 5} with version 5 resumes at 700, while version 6
        // restarts at 0.
        long[] data = getResourceService().getPartialFlatteningData();
        long startTimestamp = data == null ? System.currentTimeMillis() : data[0];
        if (data != null && data[2] == version)
            lastProcessedTimestamp = data[1];
        else
            lastProcessedTimestamp = 0;
        
        BaseResourceQueryModel.ResourceQueryModel resourceQueryModel = BaseResourceQueryModel.ResourceQueryModel.ROOT;
        IItemQuery query = IItemQuery.FACTORY.newInstance(resourceQueryModel);
        IDateTimeField modified = resourceQueryModel.modified();
        IDateTimeInputArg sinceArg = query.newDateTimeArg();
        IStringField uri = resourceQueryModel.uri();
        // The >= filter makes each run start again at the last committed resource rather than skip
        // past it.
        query.filter(modified._gtOrEq(sinceArg)._and(uri._like("storage/%"))); //$NON-NLS-1$
        query.orderByAsc(modified);
        
        long count = 0;
        // The progress of the committed batches alone is stored, so a rolled back batch is redone.
        long committedTimestamp = lastProcessedTimestamp;
        Object[] parms = { new Timestamp(lastProcessedTimestamp) };
        final ItemResultWrapper aResult = new ItemResultWrapper(getServerQueryService().queryItems(query, parms));
        try {
        	// One write transaction per iteration. The loop ends when results run out, when a
        	// resource modified after startTimestamp has been reached, or when a stop was
        	// requested.
        	while (aResult.hasNext() &&
                    startTimestamp >= lastProcessedTimestamp &&
                    !hasBeenStopped) {
                Long transactionCount = runWriteTransaction(new ITransactionRunnable<Long>() {
                	
                    public Long run() throws TeamRepositoryException {
                        long deleted = 0;
                        while (aResult.hasNext() && deleted < transactionSize) {
                        	IResourceHandle nextHandle = (IResourceHandle) aResult.nextHandle();
                            IResource resource;
                            try {
                                resource = (IResource) getRepositoryItemService().fetchState(nextHandle, null);
                            } catch (final ItemNotFoundException e) {
                                resource = null;
                            }
                            // A missing resource is skipped, but the stop check below still runs
                            // for it.
                            if (resource == null) {
                                // possible concurrent modification; being deleted for real, or it has been deleted already
                            } else {
                                lastProcessedTimestamp = resource.getModified().getTime();
                                
                                // The resource changed after this work began, so the batch ends.
                                // The outer loop condition then fails, and the task later
                                // unschedules itself.
                                if (startTimestamp < lastProcessedTimestamp) {
                                    // the requested time interval has been processed
                                    return deleted;
                                }
                                
                                // Storage areas themselves are never deleted.
                                if (!resource.isApplicationStorageArea()) {
                                    String uri = resource.getUri();
                                    IResource currentResource ;
                                    currentResource = getResourceService()
                                                      .getResourceByUriNoAccessCheck(ResourceUtil
                                                              .computeOriginalUri(uri));
                                    // Deletes only when the original URI resolves to a current
                                    // resource with a different URI and this copy's version is
                                    // older. For example, with stored version 5, a copy at version
                                    // 3 is deleted and a copy at version 5 is kept.
                                    if (currentResource != null && !uri.equals(currentResource.getUri()) && ResourceUtil.extractVersion(uri) < version) {
                                        getRepositoryItemService().deleteItemInTxn(resource);
                                        deleted++;
                                    }
                                }                            
                            }
                            // Checked after every resource, so a stop can end a batch early.
                            // Deletions already made in that batch still commit.
                            if (shouldStop()) {
                                hasBeenStopped = true;
                                return deleted;
                            }
                        }
                        return deleted;
                    }
                });
                count += transactionCount;
                committedTimestamp = lastProcessedTimestamp;
                if (hasBeenStopped) {
                    log.debug("Clean up is stopped. Remaining resouces will be deleted later."); //$NON-NLS-1$
                }
            }
        } finally {
            // The finally block closes the query results before saving progress.
            aResult.close();
            // Runs even when a transaction throws, so committed progress is saved and the state
            // returns to DISABLED.
            getResourceService().setPartialFlatteningData(startTimestamp, committedTimestamp, version);
            getResourceService().setModelFlatteningState(IResourceServiceInternal.STATE_DISABLED);
        }
        long duration = System.currentTimeMillis() - start;        
        log.debug(NLS.bind("Deleted {0} resources in {1} ms", Long.valueOf(count), new Object[] { Long.valueOf(duration) })); //$NON-NLS-1$ 
		
        // Reaching a resource modified after the start timestamp means every older resource has
        // been examined.
        if (startTimestamp < lastProcessedTimestamp) {
            // we have surely passed the point where resources of old version exist
            // this task has done what it needed to do so unschedule it
            getService(IAsynchronousTaskSchedulerService.class)
                  .unschedule(JFS_COMPONENT_ID, getTaskId());
            log.debug("There are no more resources to be cleaned up. Removing scheduled task"); //$NON-NLS-1$
            delay = 0L;	
        } else {
        	log.debug("There are still resources to be cleaned up. These resources will be deleted in the next iteration of the scheduled task"); //$NON-NLS-1$
            // Only the first unfinished run copies the superclass delay, and later unfinished runs
            // keep it.
            if (delay == 0) {
                delay = super.getFixedDelay();
            }           
        }
	}

	/**
	 * Each call runs as its own write transaction, so the deletions of one batch commit or roll
	 * back together.
	 */
	private Long runWriteTransaction(final ITransactionRunnable<Long> writeTransaction) throws TeamRepositoryException {
		return getService(ITransactionService.class).runInTransaction(false, writeTransaction);
	}

	/**
	 * Looked up on first use and cached in the field, and the resource and query services below
	 * follow the same pattern.
	 */
	IRepositoryItemService getRepositoryItemService() {
		if (repositoryItemService == null) {
			repositoryItemService = getService(IRepositoryItemService.class);
		}
		return repositoryItemService;
	}

	IResourceServiceInternal getResourceService() {
		if (resourceService == null) {
			resourceService = getService(IResourceServiceInternal.class);
		}
		return resourceService;
	}
	
	private IServerQueryService getServerQueryService() {
		if (serverQueryService == null) {
			serverQueryService = getService(IServerQueryService.class);
		}
		return serverQueryService;
	}

	/**
	 * Reports migration or timeout. Elapsed time is truncated to whole seconds, so with
	 * maxDuration 600, an elapsed time of 600999 ms gives 600 and continues, while 601000 ms gives
	 * 601 and stops. The migration check can also set the flattening state to DISABLED.
	 */
	boolean shouldStop() throws TeamRepositoryException {
		
		if (!checkOnlineMigrationState()) return true;

        // compute elapsed time in seconds
        if ((System.currentTimeMillis() - startTime)/1000 > maxDuration) return true;

		return false;
	}
	
	public Log getMigrationLog() {
        // The logger name is the component id with the migration-flattening suffix appended.
        return LogFactory.getLog(getComponentId() + JFSConstants.LOGGER_MIGRATION_FLATTENING_SUFFFIX);
    }
}
