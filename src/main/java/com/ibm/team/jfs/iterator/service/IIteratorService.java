package com.ibm.team.jfs.iterator.service;

import com.ibm.team.jfs.iterator.service.internal.IIteratorDataProvider;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves one page of an iterator feed per call. A request without token and page starts a new
 * query. A request carrying both reads a later page of a query that an earlier call started and
 * cached.
 */
public interface IIteratorService {
	
   /**
    * Builds and sends an Iterator feed
    * 
    * This method can be called from a JFS servlet (more likely from a subclass) such as:
    * 
    * <pre>
    * 
    * public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    *    IIteratorService iteratorService = (IIteratorService)getService(IIteratorService.class);
    *    iteratorService.buildIteratorFeed("storageArea1", request, response, new MyDataProviderClass());
    * }
    * 
    * </pre>
    * 
    * The request and response objects can also be wrapped by filters prior to calling this method.
    * 
    * @param storageAreaUri The uri of the storageArea to query resources from, can be any resource in the storage area
    * @param request resource request object
    * @param response resource response object
    * @param provider provides data to fill the iterator feeds
    * @throws IOException
    */
   public void buildIteratorFeed(String storageAreaUri, HttpServletRequest request, HttpServletResponse response, IIteratorDataProvider provider) throws IOException;

}
