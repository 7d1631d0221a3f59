package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.cache.service.IFetchableQueryResults;
import com.ibm.team.jfs.cache.service.internal.AbstractQueryResults;
import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.ItemResultWrapper;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.service.IServerQueryService;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.apache.commons.logging.Log;

public class IteratorQueryResults  extends AbstractQueryResults implements IFetchableQueryResults<IteratorQueryPage>{
	/*
	 * Implementation notes:
	 * 
	 * We create a PageBuilder thread which will retrieve items and save
	 * them to cached content by page. The PageBuilder thread then maintains a count
	 * of the pages it has completed.
	 * 
	 * When a page is fetched(fetchPage()), we lock on the PageBuilders count. Then
	 * we wait if that page has not yet been completed by the PageBuilder.
	 * 
	 * When the PageBuilder is finished, it sets the "stopped" flag.
	 * Note - we always set the PageBuilders count to -1 on start,note this value 
	 * will never change if the PageBuilder is created but not started.
	 * 
	 * The behavior that we want:
	 *   a) We always want the next page (page 2 for instance) to be available
	 *      as soon as it is written by the PageBuilder thread. We don't want
	 *      to wait until X pages are written before sending the first or second 
	 *      pages to the HTTP client
	 *   b) We always want the pages to be available from the page builder thread
	 *      in order. The user should never receive page 3 from the Atom feed, unless
	 *      pages 1 and 2 have already been completed and returned by the feed.
	 *      This requires pages to be returned from the PageBuilder in order.
	 * 
	 *   Also as an aside, there should only be ONE request that needs to be able to fetch the
	 *   data to retrieve items. This means the same query results MUST NOT be accessible by two
	 *   different calls. 
	 * 
	 *   We need to create a new instance of this class per request that a query is issued (even for the same query string).
	 * 
	 */
	protected int length;
	protected CachedContent[] cachedContents;
	protected ICachedContentService cachedContentService;
	Log log;
	private PageBuilder pageBuilder;
	
	/*
	 * Current maximum count of available page
	 * (this is really sleazy of course, but synchronized(pagesAvailable){ pagesAvailible.notifyAll(); }
	 * is used as the count must be locked when incremented.
	 */
	protected int[] pagesAvailable;
	private Thread builderThread;
	private String iteratorServiceBaseUrl;
	String publicRepoURL;
	
	/*
	 * Inner class which builds the pages of results in the background.
	 */
	private class PageBuilder implements Runnable{
		int pageSize =0;
		String uuid = null;
		int page = 0;
		volatile boolean stopped = false;
		IItemQuery itemQuery;
		IServerQueryService queryService;
		Object[] queryParameters;
		IResourceServiceInternal resourceService;
		String localIteratorServiceBaseUrl;
		
		PageBuilder(int pageSize, String uuid, IItemQuery itemQuery, Object[] queryParameters,IServerQueryService queryService,
				IResourceServiceInternal resourceService, String iteratorServiceBaseUrl){
			this.pageSize=pageSize;
			this.uuid=uuid;
			this.itemQuery=itemQuery;
			this.queryService=queryService;
			// Null parameters are replaced so queryItems never receives null.
			this.queryParameters = queryParameters == null ? IServerQueryService.EMPTY_PARAMETERS : queryParameters;
			this.resourceService = resourceService;
			this.localIteratorServiceBaseUrl = iteratorServiceBaseUrl;
		}

		public boolean isStopped() {
			return stopped;
		}

		@Override
		public void run() {
			int pageSlot;
			// Runs on the builder thread before any page is built, so subclass state set up here
			// belongs to this thread.
			initializeThread();
			
			// The slot count comes from the caller's item count: 250 items at size 100 give 3.
			// Zero items still give one slot, because -1/100 truncates to 0. Items beyond the
			// slots, added since the count was taken, are left out.
			int pageCount=(length-1)/pageSize+1;
			cachedContents = new CachedContent[pageCount];
			
			pageSlot=0;
			
			BufferedOutputStream outputStream=null;
			FeedWriter writer=null;
			ItemResultWrapper result = null;
			try {
				result = new ItemResultWrapper(queryService.queryItems(itemQuery, queryParameters));
				int position=0;
				
				IItemHandle handles[] = new IItemHandle[pageSize];
				while(!stopped && page < cachedContents.length && result.hasNext()){
					handles = result.nextHandles(handles);
					
					for (int i = 0; i < handles.length; i++) {
						// Each page gets its own cached content and writer. The position restarts
						// at 0, so entry rows are numbered within a page.
						if(pageSlot==0){
							position=0;
							cachedContents[page] = cachedContentService.createCachedContent(-1);
							outputStream = new BufferedOutputStream(cachedContents[page].getOutputStream());
							writer = new FeedWriter(outputStream,resourceService,publicRepoURL,null,uuid,localIteratorServiceBaseUrl);
						}

						writer.render(handles[i], position);
						
						position++;
						pageSlot++;
						
						/*
						 * Pages have been changed hence we need to notify any operations waiting for the PageBuilder thread
						 * to complete a page.
						 */
						if(pageSlot==pageSize){
							// Closing flushes the buffered bytes into the cached content before
							// the page is saved and counted. This way a waiting fetch never
							// renders a partly written page.
							outputStream.close();
							outputStream=null;
							writer=null;
							
							savePage(page, cachedContents[page]);
							page++;
							
							// The count is raised under the same lock fetchPage waits on, and
							// notifyAll wakes it at once. Only full pages raise the count, so
							// fetchPage sees a final partial page only once the builder stops.
							synchronized(pagesAvailable){
								pagesAvailable[0]++;
								pagesAvailable.notifyAll();
								pageSlot=0;
							}
						}
					}
					if (outputStream!=null) outputStream.close();
				}
				// The last page, when partial, is saved too; it is not counted, and fetchPage
				// sees it once the builder stops.
				if (pageSlot > 0) {
					savePage(page, cachedContents[page]);
				}
				result.close();
			} catch (IOException e) {
				// Failures are only logged. The feed then shows the unbuilt pages as empty.
				log.error(Messages.getClientString("MigrationQueryResults.PageBuilderError"),e);
			} catch (TeamRepositoryException e) {
				log.error(Messages.getClientString("MigrationQueryResults.PageBuilderError"),e);
			} finally{
				try {
					// On failure too, neither the page stream nor the query cursor stays open.
					if (outputStream!=null) outputStream.close();
					if (result!=null && !result.isClosed()) result.close();
				} catch (IOException e) {
				} catch (TeamRepositoryException e) {
				}
				// Set even on failure, so fetchPage stops waiting instead of polling forever.
				stopped = true;
			}
		}

		public void stop() {
			stopped = true;			
		}
	}
	
	public IteratorQueryResults(int length, int pageSize, String publicUrl, ICachedContentService cachedContentService, Log log, 
			String iteratorServiceBaseUrl) {
		super(pageSize,null);
		this.cachedContentService = cachedContentService;
		this.length = length;
		this.log = log;
		this.publicRepoURL = publicUrl;
		this.iteratorServiceBaseUrl = iteratorServiceBaseUrl;
	}
	
	
	/**
	 * Start the PageBuilder thread which begins building the query results immediately.
	 * 
	 * @param pageSize
	 * @param uuid
	 * @param itemQuery
	 * @param queryParameters
	 * @param queryService
	 * @param resourceService
	 */
	public void startDrainingResults(int pageSize, String uuid, IItemQuery itemQuery, Object[] queryParameters,
			IServerQueryService queryService, IResourceServiceInternal resourceService ){
		// The lock and counter are created here. fetchPage synchronizes on this array, so it must
		// not be called before startDrainingResults.
		pagesAvailable = new int[]{-1};
		pageBuilder=new PageBuilder( pageSize,  uuid,  itemQuery,  queryParameters, queryService,resourceService, iteratorServiceBaseUrl);
		
		builderThread = new Thread(pageBuilder);
		
		/*
		 * Needed to prevent this thread from interrupting the VM from successfully terminating
		 */
		builderThread.setDaemon(true);
		builderThread.start();
	}
	

	
	/**
	 * This method gets called by the cache when it is expired.
	 */
	public void close() {
		super.close();
		
		/*
		 * If the PageBuilder has been created (ie startDrainingResults has been called)
		 * then we should stop the PageBuilder.
		 */
		if(pageBuilder !=null){
			// The stop is cooperative. The builder checks the flag only between batches of
			// handles, so the join below may wait for the current batch to finish.
			pageBuilder.stop();
		}
		
		/*
		 * If the PageBuilder thread has been created then we should join to the
		 * thread to make sure that the PageBuilder has really stopped
		 */
		if(builderThread !=null){
			try {
				// An interrupt is ignored so the cached pages are still expired.
				builderThread.join();
			} catch (InterruptedException e) {
			}
		}

		/*
		 * Expire the files
		 */				
		if(cachedContents !=null){
			for (int i = 0; i < cachedContents.length; i++) {
				// Slots the builder never reached stay null and are skipped.
				if(cachedContents[i] !=null) cachedContents[i].expired();
			}
			
			cachedContents = null;
		}
	}

	/*
	 * Gets the page of results, note that there is no contract in the API
	 * on page numbers
	 * 
	 * However at this time we assume that page 3 will not be fetched unless
	 * page 1 and 2 were fetched..
	 */
	public IteratorQueryPage fetchPage(int page) throws TeamRepositoryException {
		int pageSize = getPageSize();
		
		/*
		 * We lock on the page count so that only the fetchPage() methods and
		 * the PageBuilder threads should change the value of this flag.
		 * Since this piece of code is only run by a single user, we can be fairly
		 * sure we are running single threaded.
		 */
		synchronized(pagesAvailable){
			try {
				/*
				 * Wait for the assigned page to be completed. We exit this wait
				 * if the PageBuilder is stopped.
				 */
				while(pagesAvailable[0]<page && !pageBuilder.isStopped()){
					// The timed wait also notices a builder that stopped without notifying,
					// checking every 100 ms.
					pagesAvailable.wait(100);
				}
			} catch (InterruptedException e) {
				throw new TeamRepositoryException(e);
			}
		}
		// A page object is returned even if its content was never built. Rendering then skips the
		// missing content.
		return new IteratorQueryPage(this,page,pageSize,length);
	}

	public String getProviderName() {
		return getClass().getSimpleName();
	}

	/**
	 * Allows a subclass to initialize its specialized state on the page builder thread.
	 */
	protected void initializeThread(){
		
	}
	
	/*
	 * Not used, we build the page of results instead of create an iterator.
	 */
	public Iterator<?> iterator() {
		throw new RuntimeException("Unsupported operation, please use fetchPage()");
	}

	public int length() {
		return length;
	}

	protected void savePage(int page, CachedContent cachedContent) throws JfsHttpException,TeamRepositoryException {
		/*
		 * Allows a subclass to save the results and and meta data to disk
		 */
	}

	protected void saveInfo() throws IOException, TeamRepositoryException {
		/*
		 * Allows a subclass to save the results and and meta data to disk
		 */
	}
}
