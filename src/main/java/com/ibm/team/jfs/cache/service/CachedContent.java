package com.ibm.team.jfs.cache.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CachedContent implements ICachedItem
{
    public CachedContent()
    {
        super();
    }

    /**
     * Get an InputStream to read the cached content. This method can be called multiple
     * times and the InputStream will be read from the very start each time.
     */
    public abstract InputStream getInputStream();

    /**
     * Get an OutputStream that can be written to.
     */
    public abstract OutputStream getOutputStream() throws IOException;

    /**
     * number of bytes in the content.
     */
    public abstract long getLength();

    /**
     * Get a new byte array with the full contents of this item.
     */
    public abstract byte[] getBytes() throws IOException;

    /**
     * Empty by default; subclasses that hold streams or files can override it to release them when
     * the item leaves the cache.
     */
    public void expired()
    {
    }

    /**
     * Cached content stays local unless a subclass overrides this to return true.
     */
    @Override
    public boolean allowsRemoteCaching()
    {
        return false;
    }
}
