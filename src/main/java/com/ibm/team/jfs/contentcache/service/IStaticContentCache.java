/*
 * Looks up named static content items per component, optionally per language, and fills templates
 * from their text using an argument map; lookups and formatting may fail with IOException.
 */
package com.ibm.team.jfs.contentcache.service;

import java.io.IOException;
import java.util.Map;

public interface IStaticContentCache {
    public String format(String componentId, String contentItemName, Map<String, String> args) throws IOException;

    public String formatLocalized(String componentId, String languageCode, String contentItemName, Map<String, String> args) throws IOException;
    
    public IStaticContentItem getContentItem(String componentId, String contentItemName) throws IOException;
 
    public IStaticContentItem getContentItemLocalized(String componentId, String languageCode, String contentItemName) throws IOException;
}
