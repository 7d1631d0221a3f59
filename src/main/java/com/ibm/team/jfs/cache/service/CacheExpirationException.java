package com.ibm.team.jfs.cache.service;

import java.sql.Date;

/**
 * An {@link IllegalArgumentException} thrown when users attempt to pass an invalid timeout to
 * {@link ICacheService#updateWithExpiration(String, String, Object, java.sql.Date)}
 * {@link ICacheService#setWithExpiration(String, String, Object, java.sql.Date)}.
 * 
 */
public class CacheExpirationException extends IllegalArgumentException
{
    /**
     * Only exceptions built with a Date go through the formats below, which fill %s from
     * expiration.toString(), so passing null to those factories throws NullPointerException
     * instead; use ExpirationNull() for the null case.
     */
    private static final long serialVersionUID = 1L;
    private static final String EXPIRE_NULL = "Expiration value may not be null";
    private static final String EXPIRE_BEFORE_NOW = "Expiration value is in the past (%s)";
    private static final String EXPIRE_TOO_LONG = "Expiration value is too far into the future (%s)";


    /**
     * Public, so callers can also supply their own message; the static factories cover null, past
     * and too-distant expirations.
     */
    public CacheExpirationException(String msg)
    {
        super(msg);
    }
    
    /**
     * Create a new {@link CacheExpirationException} with message indicating that an expiration value was in the past.
     * 
     * @param expiration the invalid expiration value
     */
    public static CacheExpirationException ExpirationBeforeNow(Date expiration)
    {
        return new CacheExpirationException(String.format(EXPIRE_BEFORE_NOW, expiration.toString()));
    }    
    
    
    /**
     * Create new {@link CacheExpirationException} with message indicating that an expiration value was <code>null</code>
     */
    public static CacheExpirationException ExpirationNull()
    {
        return new CacheExpirationException(EXPIRE_NULL);
    }
    
    /**
     * Create a new {@link CacheExpirationException} with message indicating that an expiration value was too long.
     * 
     * @param expiration the invalid expiration value
     */
    public static CacheExpirationException ExpirationTooLong(Date expiration)
    {
        return new CacheExpirationException(String.format(EXPIRE_TOO_LONG, expiration.toString()));
    }

}
