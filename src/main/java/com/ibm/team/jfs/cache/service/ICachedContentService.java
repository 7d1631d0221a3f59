package com.ibm.team.jfs.cache.service;

import java.io.IOException;

public interface ICachedContentService
{
    /**
     * Create a concrete instance of CachedContent with the given content length. Use a
     * length of -1 if the length is not known in advance. The returned
     * instance may not have an InputStream available for retrieval and so should not be
     * necessarily used for heavy usage on local servers. However for more distributed
     * deployments, it is not as important.
     */
    public CachedContent createCachedContent(long contentLength) throws IOException;

    /**
     * Byte threshold the service uses to choose between memory-backed and file-backed content.
     */
    public long getMinTempFileSize();

    public void purgeOldFileCachedContents();

}
