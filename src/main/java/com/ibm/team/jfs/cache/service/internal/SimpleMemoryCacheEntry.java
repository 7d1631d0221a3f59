package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICachedItem;

import java.lang.ref.SoftReference;
import java.sql.Date;

// Maintains a soft reference to the underlying data along with a degree of "sticky" knowledge about the underlying data.
// Examples of "sticky" knowledge would be if the data inherits from ICachedItem and thus, comes with timeout data.
class SimpleMemoryCacheEntry {

    private SoftReference<Object> reference = null;
    /**
     * Holding an ICachedItem strongly here stops its soft reference from being cleared while this
     * entry exists.
     */
    private Object stickyReference = null;
    private Date expiration = null;

    public SimpleMemoryCacheEntry(Object item, Date expiration) {
        if (item != null) {
            reference = new SoftReference<Object>(item);
            if (item instanceof ICachedItem) {
                stickyReference  = item;
            }
        }
        this.expiration = expiration;
    }

    public Object get() {
        if (reference == null) {
            // A null item yields null.
            return reference;
        }
        
        return reference.get();
    }

    public boolean hasExpired() {
        Date now = new Date(System.currentTimeMillis());
        // Expiration must be non-null. An entry whose expiration equals now has not yet expired.
        return now.after(expiration);
    }
    
    public void set(Object item) {
        if (item != null) {
            reference = new SoftReference<Object>(item);
            if (item instanceof ICachedItem) {
                stickyReference = item;
            } else {
                stickyReference = null;
            }
        } else {
            reference = null;
            stickyReference = null;
        }
    }

    public void setExpiration(Date expiration) {
            this.expiration = expiration;
    }

    public boolean wasCollected() {
        // see if soft reference has been obliterated
        if (reference != null && reference.get() == null) {
            return true;
        }
        
        return false;
    }

    public boolean willExpireBy(Date by) {
        // Strictly after: an expiration equal to by does not count.
        return by.after(this.expiration);
    }
}
