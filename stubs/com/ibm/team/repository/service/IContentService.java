/*
 * Stand-in for the host server: stores contents. The stream is read to its end and closed.
 */
package com.ibm.team.repository.service;

import java.io.InputStream;

import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.TeamRepositoryException;

public interface IContentService {

    IContent storeContent2(String contentType, String characterEncoding, InputStream content, long length, Object reference) throws TeamRepositoryException;
}
