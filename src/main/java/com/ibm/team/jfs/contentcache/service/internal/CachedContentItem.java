/*
 * Holds static content bytes in memory together with the URL they came from and a modification
 * time in milliseconds, exposing them as text, a byte stream or a Timestamp.
 */
package com.ibm.team.jfs.contentcache.service.internal;

import com.ibm.team.jfs.contentcache.service.IStaticContentItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Timestamp;

public class CachedContentItem implements IStaticContentItem {
    private ByteArrayOutputStream os = null;
    private URL localUri = null;
    /**
     * Stays -1 until setModified is called; getLastModified converts it directly to a Timestamp.
     */
    private long modified = -1;

    public CachedContentItem(ByteArrayOutputStream os) {
        this.os = os;
    }
    
    public CachedContentItem(URL localUri, ByteArrayOutputStream os) {
        this.os = os;
        this.localUri = localUri;
    }

    public String getContent() {
        // Decodes the bytes with the platform default charset.
        return os.toString();
    }
    public InputStream getInputStream() {
        // Each call wraps a new copy of the bytes, so callers read independently.
        return new ByteArrayInputStream(os.toByteArray());
    }
    public Timestamp getLastModified() {
        return new Timestamp(modified);
    }

    public URL getLocalUri() {
        return localUri;
    }

    public long getModified() {
        return modified;
    }


    public void setLocalUri(URL localUri) {
        this.localUri = localUri;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }
}
