/*
 * Builds unchecked exceptions for rejected cache and item keys, covering a null item key or a key
 * over its length limit from ICacheService. The static factories format the message and return the
 * exception without throwing it, so the caller must throw it.
 */
package com.ibm.team.jfs.cache.service;

/**
 * Because it extends IllegalArgumentException, handlers for that type or RuntimeException also
 * catch these.
 */
public class CacheKeyException extends IllegalArgumentException {
	
	public CacheKeyException(String msg) {		
		super(msg);
	}
	
	private static final long serialVersionUID = 1L;

	private static final String ITEM_KEY_NULL = "Item key may not be null"; //$NON-NLS-1$
	
	/**
	 * %s receives the offending key and %d the length limit.
	 */
	private static final String CACHE_KEY_TOO_LONG = "Cache key %s too long (greater than %d)";
	private static final String ITEM_KEY_TOO_LONG = "Item key %s too long (greater than %d)";
	
	public static CacheKeyException CacheKeyTooLong(String key) {
		// Cache keys are reported against MAX_CACHE_KEY_LEN, unlike item keys.
		return new CacheKeyException(String.format(CACHE_KEY_TOO_LONG, key, ICacheService.MAX_CACHE_KEY_LEN));
	}

	public static CacheKeyException ItemKeyNull() {
		return new CacheKeyException(ITEM_KEY_NULL);
	}

	public static CacheKeyException ItemKeyTooLong(String key) {
		// Item keys are reported against MAX_ITEM_KEY_LEN.
		return new CacheKeyException(String.format(ITEM_KEY_TOO_LONG, key, ICacheService.MAX_ITEM_KEY_LEN));
	}
}
