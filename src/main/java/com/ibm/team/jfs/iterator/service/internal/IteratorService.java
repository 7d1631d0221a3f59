/*
 * Serves JFS iterator feeds as Atom pages, taking the items to export from a caller-supplied
 * IIteratorDataProvider. A request without token and page starts a new query: the provider
 * supplies the item count and query, and an IteratorQueryResults starts building cached pages on a
 * background thread. Results longer than one page are stored in the cache service under a fresh
 * token. Later requests carrying that token and a page number pick the stored results back up,
 * after checking that user, OAuth consumer and page size match the first request. Each page is
 * written through a FeedWriter as header, page numbers, optional paging links, entries and footer.
 */
package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.HttpBadRequestException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.internal.http.ContentTypes;
import com.ibm.team.jfs.internal.http.Http;
import com.ibm.team.jfs.iterator.service.IIteratorService;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.HttpResourceUtil;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.migration.IMigrationProgressService;
import com.ibm.team.repository.service.AbstractService;
import com.ibm.team.repository.service.IReadOnlyModeService;
import com.ibm.team.repository.service.IServerDescriptionService;
import com.ibm.team.repository.service.IServerQueryService;

import java.io.IOException;
import java.sql.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.osgi.util.NLS;

/**
 * implementation of IIteratorService
 */
public class IteratorService extends AbstractService implements IIteratorService {
	
    /**
     * Looked up in activate(), so buildIteratorFeed relies on activation having run first; it
     * decides whether cached query results may expire.
     */
    private IMigrationProgressService migrationProgressService;
    
    /**
     * Page number used for the first response of a newly cached query, so that the response is
     * served as page 0 of the multipage path.
     */
    private static final String ZERO = String.valueOf(0);
    
    /**
     * Cache namespace under which query results are stored; the entry key within it is the query
     * token.
     */
    public static final String QUERY_CACHE_KEY = IteratorQueryResults.class.getSimpleName();
    
	@Override
	protected void activate() {
		super.activate();
		migrationProgressService = getService(IMigrationProgressService.class);
	}
    
    /**
     * Only a bare flag matches: "exclude-archived" is true, "exclude-archived=true" is false.
     * Matching is done on the raw, undecoded query string; a request without one sets no flag.
     */
    private boolean paramIsSet(HttpServletRequest request, String param){
      // Calling split on a null query string would throw, so a missing query string counts as the
      // flag being absent.
      if (request.getQueryString() == null) return false;
      String[] params = request.getQueryString().split("&");
      for (int i=0; i<params.length; i++) {
         if (params[i]!=null && params[i].equals(param)) {
            return true;
         } 
      }
      return false;
    }
	
	public void buildIteratorFeed(String storageAreaUri, HttpServletRequest request, HttpServletResponse response, IIteratorDataProvider provider) throws IOException {
		try {
			HttpResourceUtil.assertPublicUrlIsSet(getService(IServerDescriptionService.class));
			String currentConsumer = getService(IOAuthProviderService.class).getCurrentConsumer();
			String queryTokenStr = request.getParameter(JFSConstants.TOKEN);
			String queryPageStr = request.getParameter(JFSConstants.PAGE);	
			String contextURL = request.getParameter(JFSConstants.CONTEXT);
			boolean excludeArchived = paramIsSet(request, JFSConstants.EXCLUDE_ARCHIVED);
			UUID contextId = null;
			
			//validate contextURL, null case is ok since this is optional
			if (contextURL != null) {
			   // A context parameter is rejected with 400 when the provider does not support
			   // contexts, and also when the provider maps the URL to no context id.
			   if (!provider.isContextSupported()) {
			      String message;
			      message = NLS.bind(Messages.getClientString("MigrationQueryResults.ContextParamUnsupported"),provider.getIteratorServiceBaseUrl());
			      response.sendError(HttpServletResponse.SC_BAD_REQUEST, message);
			      return;
			   }
			   
			   contextId = provider.getContextIdForMigrationIterator(contextURL);
			   if (contextId == null) {
			      //process space reference is bogus
				   response.sendError(HttpServletResponse.SC_BAD_REQUEST, Messages.getClientString("MigrationQueryResults.InvalideContext"));
			      return;
			   }
			}
			
            final int pageSize;
            try {
                // Page size comes from the request, bounded by a default and a maximum; an
                // unparsable value is turned into an HttpBadRequestException.
                pageSize = Http.getPageSize(request, JFSConstants.PAGE_SIZE_DEFAULT, JFSConstants.PAGE_SIZE_MAX);
            } catch (NumberFormatException e) {
                throw new HttpBadRequestException (e.getMessage(), e);
            }
			
			IResourceServiceInternal resourceService = getService(IResourceServiceInternal.class);
			final IteratorQueryResults migrationResults;
			
			// Token and page must come together: either one alone gets 400, and neither starts a
			// new query.
			if(queryTokenStr!=null && (queryPageStr==null)){
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, Messages.getClientString("MigrationQueryResults.NoQueryPageSpecifiedWithToken"));
				return;
			}
			
			if(queryPageStr!=null && (queryTokenStr==null)){
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, Messages.getClientString("MigrationQueryResults.NoQueryTokenSpecifiedWithQueryPage"));
				return;
			}
			
			if((queryTokenStr!=null && queryPageStr!=null)){
				// Return next page of pageinated response
				ICacheService cache = getService(ICacheService.class);
				// A cached entry that is missing, because its token expired or was never issued,
				// answers 404.
				migrationResults = (IteratorQueryResults)cache.getDeferExpiration(QUERY_CACHE_KEY, queryTokenStr, true);
				
				// The query token may have expired
				if(migrationResults ==null){
	                response.sendError(HttpServletResponse.SC_NOT_FOUND, Messages.getClientString("MigrationQueryResults.ExpiredQueryToken"));
					return;
				}
				
				/*
				 * Validate the user and consumer and pageSize
				 */
				if(!request.getUserPrincipal().getName().equals(migrationResults.getUser())){
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, Messages.getClientString("MigrationQueryResults.DifferentUser"));
					return;
				}
				// Null-safe comparison: results created without an OAuth consumer are served only
				// to requests that also have none; otherwise the consumer strings must be equal.
				if(currentConsumer == null ? migrationResults.getConsumerKey() != null : !currentConsumer.equals(migrationResults.getConsumerKey()))
				{
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, Messages.getClientString("MigrationQueryResults.DifferentConsumer"));
					return;
				}
				// Page size must match the one the pages were built with, because the page
				// boundaries are fixed by it.
				if(pageSize != migrationResults.getPageSize()){
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST, Messages.getClientString("MigrationQueryResults.TamperedPageSize"));
					return;
				}
			}else{	
				final IIteratorDataProvider.IteratorData data;
				// Make a new query, and start creating result pages.
				queryTokenStr = UUID.generate().getUuidValue();

				// contextId may be null here, meaning the whole storage area.
				data = provider.getIteratorData(storageAreaUri, currentConsumer, contextId, excludeArchived);
				
				migrationResults = new IteratorQueryResults(data.nbItems, pageSize, getPublicRepositoryURL(),
				      getService(ICachedContentService.class), getLog(), provider.getIteratorServiceBaseUrl());
					
	            // Only results larger than one page are cached and get a usable token: with size
	            // 100, 250 items are cached, while 80 items are not and are written in a single
	            // response.
	            if (pageSize!=JFSConstants.PAGE_SIZE_UNLIMITED && migrationResults.length()>migrationResults.getPageSize()) {
					// Only save the query if it is really a multipage query.
					migrationResults.setConsumerKey(currentConsumer);
					migrationResults.setUser(request.getUserPrincipal().getName());
					migrationResults.saveInfo();
					
					ICacheService cacheService = getService(ICacheService.class);
					// While a migration runs, the entry gets no time limit (Long.MAX_VALUE);
					// otherwise it lives for the cache service's timeout from now.
					final long expiration = migrationProgressService.isMigrationInProgress() ? Long.MAX_VALUE : System.currentTimeMillis() + cacheService.getTimeoutInMilliseconds();
					cacheService.setWithExpiration(QUERY_CACHE_KEY, queryTokenStr, migrationResults, new Date(expiration));
					queryPageStr = ZERO;
				} 
					
				// Draining starts after the entry is cached; the token doubles as the feed id from
				// which entry ids are built.
				migrationResults.startDrainingResults(pageSize, queryTokenStr, data.itemQuery, data.queryParameters, getService(IServerQueryService.class),resourceService);			
			}
				
			// Write the response
			Http.setContentTypeAndCharset(response, ContentTypes.CT_APP_ATOM_FEED, "UTF-8");
			
            // Same multipage condition as when the query was created, so cached follow-up
            // requests, whose page size was already checked, land here.
            if (pageSize!=JFSConstants.PAGE_SIZE_UNLIMITED && migrationResults.length()>pageSize) {			
			    final int page;
			    try {
			        page = queryPageStr==null ? 0 : Integer.parseInt(queryPageStr);
			    } catch (NumberFormatException e) {
			        throw new HttpBadRequestException (e.getMessage(), e);
			    }
			    
			    // fetchPage blocks until the builder has finished the requested page or stopped; a
			    // page past the last then renders no entries. Example: 250 items at size 100 give
			    // lastPage 2, so page 1 gets first, previous (page 0), next (page 2) and last
			    // (page 2) links.
			    IteratorQueryPage queryPage = migrationResults.fetchPage(page);
			    FeedWriter writer = new FeedWriter(response.getOutputStream(),resourceService, getPublicRepositoryURL()
			    		,getRepositoryContextRoot(), queryTokenStr, provider.getIteratorServiceBaseUrl());
			
			    writer.renderHeader(queryTokenStr, page, pageSize);
			    writer.renderPageNumbers(migrationResults, page, pageSize);
			    writer.renderPagingLinks(migrationResults, queryTokenStr, page, pageSize);	
	    
			    // We are just paging through a results at this point.
			    queryPage.render(page,pageSize,writer);
	
			    writer.renderFooter();
            } else {
                // Single-page results get no paging links; because they were not cached, they are
                // expired as soon as the page is written.
                IteratorQueryPage queryPage = migrationResults.fetchPage(0);
                FeedWriter writer = new FeedWriter(response.getOutputStream(),resourceService, getPublicRepositoryURL()
                        ,getRepositoryContextRoot(), queryTokenStr, provider.getIteratorServiceBaseUrl());
            
                writer.renderHeader(queryTokenStr, 0, pageSize);
                writer.renderPageNumbers(migrationResults, 0, pageSize);
        
                // We are just paging through a results at this point.
                queryPage.render(0,pageSize,writer);
    
                writer.renderFooter();
                migrationResults.expired();
            }
			
			response.getOutputStream().flush();								
		} catch (TeamRepositoryException e) {
			// Repository failures answer 500 with the exception message; HTTP exceptions are left
			// to the provider's own handling.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		} catch (JfsHttpException e) {
		    provider.handleMigrationException(e, response);
        }
	}
	
	/**
	 * If the read-only service cannot be queried, the server is treated as read-only.
	 */
	protected boolean isReadOnlyMode() {
		try {
			return getService(IReadOnlyModeService.class).isReadOnlyMode();
		} catch (TeamRepositoryException e) {
			return true;
		}
	}

}
