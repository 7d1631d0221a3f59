/*
 * Removes the repository data left behind by an application whose consumer key is flagged for
 * deferred deletion. The work runs as a periodic background task. Each run takes one flagged key
 * and clears, in fixed order, reindex requests, baselines, changes with their actions and
 * resources, and storage-area resources, archiving each storage area. Deletions happen in write
 * transactions of at most transactionSize items. A shared hasBeenStopped flag, set once the run
 * exceeds maxDuration seconds, makes every later phase return at once. The key is marked done only
 * when nothing stopped, and the task unschedules itself once no flagged keys remain.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.service.internal.util.ItemResultWrapper;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.jfs.resource.service.internal.util.Queries;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.jfs.sdk.common.InternalServerErrorException;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.LogFactory;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.repository.migration.AwareOfApplicationMigrationMode;
import com.ibm.team.repository.service.IAsynchronousTaskSchedulerService;
import com.ibm.team.repository.service.IItemQueryResult;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.ITransactionRunnable;
import com.ibm.team.repository.service.ITransactionService;
import com.ibm.team.repository.service.async.AbstractAutoScheduledTask;
import com.ibm.team.repository.service.internal.IInternalTransactionService;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;

import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Auto-scheduled task whose run time is bounded per run; work not finished in one run is found
 * again by the queries in the next.
 */
@AwareOfApplicationMigrationMode
public class DeferredDeletionTask extends AbstractAutoScheduledTask {

	public static final String JFS_COMPONENT_ID = "com.ibm.team.jfs"; //$NON-NLS-1$

	/**
	 * Evaluates to "JFSDeferredDeletionTask"; the config keys below and the unschedule call reuse
	 * it.
	 */
	public static final String TASK_ID = "JFS" + DeferredDeletionTask.class.getSimpleName(); //$NON-NLS-1$
	
	/**
	 * Config key "JFSDeferredDeletionTask.transactionSize", the most items deleted per write
	 * transaction in the batching loops.
	 */
	private static final String CFG_TRANSACTION_SIZE = TASK_ID + ".transactionSize"; //$NON-NLS-1$
	/**
	 * Config key "JFSDeferredDeletionTask.maxDuration", a limit in seconds that shouldStop
	 * compares against.
	 */
	private static final String CFG_MAX_DURATION = TASK_ID + ".maxDuration"; //$NON-NLS-1$

	private IRepositoryItemService repositoryItemService;
	private IServerQueryService serverQueryService;
	
	/**
	 * Zero until a run leaves work behind; getFixedDelay reports this value to the scheduler.
	 */
	private long delay = 0;
	private long maxDuration = -1;
	
	/**
	 * Read once in activate and kept for every later run.
	 */
	int transactionSize = -1;
	/**
	 * Reset at the start of each runTask; shouldStop measures elapsed time from it.
	 */
	long startTime = -1;

	/**
	 * Shared by all phases and by the transaction runnables, so a stop detected inside a
	 * transaction also halts the outer loops and later phases.
	 */
	private boolean hasBeenStopped = false;

	@Override
	protected void activate() {
		super.activate();
		// Both limits are read on activation only; a changed config value takes effect at the next
		// activation.
		transactionSize = getIntegerConfigProperty(CFG_TRANSACTION_SIZE);
		maxDuration = getLongConfigProperty(CFG_MAX_DURATION);
	}

	public String getTaskId() {
		return TASK_ID;
	}

	@Override
	public long getFixedDelay() {
		return delay;
	}

	/**
	 * Processes only the first key of the set per run; other keys stay flagged and are re-read
	 * below to decide whether to reschedule.
	 */
	protected void runTask() throws TeamRepositoryException {

		Log log = getMigrationLog();

		// Cleared each run so a stop in an earlier run does not skip this run's phases.
		hasBeenStopped = false;
		startTime = System.currentTimeMillis();
		
		DeferredDeletionMarker marker = new DeferredDeletionMarker(getService(IInternalTransactionService.class),
																   getService(IPersistentMappingService.class));

		Set<String> consumerKeys = marker.getDeferredConsumerKeys();
		if (consumerKeys.size() > 0) {

			// Sums the per-phase counts for the summary log; the counts are items, not objects of
			// one kind.
			long delete_assets = 0;
			
			String consumerKey = consumerKeys.iterator().next();

			log.debug("Cleaning up application resources on the JTS"); //$NON-NLS-1$

			delete_assets += deleteReindexRequests(consumerKey);
			
			delete_assets += deleteBaselines(consumerKey);
			
			delete_assets += deleteChangesAndActionsAndResources(consumerKey);
			
			delete_assets += deleteStorageAreasAndResources(consumerKey);
			
			long duration = System.currentTimeMillis() - startTime;
			
			log.debug(NLS.bind("Cleaned up {0} application resources on the JTS in {1} ms", delete_assets, duration)); //$NON-NLS-1$
			
			// A key is cleared only when every phase finished, so a stopped run leaves it flagged
			// and the next run restarts from reindex requests.
			if (!hasBeenStopped) {
				marker.markDeletionDone(consumerKey); 	
			}
		}

		// Re-read after marking so the key just finished no longer counts.
		Set<String> deletion_required = marker.getDeferredConsumerKeys();
		if (deletion_required.size() <= 0) {
			getService(IAsynchronousTaskSchedulerService.class).unschedule(JFS_COMPONENT_ID, getTaskId());
			log.debug("There are no more resources to be cleaned up. Removing scheduled task"); //$NON-NLS-1$
			delay = 0;
		} else {
			log.debug("There are still resources to be cleaned up. These resources will be deleted in the next iteration of the scheduled task"); //$NON-NLS-1$
			// The superclass delay is adopted once; later runs keep it until the task is
			// unscheduled and delay returns to 0.
			if (delay == 0) {
				delay = super.getFixedDelay();
			}
		}
	}

	private long deleteBaselines(String consumerKey)
			throws TeamRepositoryException {
		
		// Each phase checks first so that a stop in an earlier phase, or time already spent, skips
		// it with a count of 0.
		if (hasBeenStopped || shouldStop()) {
			hasBeenStopped = true;
			Log log = getMigrationLog();
			log.debug("Clean up is stopped. Baselines will be deleted later."); //$NON-NLS-1$
			return 0;
		}
		
		Log log = getMigrationLog();

		log.debug("Deleting baselines"); //$NON-NLS-1$

		long start = System.currentTimeMillis();

		long count = 0;

		Object[] parms = new Object[] { consumerKey };
		
		IItemQuery query = Queries.getBaselinesQuery();
		
		// One query cursor stays open across many write transactions; each transaction consumes up
		// to transactionSize handles from it, and the finally block closes it on every exit.
		ItemResultWrapper aResult = new ItemResultWrapper(getServerQueryService().queryItems(query, parms));
		try {
			while (aResult.hasNext()) {
				// The runnable returns normally on stop rather than throwing, so the deletions it
				// already made belong to a completed transaction and are counted.
				Long transactionCount = runWriteTransaction(new ITransactionRunnable<Long>() {
					@Override
					public Long run() throws TeamRepositoryException {
						long transactionCount = 0; 
						while (aResult.hasNext() && transactionCount < transactionSize) {
							IRepositoryItemService repositoryItemService = getRepositoryItemService();
							repositoryItemService.deleteItemInTxn(aResult.nextHandle());
							transactionCount++;
							if (shouldStop()) {
								hasBeenStopped = true;
								return transactionCount;
							}
						}
						return transactionCount;
					}
				});
				
				count = count + transactionCount;
				
				// Stop is checked after each transaction, so at most one partial batch runs past
				// the time limit.
				if (hasBeenStopped) {
					log.debug("Clean up is stopped. Remaining baselines will be deleted later."); //$NON-NLS-1$
					return count;
				}
			}

		} finally {
			aResult.close();
		}

		long duration = System.currentTimeMillis() - start;

		log.debug(NLS.bind("Deleted {0} baselines in {1} ms", count, duration)); //$NON-NLS-1$

		return count;
	}

	/**
	 * Same batching pattern as deleteBaselines, applied to the reindex-request query for the
	 * consumer key.
	 */
	private long deleteReindexRequests(String consumerKey)
			throws TeamRepositoryException {
		
		if (hasBeenStopped || shouldStop()) {
			hasBeenStopped = true;
			Log log = getMigrationLog();
			log.debug("Clean up is stopped. Reindex requests will be deleted later."); //$NON-NLS-1$
			return 0;
		}

		Log log = getMigrationLog();

		log.debug("Deleting reindex requests"); //$NON-NLS-1$

		long start = System.currentTimeMillis();

		long count = 0;

		Object[] parms = new Object[] { consumerKey };
		IItemQuery query = Queries.getReindexRequestsQuery();

		ItemResultWrapper aResult = new ItemResultWrapper(getServerQueryService().queryItems(query, parms));
		try {

			while (aResult.hasNext()) {
				Long transactionCount = runWriteTransaction(new ITransactionRunnable<Long>() {
					@Override
					public Long run() throws TeamRepositoryException {
						long transactionCount = 0; 
						while (aResult.hasNext() && transactionCount < transactionSize) {
							IRepositoryItemService repositoryItemService = getRepositoryItemService();
							repositoryItemService.deleteItemInTxn(aResult.nextHandle());
							transactionCount++;
							if (shouldStop()) {
								hasBeenStopped = true;
								return transactionCount;
							}
						}
						return transactionCount;
					}
				});
				
				count = count + transactionCount;
				
				if (hasBeenStopped) {
					log.debug("Clean up is stopped. Remaining reindex requests will be deleted later."); //$NON-NLS-1$
					return count;
				}
			}

		} finally {
			aResult.close();
		}

		long duration = System.currentTimeMillis() - start;

		log.debug(NLS.bind("Deleted {0} reindex requests in {1} ms", count, duration)); //$NON-NLS-1$


		return count;
	}

	/**
	 * For each change found, its actions and resources are deleted in batches, then the change
	 * item itself. The return value counts every deleted item, so one change with 5 resources adds
	 * 6.
	 */
	private long deleteChangesAndActionsAndResources(
			String consumerKey)
			throws TeamRepositoryException {

		if (hasBeenStopped || shouldStop()) {
			hasBeenStopped = true;
			Log log = getMigrationLog();
			log.debug("Clean up is stopped. Changes will be deleted later."); //$NON-NLS-1$
			return 0;
		}

		Log log = getMigrationLog();

		log.debug("Deleting changes"); //$NON-NLS-1$

		long start = System.currentTimeMillis();

		long deleted_changes = 0;

		Object[] parms = new Object[] { consumerKey };
		IItemQuery query = Queries.getChangesQuery();
		IItemQueryResult results = getServerQueryService().queryItems(query, parms);
		try {
			Long transactionCount;
			
			while (results.hasNext()) {
				IItemHandle change = results.nextHandle();
				// A change already removed yields null and is skipped rather than failing the
				// phase.
				final IApplicationStorageArea change_audit = fetchApplicationStorageArea(change);
				if (change_audit == null) {
					continue;
				}
				String uri = change_audit.getUri();

				long change_start = System.currentTimeMillis();
				
				try {
					// Two patterns built from the change URI: items under the URI path and the URI
					// followed by a query string.
					Object[] parameters = new Object[] { uri + "/%" , uri + "?%" }; //$NON-NLS-1$ //$NON-NLS-2$
					
					IItemQuery actionAndResourcesQuery = Queries.getActionsAndResourcesForChangeQuery();

					ItemResultWrapper aResult = new ItemResultWrapper(getServerQueryService().queryItems(actionAndResourcesQuery, parameters));
					try {
						if (aResult.hasNext()) {
							log.debug(NLS.bind("Deleting change {0} and change resources", uri)); //$NON-NLS-1$
							
							boolean hasDeletedChange = false;
							
							long change_resources = 0;
							do {
								// The runnable signals with a negative count that the change
								// itself was also deleted in this transaction.
								transactionCount = runWriteTransaction(new ITransactionRunnable<Long>() {
									@Override
									public Long run() throws TeamRepositoryException {
										long transactionCount = 0; 
										while (aResult.hasNext() && transactionCount < transactionSize) {
											IRepositoryItemService repositoryItemService = getRepositoryItemService();
											repositoryItemService.deleteItemInTxn(aResult.nextHandle());
											transactionCount++;
											if (shouldStop()) {
												hasBeenStopped = true;
												return transactionCount;
											}
										}
										// Deletes the change only once its resources are
										// exhausted; if the stop check returned early above, the
										// change survives this transaction.
										if (!aResult.hasNext()) {
											IRepositoryItemService repositoryItemService = getRepositoryItemService();
											repositoryItemService.deleteItemInTxn(change_audit);
											transactionCount++;
											return -transactionCount;
										}
										return transactionCount;
									}
								});

								// Example: transactionSize 100 with 30 resources left deletes 30,
								// then the change, and returns -31; this adds 31 and records that
								// the change is gone.
								if (transactionCount < 0) {
									change_resources = change_resources + (-transactionCount);
									hasDeletedChange = true;
								} else {
									change_resources = change_resources + transactionCount;
								}
								if (hasBeenStopped) {
									break;
								}
							} while (aResult.hasNext()); 

							long duration = System.currentTimeMillis() - change_start;

							if (hasDeletedChange) {
								// Subtracts the change itself, so the example above logs 30 change
								// resources.
								log.debug(NLS.bind("Deleted change {0} and {1} change resources in {2} ms", uri, change_resources - 1, duration)); //$NON-NLS-1$
							} else {
								log.debug(NLS.bind("Deleted {1} change resources of change {0} in {2} ms", uri, change_resources, duration)); //$NON-NLS-1$
							}
							deleted_changes += change_resources;
							
							if (hasBeenStopped) {
								duration = System.currentTimeMillis() - start;
								
								log.debug(NLS.bind("Deleted {0} changes and changes resources in {1} ms", deleted_changes, duration)); //$NON-NLS-1$

								log.debug("Clean up is stopped. Remaining changes will be deleted later."); //$NON-NLS-1$
								return deleted_changes;
							}
							
						} else {
							// no resources
							
							log.debug(NLS.bind("Deleting change {0}", uri)); //$NON-NLS-1$

							// With no resources to batch, the change is deleted on its own with
							// deleteItem rather than inside a runWriteTransaction runnable.
							IRepositoryItemService repositoryItemService = getRepositoryItemService();
							repositoryItemService.deleteItem(change_audit);

							long duration = System.currentTimeMillis() - change_start;

							log.debug(NLS.bind("Deleted change {0} in {1} ms", uri, duration)); //$NON-NLS-1$

							deleted_changes++;
							
							// The time limit is checked after each resource-less change as well,
							// so a long run of such changes still honours maxDuration.
							if (shouldStop()) {
								hasBeenStopped = true;
								
								duration = System.currentTimeMillis() - start;
								
								log.debug(NLS.bind("Deleted {0} changes and changes resources in {1} ms", deleted_changes, duration)); //$NON-NLS-1$
								log.debug("Clean up is stopped. Remaining changes will be deleted later."); //$NON-NLS-1$
								return deleted_changes;
							}
						}
					} finally {
						aResult.close();
					}
				} catch (TeamRepositoryException e) {
					// Any repository failure while handling one change ends the whole phase as an
					// InternalServerErrorException; the outer finally still closes the change
					// cursor.
					throw new InternalServerErrorException(e.getMessage() , e);
				}
			} 
		} finally {
			results.close();
		}

		long duration = System.currentTimeMillis() - start;

		log.debug(NLS.bind("Deleted {0} changes and changes resources in {1} ms", deleted_changes, duration)); //$NON-NLS-1$

		return deleted_changes;
	}

	/**
	 * Mirrors deleteChangesAndActionsAndResources for storage areas, except that the storage area
	 * is archived instead of deleted.
	 */
	private long deleteStorageAreasAndResources(
			String consumerKey)
			throws TeamRepositoryException {
		
		if (hasBeenStopped || shouldStop()) {
			hasBeenStopped = true;
			Log log = getMigrationLog();
			log.debug("Clean up is stopped. Storage areas will be cleaned up later."); //$NON-NLS-1$
			return 0;
		}

		Log log = getMigrationLog();

		log.debug("Cleaning up storage areas"); //$NON-NLS-1$

		long start = System.currentTimeMillis();

		long cleaned_storage_areas = 0;

		Object[] parms = new Object[] { consumerKey };
		IItemQuery query = Queries.getLiveStorageAreasQuery();
		IItemQueryResult results = getServerQueryService().queryItems(query, parms);
		try {
			Long transactionCount;
			while (results.hasNext()) {
				IItemHandle storageArea = results.nextHandle();
				final IApplicationStorageArea storage_area = fetchApplicationStorageArea(storageArea);
				if (storage_area == null) {
					continue;
				}
				// Resources are matched against the URI returned by computeOriginalUri, not getUri
				// as for changes.
				String uri = ResourceUtil.computeOriginalUri(storage_area);

				long storage_area_start = System.currentTimeMillis();
				
				try {
					// A single pattern matching items under the storage-area URI path.
					Object[] parameters = new Object[] { uri + '/' + "%" }; //$NON-NLS-1$ 
					
					IItemQuery actionAndResourcesQuery = Queries.getResourcesForStorageAreaQuery();

					ItemResultWrapper aResult = new ItemResultWrapper(getServerQueryService().queryItems(actionAndResourcesQuery, parameters));
					try {
						if (aResult.hasNext()) {
							log.debug(NLS.bind("Cleaning up storage area {0} and resources", uri)); //$NON-NLS-1$
							
							boolean hasDeletedStorageArea = false;
							
							long cleaned_resources = 0;
							do {
								transactionCount = runWriteTransaction(new ITransactionRunnable<Long>() {
									@Override
									public Long run() throws TeamRepositoryException {
										long transactionCount = 0; 
										while (aResult.hasNext() && transactionCount < transactionSize) {
											IRepositoryItemService repositoryItemService = getRepositoryItemService();
											repositoryItemService.deleteItemInTxn(aResult.nextHandle());
											transactionCount++;
											if (shouldStop()) {
												hasBeenStopped = true;
												return transactionCount;
											}
										}
										if (!aResult.hasNext()) {
											// archive storage area
											archiveStorageArea(true, storage_area);
											// The archive step counts as one item, which the log
											// below subtracts again.
											transactionCount++;
											return -transactionCount;
										}
										return transactionCount;
									}
								});

								if (transactionCount < 0) {
									cleaned_resources = cleaned_resources + (-transactionCount);
									hasDeletedStorageArea = true;
								} else {
									cleaned_resources = cleaned_resources + transactionCount;
								}
								if (hasBeenStopped) {
									break;
								}
							} while (aResult.hasNext()); 

							long duration = System.currentTimeMillis() - storage_area_start;

							if (hasDeletedStorageArea) {
								// cleaned_resources - 1 removes the archived storage area from the
								// resource count.
								log.debug(NLS.bind("Cleaned up storage area {0} and {1} resources in {2} ms", uri, cleaned_resources - 1, duration)); //$NON-NLS-1$
							} else {
								log.debug(NLS.bind("Cleaned up {1} resources of storage area {0} in {2} ms", uri, cleaned_resources, duration)); //$NON-NLS-1$
							}
							cleaned_storage_areas += cleaned_resources;
							
							if (hasBeenStopped) {
								duration = System.currentTimeMillis() - start;
								
								log.debug(NLS.bind("Cleaned up {0} storage areas and resources in {1} ms", cleaned_storage_areas, duration)); //$NON-NLS-1$

								log.debug("Clean up is stopped. Remaining storage areas will be cleaned up later."); //$NON-NLS-1$
								return cleaned_storage_areas;
							}
							
						} else {
							// no resources
							
							log.debug(NLS.bind("Cleaning up storage area {0}", uri)); //$NON-NLS-1$

							// archive storage area
							archiveStorageArea(false, storage_area);
							
							long duration = System.currentTimeMillis() - storage_area_start;

							log.debug(NLS.bind("Cleaned up storage area {0} in {1} ms", uri, duration)); //$NON-NLS-1$

							// Incremented by one for a storage area without resources, while areas
							// with resources add their resource count plus one.
							cleaned_storage_areas++;
							
							if (shouldStop()) {
								hasBeenStopped = true;
								
								duration = System.currentTimeMillis() - start;
								
								log.debug(NLS.bind("Cleaned up {0} storage areas and resources in {1} ms", cleaned_storage_areas, duration)); //$NON-NLS-1$
								log.debug("Clean up is stopped. Remaining storage areas will be cleaned up later."); //$NON-NLS-1$
								return cleaned_storage_areas;
							}
						}
					} finally {
						aResult.close();
					}
				} catch (TeamRepositoryException e) {
					throw new InternalServerErrorException(e.getMessage() , e);
				}
			} 
		} finally {
			results.close();
		}

		long duration = System.currentTimeMillis() - start;

		log.debug(NLS.bind("Cleaned up {0} storage areas and resources in {1} ms", cleaned_storage_areas, duration)); //$NON-NLS-1$

		return cleaned_storage_areas;
	}

	/**
	 * Returns null when the item no longer exists so callers can skip it; other repository errors
	 * propagate.
	 */
	private IApplicationStorageArea fetchApplicationStorageArea(IItemHandle storageArea) throws TeamRepositoryException {
		IApplicationStorageArea fetchedArea = null;
		try {
			fetchedArea = (IApplicationStorageArea)getRepositoryItemService().fetchItem(storageArea, IRepositoryItemService.COMPLETE);
		} catch (ItemNotFoundException e) {
			return null;
		}
		return fetchedArea;
	}

	/**
	 * inTx selects saveItemInTxn inside an active write transaction or a standalone saveItem
	 * otherwise. Null or already archived areas are left untouched, and the flag is set on a
	 * working copy, not the fetched instance.
	 */
	void archiveStorageArea(boolean inTx, final IApplicationStorageArea storage_area) throws TeamRepositoryException {
		if (storage_area != null && !storage_area.isArchived()) {
			IApplicationStorageArea area = (IApplicationStorageArea)storage_area.getWorkingCopy();
			area.setArchived(true);
			if (inTx) {
				getRepositoryItemService().saveItemInTxn(area);
			} else {
				getRepositoryItemService().saveItem(area);
			}
		}
	}

	/**
	 * Every batch goes through here, so each runnable invocation is one transaction with its own
	 * commit boundary.
	 */
	private Long runWriteTransaction(ITransactionRunnable<Long> writeTransaction) throws TeamRepositoryException {
		ITransactionService transactionService = getService(ITransactionService.class);
		return transactionService.runInTransaction(false, writeTransaction);
	}

	/**
	 * Looked up lazily and cached in the field for the task's lifetime.
	 */
	IRepositoryItemService getRepositoryItemService() {
		if (repositoryItemService == null) {
			repositoryItemService = this.getService(IRepositoryItemService.class);
		}
		return repositoryItemService;
	}
	
	private IServerQueryService getServerQueryService() {
		if (serverQueryService == null) {
			serverQueryService  = this.getService(IServerQueryService.class);
		}
		return serverQueryService;
	}

	/**
	 * Integer division truncates to whole seconds: with maxDuration 60, 60999 ms elapsed gives 60
	 * and continues, while 61000 ms gives 61 and stops.
	 */
	boolean shouldStop() {
		if ((System.currentTimeMillis() - startTime) / 1000 > maxDuration) {
			return true;
		}
		return false;
	}

	/**
	 * Logger name is the component ID followed by the cleanup suffix, so all cleanup messages
	 * share one logger.
	 */
	public Log getMigrationLog() {
		return LogFactory.getLog(getComponentId() + JFSConstants.LOGGER_MIGRATION_CLEANUP_SUFFFIX);
	}

}
