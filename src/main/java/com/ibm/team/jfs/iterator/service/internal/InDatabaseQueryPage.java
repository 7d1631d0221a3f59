package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.HttpNotFoundException;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.service.internal.IHttpResourceServiceInternal;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.IOException;

/**
 * One page of cached iterator results backed by a single stored resource, which render writes
 * through the FeedWriter together with the resource service.
 */
public class InDatabaseQueryPage extends IteratorQueryPage {
    IResource resource;
    IHttpResourceServiceInternal resourceService;

    /**
	 * 
	 * @param results The results from which this page can be generated (if necessary)
     */
    public InDatabaseQueryPage(IteratorQueryResults results, int page,  int pageSize, int resultsSize, IResource resource, IHttpResourceServiceInternal resourceService) {
        super(results, page, pageSize, resultsSize);
        // May be null: InDatabaseQueryResults.fetchPage passes null when the cache info disappears
        // before the page is stored.
        this.resource = resource;
        this.resourceService = resourceService;
    }

    /* (non-Javadoc)
     * @see com.ibm.team.jfs.iterator.service.internal.IteratorQueryPage#render(int, int, com.ibm.team.jfs.iterator.service.internal.FeedWriter)
     */
    @Override
    public void render(int page, int size, FeedWriter writer) throws IOException {
        // The page and size arguments are not used; the whole stored resource is rendered, and a
        // repository failure is reported as HTTP not found.
        try {
            writer.render(resource, resourceService);
        } catch (TeamRepositoryException e) {
            throw new HttpNotFoundException(e.getMessage(), e);
        }
    }
}
