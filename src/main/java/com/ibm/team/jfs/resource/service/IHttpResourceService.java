package com.ibm.team.jfs.resource.service;

import com.ibm.team.jfs.app.http.HttpConflictException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A service interface that provides access to resources that requires access authorization.  
 *
 */
public interface IHttpResourceService {
		
	/**
	* Returns the development/optional IResource instance identified by its URI, or null if not found.
	*/
	public IResource getResourceByUri(String uri) 
		throws TeamRepositoryException;			
	
	/**
	 * Returns a sandboxed IResource identified by a uri.
	 */
	public IResource getResourceByUriNoAccessCheck(String uri) throws TeamRepositoryException;	
	
	/**
	 * Returns an IResource instance identified by an IItemHandle from the service context.
	 */
	public IResource getResourceByHandle(IItemHandle handle) 
		throws TeamRepositoryException;		
	
	/**
	 * Returns the state of an IResource instance identified by an IAuditableHandle from the service context.
	 */
	public IResource getResourceStateByHandle(IAuditableHandle handle) 
		throws TeamRepositoryException;	
		
	/**
	 * Imports an existing resource as a child of the sandbox.
	 * See {@link #retrieveContent(IContent, OutputStream)} for procedure to create IContent instances
	 * from an InputStream.
	 * @param resource a resource to import into the sandbox. An IResource and its IResourceHandle
	 *        can be used in place of one another. Also the parent id and parent id type
	 * 		  are not honoured to allow the parent of a resource to be changed. 
	 * @param recursive content for <code>resource</code> will not be carried over.
	 * @return a copy of <code>resource</code> with content to complete the import.
	 */
	public IResource importResource(IResource resource, IResource parent, boolean recursive)
		throws	TeamRepositoryException;	
					
	/**
	 * Deletes a resource.
	 * @param resource
	 * @throws TeamRepositoryException
	 */
	public void deleteResource(IResource resource)
		throws	TeamRepositoryException;
		
	/**
	 *	Creates an IResource with default ownership and permissions.
	 */	
	public IResource createResource();		
		
	/**
	 * Archives a resource, and ignores it until it is processed.  While warnings are
	 * generated when a team is out of sync with the JFS revision of an ignored resource,
	 * the content is still accessible.
	 * 
	 * @param resource a resource to archive into the sandbox. An IResource and its IResourceHandle
	 *        can be used in place of one another. Also the parent id and parent id type
	 * 		  are not honoured to allow the parent of a resource to be changed. 
	 * @return a copy of <code>resource</code> with content to complete the archive.
	 */
	public IResource archiveResource(IResource resource)
		throws HttpConflictException,
			   TeamRepositoryException;	
	
	/**
	 * Unarchives a resource.
	 * 
	 * @param resource a resource to unarchive into the sandbox. An IResource and its IResourceHandle
	 *        can be used in place of one another. Also the parent id and parent id type
	 * 		  are not honoured to allow the parent of a resource to be changed. 
	 * @return a copy of <code>resource</code> with content to complete the unarchival.
	 */
	public IResource unarchiveResource(IResource resource)
		throws TeamRepositoryException;	
	
	/**
	 * Saves a client side resource, which will write it to a JFS server.  
	 * The handle for the resource is populated. Only sandbox resources are constructed.
	 * The resource and its handle can be used in place of one another.
	 * 
	 * @throws HttpConflictException			
	 * @throws TeamRepositoryException
	 */
	public IResource saveResource(IResource resource)
		throws HttpConflictException,			   
			   TeamRepositoryException;	
	
	/**
	 * Saves a new client side resource.
	 * 
	 * @throws HttpConflictException			
	 * @throws TeamRepositoryException
	 */
	public IResource saveNewResource(IResource resource)
		throws HttpConflictException,			   
			   TeamRepositoryException;	
	
	/**
	 * Saves the content, but not resource meta data, for a resource empty options.  
	 * This implements a push to save content writes to the server.
	 *	 
	 * Typically one would immediately check the input stream to prevent
	 * hanging the network with prematurely closed connections.
	 * 
	 * @param fileName the name of the file to save
	 * @param content an input stream that contains the content for the IResource identified by <code>uri</code>
	 * @param contentLength  length or -1 if length not known
	 * @param optionalBacking set to the file to write to when the underlying cache service has not been initialized.
	 * @return a content id with a null identifier if nothing was saved.
	 * 
	 */
	public IContent saveContent(String fileName, String extension, InputStream content, long contentLength, CachedContent optionalBacking)
		throws JfsHttpException,
			   TeamRepositoryException;	
	
	/**
	 * Retrieve the content for an IResource using an options provided by a client. A heavyweight response is 
	 * provided and if output is provided the stream associated with the content is consumed, thus
	 * discarding the content.  
	 * 
	 * The output stream is not closed or flushed by this API.
	 * 
	 * Typically one would immediately check the input stream to prevent
	 * hanging the network with prematurely closed connections.
	 *  
	 * @param content the content identifier retrieved by IResource.getContentId()
	 * @param output an output stream to write content to; reads from the cache service or makes a request.
	 * @return an InputStream to the contents provided by IResource as well as the file length or -1.
	 * @throws TeamRepositoryException
	 * @throws IOException stream operation failure.
	 */
	public InputStream retrieveContent(IContent content, OutputStream output) throws TeamRepositoryException, IOException;
	
	
	/**
	 * Create an application's storage area for the context of the current user with an autoarchive filter and 
	 * content filter or null if one already exists.
	 */ 
	public IApplicationStorageArea createApplicationStorageArea(boolean withArchiveFolder)
		throws JfsHttpException;
	
	/**
	 * Sets the admin context for the current thread.
	 */  
	public void setAdminContextForThisThread();

	/**
	 * Turns off caching of resources handles and states.
	 * @param resource
	 */
	public void disableCacheFor(IResource resource);

	/**
	 * Returns caching of resources to the default state.
	 * @param resource
	 */
	public void enableCacheFor(IResource resource);
	
	/**
	 * Returns the current storage area
	 */
	public IResourceHandle getCurrentStorageArea(IResource parent) throws TeamRepositoryException;
}
