/*
 * Hands out CachedContent backed by memory, by a temp file, or by a stream of unknown size. The
 * choice depends on the requested length and on usedMemory, the running total that memory-backed
 * content reports through registerMemory and deRegisterMemory. activate must run before
 * createCachedContent, because both size thresholds are read from configuration there. Temp files
 * live under a directory derived from the provisioning configuration URL, or under java.io.tmpdir
 * when that fails. purgeOldFileCachedContents deletes files left from before this service was
 * constructed.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.repository.provision.IProvisionService;
import com.ibm.team.repository.service.TeamRawService;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class CachedContentService extends TeamRawService implements ICachedContentService
{

    private long minTempFileSize;

    private File tempDirRoot;

    /**
     * Construction time of this service. The purge deletes files modified before it, then sets it
     * to -1 so every later purge returns at once.
     */
    long purgeFilesOlderThan = System.currentTimeMillis();

    // this is the total amount of memory that can be used by unknown sized streams and by memory cached content
    private long maxCachedMemory;
    // memory currently registered by memory-backed cached content
    private volatile long usedMemory = 0;

    public CachedContentService()
    {
    	super();
    }

    @Override
    protected void activate()
    {
    	super.activate();
        minTempFileSize = getLongConfigProperty("min.temp.file.size");
        maxCachedMemory = getLongConfigProperty("max.cached.memory");

    }

    public CachedContent createCachedContent ( long contentLength ) throws IOException
    {
        // The memory budget is checked before the length. For example, with max 100, used 95 and
        // min 10, 95 + 10 > 100, so a file is used even for a small or unknown length.
        if ( usedMemory + minTempFileSize > maxCachedMemory)
        {
            return new FileCachedContent(getTempDirRoot(true));
        }
        else if ( contentLength == -1 )
        {
            // A length of -1 means unknown. This content receives the threshold and this service
            // so it can report the memory it uses.
            return new UnknownSizeCachedContent(minTempFileSize, this);
        }
        else if ( contentLength < minTempFileSize )
        {
            // With min 10, a length of 9 goes to memory and a length of 10 goes to a file.
            return new MemoryCachedContent(this);
        }
        else
        {
            return new FileCachedContent(getTempDirRoot(true));
        }

    }

    /**
     * Synchronized together with registerMemory so concurrent += and -= updates are not lost. The
     * field is volatile so createCachedContent can read it without the lock.
     */
    synchronized void deRegisterMemory(long bytes)
    {
        usedMemory -= bytes;
        
    }


    public long getMinTempFileSize()
    {
        return minTempFileSize;
    }

    /**
     * The root is remembered only when create is true. With create false, the path is recomputed
     * on each call and the directory may not exist.
     */
    File getTempDirRoot(boolean create)
    {
        if ( tempDirRoot != null )
        {
            return tempDirRoot;
        }

        File fTempDirRoot = null;
        try
        {

            String tempDirURL = getService(IProvisionService.class).getContextConfigurationUrl();

            if ( tempDirURL != null )
            {
                // convert backslash separators into forward slashes
                // to be cross platform.
                if (tempDirURL.indexOf('\\') != -1)
                    tempDirURL = tempDirURL.replace('\\','/');
                // java.net.URI rejects backslashes, which is why they are turned into forward
                // slashes first.
                URI tempDirURI = new URI(tempDirURL);
                // URI.resolve appends the package name if the URL ends in "/". Otherwise it
                // replaces the URL's last path segment.
                URI cachedContentServiceURI = tempDirURI.resolve(getClass().getPackage().getName());
                String path = cachedContentServiceURI.getPath();
                fTempDirRoot = new File(path);
            }
        }
        catch ( URISyntaxException e )
        {
            // After the error is logged, fTempDirRoot stays null, so the java.io.tmpdir fallback
            // is used.
            getLog().error("", e); // $NON-NLS-1$
        }
        if ( fTempDirRoot == null )
        {
            fTempDirRoot = new File(System.getProperty("java.io.tmpdir"), getClass().getPackage().getName());
        }
        if ( create )
        {
            if ( ! fTempDirRoot.exists() )
            {
                fTempDirRoot.mkdirs();
            }
            tempDirRoot = fTempDirRoot;
        }

        return fTempDirRoot;

    }

    public void purgeOldFileCachedContents()
    {
        final long start = purgeFilesOlderThan;
        if ( start == -1 )
        {
            return;

        }
        // Passing false avoids creating the directory. listFiles returns null when the directory
        // is missing, which the next check handles.
        File[] files = getTempDirRoot(false).listFiles();
        if ( files != null )
        {

            for ( File file : files )
            {
                // Only regular files are deleted; subdirectories are left alone.
                if ( file.lastModified() < start && file.isFile() )
                {
                    file.delete();
                }
            }
        }
        purgeFilesOlderThan = -1;

    }

    synchronized void registerMemory(long bytes)
    {
        usedMemory += bytes;
    }

}
