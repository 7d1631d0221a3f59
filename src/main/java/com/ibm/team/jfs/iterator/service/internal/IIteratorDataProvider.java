package com.ibm.team.jfs.iterator.service.internal;

import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.query.IItemQuery;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provides data to be used by the export service when building an iterator feed
 * 
 * @see IIteratorService
 */
public interface IIteratorDataProvider {

	/**
	 * A provider to provide the export service with the required data
	 */
	public static class IteratorData {
		/**
		 * The number of items to export as counted by the caller
		 */
		public int nbItems = 0;
		/**
		 * The item query used to define exported items
		 */
		public IItemQuery itemQuery = null;
		/**
		 * The list of parameter used by the query
		 */
		public Object[] queryParameters = null;
	}
	
	/**
	 * Returns the IteratorData required for the first query page
	 * 
	 * This method is called only once during the first query when a cache token is not yet available
	 * Subsequent query will reuse the first query response.
	 * 
	 * An empty iterator data will result in an empty feed
	 * 
	 * @param storageAreaUri The storage area uri where the iterator service will iterate on
	 * @param contextId may be Null. If not present retrieve all items in the storage area.
	 * @return object containing the required properties for query (selection) of the resources
	 * @throws TeamRepositoryException
	 */
	public IteratorData getIteratorData(String storageAreaUri, String consumer, UUID contextId, boolean excludeArchived) throws TeamRepositoryException;
	
   /**
    * Possibly perform suitable handling of migration exceptions
    * 
    * @param exception the exception
    * @param response the response
    * @throws IOException
    */
   public void handleMigrationException(JfsHttpException exception, HttpServletResponse response) throws IOException;
	
   /**
    * Get the context Id for a context provided in an iterator request's query string.
    * 
    * @param contextURL the context URL solution for the iterator request's query string
    * @return the context Id tor the request
    */
   public UUID getContextIdForMigrationIterator(String contextURL) throws TeamRepositoryException;
   
   /**
    * 
    * Allow the provider to specify whether this JFS iterator service implementation supports process
    * contexts or not. A service implementation that does support them should also override 
    * getContextIdForMigrationIterator() to handle converting a context URL to the corresponding context Identifier.
    * 
    * @return boolean value indicating whether context is supported for migration iterator service providers
    */
   public boolean isContextSupported() throws TeamRepositoryException;
   
   /**
    * Allow the provider to specify the base URL for the service.
    * 
    * @return the service's base URL
    */
   public String getIteratorServiceBaseUrl();
   
	/**
	 * Builds and sends an iterator feed for the given request
	 * 
	 * @param storageAreaUri The storage area uri where the iterator service will iterate on
	 * @param request - the original servlet request.
	 * @param response - the servlet response
	 * @throws IOException
	 */
   void buildIteratorFeed(String storageAreaUri, HttpServletRequest request,
         HttpServletResponse response) throws IOException;

}
