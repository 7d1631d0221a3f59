/*
 * Stand-in for the host server: reads and replaces stored contents.
 */
package com.ibm.team.repository.service.internal;

import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;

public interface IInternalContentService {

    /** Writes all bytes of the content, then closes the stream. */
    void retrieveApplicationManagedContent(IContent content, OutputStream out) throws TeamRepositoryException;

    /** Replaces the content stored under the id. */
    IContent updateContent2(UUID contentId, String contentType, String characterEncoding, InputStream content, long length, Object reference) throws TeamRepositoryException;
}
