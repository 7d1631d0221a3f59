package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.app.xml.util.XmlUtil;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.internal.http.ContentTypes;
import com.ibm.team.jfs.internal.http.UncloseableOutputStream;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.service.internal.IHttpResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.util.Atom;
import com.ibm.team.jfs.resource.service.internal.util.JFSConstants;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.jfs.resource.service.internal.util.StreamUtil;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Utility class for writing JFS Iterator Feeds
 */
public class FeedWriter {
	
	OutputStream output;
	IResourceServiceInternal resourceService;
	private String safePublicRepoURL;
	private String repositoryContextRoot;
	private String uuid;
	private String iteratorServiceBaseUrl;
	
	
	public FeedWriter(OutputStream output, IResourceServiceInternal resourceService, String publicRepoUrl,
	                   String repositoryContextRoot, String uuid, String iteratorServiceBaseUrl)
	{
		this.output=output;
		this.resourceService=resourceService;
		// Escaped once here because render(IItemHandle, int) appends this URL directly into the
		// result XML.
		this.safePublicRepoURL= XmlUtil.xmlSafe(publicRepoUrl); 
		this.uuid=uuid;
		this.repositoryContextRoot= repositoryContextRoot;
		this.iteratorServiceBaseUrl = iteratorServiceBaseUrl;
	}
	
	/**
	 * Renders a cached content for the current page
	 * 
	 * @param cachedContent
	 * @throws IOException
	 */
	public void render(CachedContent cachedContent) throws IOException {
		InputStream inputStream = cachedContent.getInputStream();
		try {
			StreamUtil.copyAllBytes(inputStream, output);
		} finally {
		    inputStream.close();
		}
	}

	/**
	 * Renders a resource to the output stream
	 * The output stream is wrapped so that the resource service cannot close it
	 * 
	 * @param resource
	 * @param resourceService
	 * @throws TeamRepositoryException
	 */
	public void render(IResource resource, IHttpResourceServiceInternal resourceService) throws TeamRepositoryException {
		// The wrapper keeps the response stream open so the feed footer can still be written after
		// the content.
		resourceService.basicRetrieveContent(resource.getContent(), new UncloseableOutputStream(output));
	}
	
	/**
	 * Renders a sparql result SPARQL_XMLformatted for Content
	 * */
	public void render(IItemHandle handle, int row) throws IOException, TeamRepositoryException {
		// A handle whose resource is not found still produces an entry, with an empty result
		// element, so every row gets an entry.
		IResource resource = resourceService.basicFetchResource(handle, null);
		StringBuilder content = new StringBuilder("<result xmlns=\"http://www.w3.org/2005/sparql-results#\">\n");
		if (resource != null) {
			content.append("    <binding name=\"uri\"><uri>").append(safePublicRepoURL).append(XmlUtil.xmlSafe(ResourceUtil.computeOriginalUri(resource))).append("</uri></binding>\n");
			content.append("    ").append("<binding name=\"contentType\">").append("<literal datatype=\"").append("string")
			.append("\">")
			.append(XmlUtil.xmlSafe(resource.getContentType())).append("</literal></binding>\n");
		}
		content.append("</result>\n");
		
		// The row is appended as text to form the entry id: uuid "T" and row 12 give "T12".
		Atom.buildSimpleContentEntry(output,"Result "+row, Atom.getAtomIdIRI(uuid+row), new Date(), content.toString(), ContentTypes.CT_APP_SPARQL_RESULTS);
	}	
	
	/**
	 * Renders the feed footer
	 */
	public void renderFooter() throws IOException {
		Atom.buildFeedFooter(output);
	}	

	/**
	 * Renders the feed header
	 * 
	 * @param token The uuid for the item to export
	 * @param page The feedpage number
	 * @param size The number of results in a feedpage
	 */
	public void renderHeader(String token, int page, int size) throws IOException {
		String regularUrl = getPageLinkHref(token, page, size);
		
		// The feed's updated time is when the page is rendered, not when its entries were built.
		Atom.buildFeedHeader(output, "Query Results", uuid, DateFormatterUtil.formatTimeXSD(new Date(System.currentTimeMillis())),regularUrl);
	}
	
	/**
	 * Renders a Feedlink
	 * 
	 * @param relation 
	 * 		name of the relation 
	 * @param token 
	 * 		uuid for the item
	 * @param page
	 * 		feedpage
	 * @param size
	 * 		pagesize
	 *
	 */
	public void renderPageLink(String relation, String token, int page, int size) throws IOException {
		String url = getPageLinkHref(token,page, size);
		Atom.buildLink(output, relation, url, ContentTypes.CT_APP_ATOM);
	}
	
	/**
	 * 
	 * @param token
	 * 		uuid for the Item
	 * @param page
	 * 		feed page
	 * @param size
	 * 		feed page size
	 * @return
	 * 		the url for the feed as a string
	 */
	private String getPageLinkHref(String token, int page, int size){
		// Example: context root "/r", base "/it", token "T", page 2, size 100 give
		// "/r/it?iterate&token=T&page=2&size=100". "iterate" is a bare flag with no value.
		String url = repositoryContextRoot + iteratorServiceBaseUrl
				+ "?" + JFSConstants.ITERATE
				+ "&" + JFSConstants.TOKEN + "=" + token
				+ "&" + JFSConstants.PAGE + "=" + page
				+ "&" + JFSConstants.PAGE_SIZE + "=" + size;
		return url;			
	}
	
	/** 
	 * Render pagenumbers
	 * 
	 * @param len
	 * 		total length of result
	 * @param page
	 * 		the feed page number
	 * @param size
	 * 		size of a feedpage
	 */
	public void renderPageNumbers(int len, int page, int size) throws IOException {
		// Atom gets the index of the page's first result: page 2 with size 100 starts at 200.
		Atom.buildPageNumbers(output, len, page*size, size);
	}
	
	/**
	 * 
	 * @param queryResults
	 * @param page
	 * @param size
	 * @throws IOException
	 */
	public void renderPageNumbers(IteratorQueryResults queryResults, int page, int size) throws IOException {
		Atom.buildPageNumbers(output, queryResults.length(), page*size, size);
	}
	
	/**
	 * Render paging links for the first,last,next and previous page where appropriate
	 * @param queryToken
	 * 		uuid for the item
	 * @param size
	 * 		size of the feedpage 
	 * @param page
	 * 		the feed page number
	 */
	public void renderPagingLinks(IteratorQueryResults queryResults, String queryToken, int page, int size) throws IOException {
		// Zero-based index of the last page: 250 results at size 100 give 2, 200 give 1. With 0
		// results Java's truncating division gives 0. Size must be positive.
		int lastPage=(queryResults.length()-1)/size;
		
		// "first" and "last" are always written. "previous" is skipped on page 0, and "next" is
		// skipped on the last page.
		renderPageLink("first",queryToken,0,size);

		if(page>0){
			renderPageLink("previous", queryToken,page-1,size);
		}
		
		if(page<lastPage){
			renderPageLink("next", queryToken,page+1,size);
		}
		
		renderPageLink("last", queryToken,lastPage,size);		
	}

}
