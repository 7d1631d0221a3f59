package com.ibm.team.jfs.internal.http;

/**
 * Contains a number of IANA registered content types combinations defined as
 * static values.  These values are not intended to be the full complete set
 * of all possible types, but instead those most common, or most commonly used
 * with the Jazz REST API.
 */
public class ContentTypes {

    /**
     * Derived values are computed once at class initialization. Assigning a base field later does
     * not update them.
     */
    public static String CT_ANY = "*";
    public static String CT_ANY_ANY = ContentTypes.CT_ANY + ContentType.SLASH + ContentTypes.CT_ANY;

    public static String CT_PLAIN = "plain";
    public static String CT_XML = "xml";
    public static String CT_JSON = "json";
    public static String CT_NTRIPLES = "ntriples";
    public static String CT_SPARQL_QUERY = "sparql-query";
    
    /**
     * CT_TEXT and CT_APP end in "/" and are prefixes, not complete types. "text/" alone does not
     * parse.
     */
    public static String CT_TEXT = "text" + ContentType.SLASH;
    public static String CT_TEXT_PLAIN = ContentTypes.CT_TEXT + ContentTypes.CT_PLAIN;
    public static String CT_TEXT_XML = ContentTypes.CT_TEXT + ContentTypes.CT_XML;
    public static String CT_TEXT_JSON = ContentTypes.CT_TEXT + ContentTypes.CT_JSON;
    public static String CT_TEXT_HTML = ContentTypes.CT_TEXT + "html";
    public static String CT_TEXT_TURTLE = ContentTypes.CT_TEXT + "turtle";
    public static String CT_TEXT_ANY = ContentTypes.CT_TEXT + ContentTypes.CT_ANY;

    public static String CT_APP = "application" + ContentType.SLASH;
    public static String CT_APP_XML = ContentTypes.CT_APP + ContentTypes.CT_XML;
    public static String CT_APP_JSON = ContentTypes.CT_APP + ContentTypes.CT_JSON;
    /**
     * Parses as major "application", minor "atom", format "xml".
     */
    public static String CT_APP_ATOM = ContentTypes.CT_APP + "atom+xml";
    /**
     * ";type=feed" parses as a parameter, which matters only for strict matching.
     */
    public static String CT_APP_ATOM_FEED = ContentTypes.CT_APP + "atom+xml;type=feed";
    public static String CT_APP_ATOM_ENTRY = ContentTypes.CT_APP + "atom+xml;type=entry";
    public static String CT_APP_ANY = ContentTypes.CT_APP + ContentTypes.CT_ANY;
    public static String CT_APP_RDF_XML = ContentTypes.CT_APP + "rdf+xml";
    public static String CT_APP_NTRIPLES = ContentTypes.CT_APP + "ntriples";
    public static String CT_APP_TURTLE = ContentTypes.CT_APP + "x-turtle";
    public static String CT_APP_INDEXER = ContentTypes.CT_APP + "net.galbenia.foundation.indexer";
    public static String CT_APP_SPARQL_QUERY = ContentTypes.CT_APP + ContentTypes.CT_SPARQL_QUERY;
    public static String CT_APP_SPARQL_RESULTS = ContentTypes.CT_APP + "sparql-results+xml";

    public static String CT_APP_OCTET_STREAM = ContentTypes.CT_APP + "octet-stream";
    
    /**
     * Checks to see if the argument input specificContentType matches any of the content types
     * listed in the acceptable content types (supported).
     * 
     * Example:
     *  if ( isContentTypeMatch( [request accept header], ContentTypes.CT_APP_XML ) { 
     *    ... convert response to xml ...
     *  }
     *   
     * @param specificContentType
     * @param supportedContentTypes
     * @return true if specificContentType matches, false otherwise
     */
    public static boolean isContentTypeMatch(String specificContentType, String supportedContentTypes) {
        // A parse failure in either argument throws ContentTypeFormatException instead of
        // returning false. The specific type is the receiver of each match.
        ContentTypeList supported = parse(supportedContentTypes);
        ContentType specific = new ContentType(specificContentType);
        return supported.matches(specific);
    }
    
    /**
     * Checks to see if the argument input specificContentType strictly matches one of the
     * listed acceptable content types (supported). Note, the specificContentType does not
     * necessarily need to meet all the requirements (parameters) of the supported; it may
     * have additional parameters which are ignored.
     * 
     * Example:
     *  if ( isStrictContentTypeMatch( [request accept header], ContentTypes.CT_APP_ATOM_FEED ) { 
     *    ... convert response to atom ...
     *  }
     * 
     * Example:
     *  if ( isStrictContentTypeMatch( "text/xml", "text/xml; charset=utf-8" ) {
     *    ...
     *  }
     *  
     * @param specificContentType
     * @param supportedContentTypes
     * @return true if specificContentType matches, false otherwise
     */
    public static boolean isStrictContentTypeMatch(String specificContentType, String supportedContentTypes) {
        // A supported entry's parameters must all appear on the specific type. ("text/xml",
        // "text/xml; charset=utf-8") is false, while ("text/xml; charset=utf-8", "text/xml") is
        // true.
        ContentTypeList supported = parse(supportedContentTypes);
        ContentType specific = new ContentType(specificContentType);
        return supported.matchesStrict(specific);
    }
    
    /**
     * Parses the input string containing a list of acceptable content types and
     * returns a corresponding ContentTypeList. The comma separated input string
     * should correspond to HTTP Accept Header formatting rules.
     * 
     * @param types
     * @return new ContentTypeList
     */
    private static ContentTypeList parse(String types) {
        // Splits on every comma, so a comma inside a parameter value breaks the entry. Empty input
        // or a leading comma gives an empty entry, which throws.
        String[] actual = types.split(ContentType.COMMA);
        ContentTypeList list = new ContentTypeList();
        for ( int i=0; i<actual.length; i++ ) {
            String type = actual[i].trim();
            list.addContentType(type);
        }
        return list;
    }
    
    /**
     * Returns false for null, unparseable or invalid input. Only ContentTypeFormatException is
     * caught.
     */
    public static final boolean validateContentType(String contentType) {
    	if (contentType != null) {
	    	try {
				ContentType ct = new ContentType(contentType);
		    	ct.validate();
			} catch (ContentType.ContentTypeFormatException e) {
				return false;
			}
			return true;
    	}
    	return false;
    }
    
}
