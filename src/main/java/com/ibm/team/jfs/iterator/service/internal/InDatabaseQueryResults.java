/*
 * Persists iterator query results in the repository and reads them back, using a URI built from
 * the caches segment and the token. saveInfo writes an info storage area whose content is the page
 * size, user, consumer key and length encoded with DataOutputStream. savePage stores each page as
 * a resource at that URI plus "/" and the page number, attached to the info area. from rebuilds an
 * instance by decoding the same four fields, and fetchPage looks pages up by URI, waiting while
 * the info resource still exists. savePage does nothing until saveInfo has stored the info area on
 * the same instance.
 */
package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.internal.http.ContentTypes;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.service.internal.IHttpResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContext;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.migration.ItemWriteAccessController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;

public class InDatabaseQueryResults extends IteratorQueryResults {

	private IHttpResourceServiceInternal resourceService;
	/**
	 * Storage area saved by saveInfo; stays null on instances built by from or not yet saved,
	 * which disables savePage and initializeThread.
	 */
	private IResource info;

	public InDatabaseQueryResults(final int length, final int pageSize, final String iteratorServiceUrl, final ICachedContentService cacheService, final IHttpResourceServiceInternal resourceService, final String tokenStr, final Log log, final String baseUrl) {
		super(length, pageSize, iteratorServiceUrl, cacheService, log, baseUrl);
		this.resourceService = resourceService;
		// token is an inherited field; it keys every cache URI this class builds.
		this.token = tokenStr;
	}

	/**
	 * Returns null when no info resource exists at the token's URI or when looking up, retrieving
	 * or decoding its content fails, so callers cannot tell these cases apart.
	 */
	public static IteratorQueryResults from(String token, String iteratorServiceUrl, ICachedContentService cacheService, IHttpResourceServiceInternal resourceService, Log log, String baseUrl) {
	    final String uri = JFSConstants.CACHES_LOCATION_SEGMENT + token;
        try {
            final IResource info = resourceService.basicGetResourceByUri(uri);
            if (info == null) {
                return null;
            }
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            resourceService.basicRetrieveContent(info.getContent(), outputStream);
            // Fields are read in the exact order saveInfo writes them; changing either side alone
            // breaks decoding.
            final DataInputStream is = new DataInputStream(new ByteArrayInputStream(outputStream.toByteArray()));
            try {
                final int pageSize = is.readInt();
                final String user = is.readUTF();
                final String key = is.readUTF();
                final int length = is.readInt();
                final IteratorQueryResults results = new InDatabaseQueryResults(length, pageSize, iteratorServiceUrl, cacheService, resourceService, token, log, baseUrl);
                results.setConsumerKey(key);
                results.setUser(user);
                return results;
            } finally {
                is.close();
            }
        }
        catch (final TeamRepositoryException e) {
            return null;
        }
        catch (final IOException e) {
            return null;
        }
	}
	
	@Override
	public IteratorQueryPage fetchPage(int page) throws TeamRepositoryException {
	    // When pagesAvailable is set, pages are served by the superclass instead of from the
	    // database.
	    if (pagesAvailable != null) {
	        return super.fetchPage(page);
	    }
	    final String infoUri = JFSConstants.CACHES_LOCATION_SEGMENT + getToken();
	    final String uri = infoUri + "/" + page;
	    IResource content;
	    // Wait for the page as long as the cache info still exists
	    do {
	        content = resourceService.basicGetResourceByUri(uri);
	    }
	    while(content == null && resourceService.basicGetResourceByUri(infoUri) != null);
        final int pageSize = getPageSize();
        return new InDatabaseQueryPage(this, page, pageSize, length, content, resourceService);
	}

	/**
	 * Admin context is set only on instances that saved their own info.
	 */
	protected void initializeThread() {
	    if (info != null) {
	        resourceService.setAdminContextForThisThread();
	    }
	}

	protected void saveInfo() throws IOException, TeamRepositoryException {
	    // Item write access is granted for this thread, and the previous state is restored in
	    // finally even if saving fails.
	    final Boolean previousState = ItemWriteAccessController.setCurrentThreadAllowedAccess();
	    try {
    	    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    	    final DataOutputStream os = new DataOutputStream(outputStream);
    	    os.writeInt(getPageSize());
    	    os.writeUTF(getUser());
    	    os.writeUTF(getConsumerKey());
    	    os.writeInt(length());
    	    // Closing flushes the DataOutputStream so toByteArray sees all four fields.
    	    os.close();
    	    final byte[] byteArray = outputStream.toByteArray();
    	    final IContent content = saveContent(ContentTypes.CT_TEXT_PLAIN, "UTF-8", byteArray.length, new ByteArrayInputStream(byteArray));
    	    final IApplicationStorageArea info = resourceService.createApplicationStorageArea(false);
    	    info.setContextUri("_PUBLIC_CONTEXT");
    	    info.setContextId(IContext.PUBLIC);
    	    // Same URI that from and fetchPage use to find the info resource.
    	    final String cacheURI = JFSConstants.CACHES_LOCATION_SEGMENT + getToken();
            info.setUri(cacheURI);
    	    info.setContent(content);
    	    info.setContentType(ContentTypes.CT_APP_RDF_XML);
    	    info.setArchived(false);
    	    // Keeps the saved area; savePage checks it and links each page to it.
    	    this.info = (IApplicationStorageArea)resourceService.basicSaveResource(info);
    	}
        finally {
    	    ItemWriteAccessController.resetCurrentThreadAllowedAccess(previousState);
        }
        
        
	}

    private IContent saveContent(String contentType, String encoding, long length, InputStream inputStream)
            throws TeamRepositoryException, JfsHttpException {
        return resourceService.basicSaveContent(contentType, encoding, length, inputStream);
    }

	protected void savePage(int pageNumber, CachedContent entry) throws JfsHttpException, TeamRepositoryException {
	    if (info == null) {
	        return;
	    }
	    final Boolean previousState = ItemWriteAccessController.setCurrentThreadAllowedAccess();
	    // Obtained before the try, so it is closed in finally together with restoring write
	    // access.
	    final InputStream inputStream = entry.getInputStream();
	    try {
	        final long length = entry.getLength();
	        final IContent content = saveContent(ContentTypes.CT_TEXT_PLAIN, "UTF-8", length, inputStream);
	        
	        IResource resource = resourceService.createResource(); 
	        resource.setContextUri("_PUBLIC_CONTEXT");
	        resource.setContextId(IContext.PUBLIC);
	        // Page URI is the info URI plus the page number, e.g. token abc and page 3 give the
	        // caches segment followed by abc/3, matching what fetchPage looks up.
	        final String cacheURI = JFSConstants.CACHES_LOCATION_SEGMENT + getToken() + "/" + pageNumber;
	        resource.setUri(cacheURI);
	        resource.setContent(content);
	        resource.setContentType(ContentTypes.CT_APP_RDF_XML);
	        resource.setArchived(false);
	        ((Resource)resource).setStorageArea(info);
	        resource = resourceService.basicSaveResource(resource);
        } finally {
            try {
                // A close failure is ignored so the write access reset below still runs.
                inputStream.close();
            } catch (IOException e) {
                // ignore
            }
            ItemWriteAccessController.resetCurrentThreadAllowedAccess(previousState);
        }
	}

}
