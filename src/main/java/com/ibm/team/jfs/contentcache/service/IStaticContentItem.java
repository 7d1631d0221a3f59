/*
 * One static content item, readable as text or as bytes, with a modification time.
 */
package com.ibm.team.jfs.contentcache.service;

import java.io.InputStream;
import java.sql.Timestamp;

public interface IStaticContentItem {

    public abstract String getContent();
    
    public abstract InputStream getInputStream();
    
    public abstract Timestamp getLastModified();
}
