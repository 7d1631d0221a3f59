/*
 * Serves files stored under a static-content folder inside OSGi bundles, where the component id is
 * used as the bundle's symbolic name, and keeps their bytes in the shared ICacheService.
 * getContentItemLocalized builds a cache key and, on a miss, loads the file through find and
 * getContentsFromFile, then stores the result. formatLocalized takes an item's text and
 * substitutes {{name}} placeholders from an argument map. The unlocalized methods pass a null
 * language code, which find treats as a plain bundle lookup.
 */
package com.ibm.team.jfs.contentcache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.contentcache.service.IStaticContentCache;
import com.ibm.team.jfs.contentcache.service.IStaticContentItem;
import com.ibm.team.repository.service.AbstractService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class StaticContentCacheService extends AbstractService implements IStaticContentCache {
    
    private static final String  CONTENT_FOLDER_NAME = "static-content";
    private static final String  CONTENT_FOLDER_SEP = "/";
    /**
     * Eclipse FileLocator replaces this path segment with the value mapped to it in the
     * substitution map passed to find.
     */
    private static final String  LANGUAGE_VARIABLE = "$nl$";
    /**
     * Null marks "no language"; the code compares against it with ==.
     */
    private static final String  LANGUAGE_CODE_UNKNOWN = null;
    private static final String  CACHE_KEY = StaticContentCacheService.class.getSimpleName();
    /**
     * Matches {{ key }} with optional whitespace inside the braces; group 1 is the key, so "{{
     * title }}" gives "title".
     */
    private static final Pattern TEMPLATE_VARIABLE_PATTERN = Pattern.compile("\\{\\{\\s*(\\S+?)\\s*\\}\\}");
    
    /**
     * Shared by every caller of this service instance and held for the whole lookup, including
     * file reading, so loads of different items also wait on each other.
     */
    private Object contentCacheLock = new Object();
    
    /**
     * Returns null when the bundle is not installed or the path is not found in it. With a
     * language, "nl/<language>/<path>" is looked up first, then the path itself.
     */
    private URL find(String bundleSymbolicName, IPath path, String languageCode) {
        Bundle bundle = Platform.getBundle(bundleSymbolicName);
        if ( bundle == null ) {
            return null;
        }
        if ( languageCode == LANGUAGE_CODE_UNKNOWN ) {
            return FileLocator.find(bundle, path, null);
        }
        return FileLocator.find(bundle, new Path(LANGUAGE_VARIABLE).append(path), Collections.singletonMap(LANGUAGE_VARIABLE, languageCode));
    }

    @Override 
    public String format(String componentId, String contentItemName, Map<String, String> args) throws IOException {
        return formatLocalized(componentId, LANGUAGE_CODE_UNKNOWN, contentItemName, args);
    }
    
    @Override
    public String formatLocalized(String componentId, String languageCode, String contentItemName, Map<String, String> args) throws IOException {
        // A missing item throws FileNotFoundException before any formatting happens.
        IStaticContentItem content = this.getContentItemLocalized(componentId, languageCode, contentItemName);
        String template = content.getContent();
        StringBuffer buffer = new StringBuffer();
        int lastMatchEnd = 0;
        Matcher matcher = TEMPLATE_VARIABLE_PATTERN.matcher(template);
        // Copies the text between placeholders and replaces each placeholder with its argument, or
        // with nothing when the key is absent: "Hello {{who}}!" with who=World gives "Hello
        // World!", and with an empty map gives "Hello !". Substituted values are not scanned
        // again.
        while (matcher.find()) {
            buffer.append(template.substring(lastMatchEnd, matcher.start()));
            String key = matcher.group(1);
            if (args.containsKey(key)) {
                buffer.append(args.get(key));
            }
            lastMatchEnd = matcher.end();
        }
        // Appends the tail after the last placeholder, or the whole template when nothing matched.
        buffer.append(template.substring(lastMatchEnd));
        return buffer.toString();
    }
    
    @Override
    public IStaticContentItem getContentItem(String componentId, 
                                             String contentItemName) throws IOException {
        return getContentItemLocalized(componentId, LANGUAGE_CODE_UNKNOWN, contentItemName);
    }
    
    @Override
    public IStaticContentItem getContentItemLocalized(String componentId, 
                                                      String languageCode, 
                                                      String contentItemName) throws IOException {
        String qualifiedName = null;
        // The key includes the language, as in "comp/page.html" without one versus
        // "comp/fr/page.html" for fr, so each language gets its own cache entry.
        if ( languageCode == LANGUAGE_CODE_UNKNOWN )
            qualifiedName = componentId + CONTENT_FOLDER_SEP + contentItemName;
        else
            qualifiedName = componentId + CONTENT_FOLDER_SEP + languageCode + CONTENT_FOLDER_SEP + contentItemName;

        CachedContentItem contentItem = null;
        // Not ideal, but prevents multiple threads from getting the content at the same time
        ICacheService cacheService = getService(ICacheService.class);
        synchronized(contentCacheLock) {
            // Entries live in a cache region named after this class and hold CachedContentItem
            // instances, hence the cast.
            contentItem = (CachedContentItem) cacheService.get(
                    CACHE_KEY,
                    qualifiedName);
            if ( contentItem == null ) {
                // Looks in the component's bundle under "static-content/<item name>", e.g.
                // "static-content/page.html", first under "nl/<language>/" when a language is given.
                URL fileURL = find(componentId, new Path(CONTENT_FOLDER_NAME + CONTENT_FOLDER_SEP + contentItemName), languageCode);
                if ( fileURL == null ) {
                    // A missing bundle and a missing file both end here, reported with the cache
                    // key.
                    throw new FileNotFoundException(qualifiedName);
                }
                ByteArrayOutputStream stream = getContentsFromFile(fileURL);
                contentItem = new CachedContentItem(fileURL, stream);
                // URLConnection reports 0 when the modification time is unknown.
                contentItem.setModified(fileURL.openConnection().getLastModified());
                // Later calls get this same instance back for as long as the cache holds it.
                cacheService.set(CACHE_KEY, qualifiedName, contentItem);
            }
        }

        return contentItem;
    }
    
    private final ByteArrayOutputStream getContentsFromFile(URL fileURL) {
        
        // Reads the whole resource into memory in 8 KB chunks.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
        byte[] bytes = new byte[8192];

        try {
            InputStream stream = fileURL.openStream();
            try {
              for (int ch = stream.read(bytes); ch != -1; ch = stream.read(bytes)) {
                buffer.write(bytes, 0, ch);
              }
              return buffer;
            } finally {
                // Closes the stream whether reading succeeds or fails.
                stream.close();
            }
        } catch(IOException e) {
            // Read failures become unchecked exceptions, so they leave getContentItemLocalized as
            // RuntimeException rather than IOException.
            throw new RuntimeException(e);
        }
    }
}
