package com.ibm.team.jfs.resource.service;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.sdk.common.ConcurrentCreationException;
import com.ibm.team.jfs.sdk.common.ConcurrentModificationException;
import com.ibm.team.jfs.sdk.common.IllegalResourceException;
import com.ibm.team.jfs.sdk.common.JfsException;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provide access to the server state: writing resources of applications, using collections for 
 * propagating changes to them, and writing content. Also provides basic information that
 * may be required to write a JFS resource. 
 *
 */
public interface IResourceService {
	
	/**
	 * An iterator used for bulk fetching resource upto but not including a matching resource 
	 * identified by name. 
	 */
	public interface IBulkFetchIterator {
		/**
		 * Determines whether or not there is another object to return.
		 * @return true if there is another object to return, false otherwise.
		 */
		public abstract boolean hasNext();

		/**
		 * Advances to the next object in the collection.
		 *	 
		 */
		public void next();

		/**
		 * Returns whether this resource should be fetched with content at the index given
		 */
		public boolean fetchWithContentAt(int index);
		
		/**
		 * Returns whether only the last revision of this resource should be fetched at the index given
		 */
		public boolean fetchLastRevisionAt(int index);

		/** 
		 * Return some generic information for each resource
		 * @return the generic information.  May be null
		 */
		public Object getInfo();

		/** 
		 * Return some generic information for the resource at a specific index.
		 * @param index stepping from 0 to size()-1
		 * @return the generic information.  May be null
		 * @throws ArrayIndexOutOfBoundsException if the index is outside the allowed range.
		 */
		public Object getInfoAt(int index);

		public String getStorageAreaName();
		
		public String getResourceName();
		
		public String getRevisionId();
	
		public int size();

	}

	/**
	 * A handler that receives results from a bulk fetch.
	 * 
	 * Implementers should design for good throughput to facilitate handling of
	 * large numbers of resources.
	 */
	public interface IResourceCollector {
		/**
		 * Add a resource to the result maintained by this receiver. The resources provided to
		 * this method are data objects that are considered read-only, hence modifications to them 
		 * are not allowed.
		 * @param resource the resource
		 * @param byRevision is the resource explicitly fetched
		 */
		public void acceptResource(IResource resource, boolean byRevision, Object info) throws JfsException;
		
		/**
		 * Handle an unexpected exception, which may or may not have occurred during 
		 * accept resource for a fetch of a specific resource.
		 * @param e the exception
		 * @param forResource the resource that caused the exception
		 * @param info object associated with the forResource or null
		 */
		public void handleException(Exception e, IResource forResource, Object info) throws JfsException;
	}
	
	/**
	 * Returns the development/optional IResource instance identified by its URI, or null if not found.
	 * The version available on the server is returned, if it exists.  Typically, development resources
	 * are treated as optional because the are transferred client JFS team repositories via export/import.
	 * @throws TeamRepositoryException 
	 */
	public IResource getResourceByUri(String uri, String optionalCopyFromHttp) throws TeamRepositoryException;		
	
	/**
	 * Returns a sandboxed IResource identified by a uri.
	 */
	public IResource getResourceByUriNoAccessCheck(String uri) throws TeamRepositoryException;	
	
	/**
	 * Returns an IResource instance identified by a handle.
	 */
	public IResource getResourceByHandle(IItemHandle handle) 
		throws TeamRepositoryException;		
	
	/**
	 * Returns the state of an IResource instance identified by an IAuditableHandle.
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
	 * Performs a bulk-fetch of a large number of resources. This may incur reading a large amount of
	 * data, hence any produced results should be processed immediately.  There is no promise to 
	 * cache any resources from this operation. 
	 * Callers must check for and handle canceled and interrupted exceptions.
	 */
	public void bulkFetch(String contextName, IBulkFetchIterator iter, IResourceCollector recv)
		throws TeamRepositoryException, JfsException;
					
	/**
	 * Deletes a resource.
	 * @param resource
	 * @throws TeamRepositoryException
	 */
	public void deleteResource(IResource resource, boolean withMetaDataOnly)
		throws	TeamRepositoryException;
	
	/**
	 * Deletes an IItemHandle if it's found by its UUID.  This is only implemented for resources
	 * because it is inappropriate. The IItemHandle should be deleted if the item within it can no longer be resurrected. 
	 */	
	public void deleteItem(IItemHandle resourceHandle, boolean withMetaDataOnly)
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
	public IResourceHandle archiveResource(IResource resource, IResource parent, boolean ignoreImpliedChildren)
		throws ConcurrentModificationException,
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
	 * @param resource
	 * @param parent
	 * @param ignoreImpliedChildren associated with this operation
	 * @throws ConcurrentModificationException
	 * @throws TeamRepositoryException
	 */
	public IResourceHandle saveResource(IResource resource, IResource parent, boolean ignoreImpliedChildren)
		throws ConcurrentModificationException,			   
			   TeamRepositoryException;	
	
	/**
	 * Saves a new client side resource in the resource service, which will write it to a real resource.
	 * The handle for the resource is populated. Only non-sandbox resources able to be constructed.
	 * The resource and its handle can be used in place of one another.
	 * @param resource to create
	 * @param ignoreImpliedChildren are silently ignored
	 * @throws ConcurrentCreationException
	 * @throws TeamRepositoryException
	 */
	public IResourceHandle saveNewResource(IResource resource, boolean ignoreImpliedChildren)
		throws ConcurrentCreationException,			   
			   TeamRepositoryException;	
	
	/**
	 * Saves the content and resource meta data for a resource with empty options.  
	 * @param fileName the name of the source file to compute the content type
	 * @param content an input stream that contains the content for the IResource identified by <code>uri</code>
	 * @param contentLength  length or -1 if length not known
	 * @param optionalCacheFile set to the file to write to when the underlying cache service has not been initialized.
	 * @return a content id with a null identifier if nothing was saved.
	 * 
	 */		
	public IContent saveContent(String fileName, String extension, InputStream content, long contentLength, CachedContent optionalCacheFile)	
		throws TeamRepositoryException, IllegalResourceException, IOException;  
	
	/**
	 * Saves and marks the cached content for an arbitrary URI that may be unrelated to a resource
	 * with empty options.  
	 * @param fileName the name of the source file to compute the content type
	 * @param content an input stream that contains the content for the IResource identified by <code>uri</code>
	 * @param contentLength  length or -1 if length not known
	 * @return a content id with a null identifier if nothing was saved.
	 * 
	 */		
	public IContent saveAndCacheContent(String fileName, String extension, InputStream content, long contentLength)	
	throws TeamRepositoryException, IllegalResourceException, IOException;
	
	/**
	 * Retrieve the content for an IResource using an options provided by a client. A heavyweight response is 
	 * provided and if output is provided the stream associated with the content is consumed, thus
	 * discarding the content.  
	 * 
	 * The output stream is not closed or flushed by this API.
	 *  
	 * @param contentId does not require being initialized
	 * @param output an output stream to write content to or null to only get an input stream
	 * @return an InputStream to the contents provided by IResource as well as the file length or -1.
	 * @throws TeamRepositoryException
	 * @throws IOException 
	 */
	public InputStream retrieveContent(IContent contentId, OutputStream output) throws TeamRepositoryException, IOException;
	
	/**
	 * Update the content and resource meta data according to a resource and options.  The resource
	 * must have caching state assoicated with the content for releasing.
	 * @param contextId context of the resource
	 * @param resourceName the name of the resource
	 * @param resourceUri the uri of the resource
	 * @param content an input stream that contains the content for the IResource identified by <code>uri</code>
	 * @param contentLength  length or -1 if length not known
	 * @param optionalCacheFile set to the file to write to when the underlying cache service has not been initialized.
	 * @return a content id with a null identifier if nothing was saved.
	 * @throws TeamRepositoryException
	 * @throws IOException 
	 * 
	 */		
	public IContent updateContent(UUID contextId, String resourceName, String resourceUri, InputStream content, long contentLength, CachedContent optionalCacheFile)	
		throws TeamRepositoryException, IllegalResourceException, IOException;   
	
	/**
	 * Create an application's storage area for the context of the current user with an autoarchive filter and 
	 * content filter or null if one already exists.
	 * @throws PermissionDeniedException
	 */ 
	public IApplicationStorageArea createApplicationStorageArea(boolean withArchiveFolder)
		throws PermissionDeniedException;
		    
	/**
	 * When content has been saved this method must be called to updated state that
	 * tracks cache usage so that the content may be released. 
	 * 
	 * @param resource the resource to update the content-id
	 * @param oldId the id to be replaced locally and for the peers to invalid. If null use the current contend id
	 * @param newId the new id
	 * @throws TeamRepositoryException
	 */
	public IResource updateResource(IResource resource, IResource oldId, IResource newId)
		throws TeamRepositoryException;
	
	/**
	 * Writes a conflict entry indicating that the change resource cannot be saved
	 * because it conflicts with master copies.  Resources have to be pushed when this
	 * entity is created.  <code>isArchivedComponent</code>  is only required because
	 * sandbox resources do not know their type.
	 * 
	 * @throws TeamRepositoryException
	 */
	public void createConflictForChange(IResource change, boolean isArchivedComponent) throws TeamRepositoryException;
	
	/**
	 *	Creates an application's sandbox storage area using the prefix index/IAccessList.
	 */
	public IApplicationStorageArea createDefaultApplicationStorageArea();
	

	/**
	 *	Creates an IResource with default ownership and permissions using the prefix index/IAccessList.
	 */	
	public IResource createDefaultResource();		
		
	
	/** 
	 * Fetch a resource uri and determine whether or not it should be ignored based on its
	 * application of the policy that updates should immediately occur as if saves.
	 */
	public boolean mustBeIgnored(String uri);
	
	/**
	 * Return the current consumer of a client of resources.
	 */
	public String getCurrentConsumer();
	
	/**
	 * remember the current consumer if it present, so that this thread will perform authorization
	 * on behalf of this consumer, even if the current thread has no authorization header
	 * Using different threads for server and client, you have to take care of forgetting again.
	*/	
	public void rememberCurrentConsumer();
	public void forgetCurrentConsumer();
	
	/**
	 * Returns true if a resource exists
	 */
	public boolean resourceExists(String uri, UUID tagId);
	
	/**
	 * Returns the current storage area
	 */
	public IResourceHandle getCurrentStorageArea(IResource parent) throws TeamRepositoryException ;

	/**
	 * Sets the admin context for the current thread.
	 */  
	public void setAdminContextForThisThread();

	/**
	 * purge the content cache, so that after this call the content is freshly retrieved
	 */
	public void clearContentCache(String resourceUri);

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
}
