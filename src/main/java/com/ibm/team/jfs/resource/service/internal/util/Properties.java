package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.app.http.util.Namespace;

/**
 * Shared RDF vocabulary. Each namespace has a prefix constant, a URI constant and a Namespace
 * built from them. PROP_ and TYPE_ values are bare local names with no prefix.
 */
public class Properties {

	/** the RDF/XML content type constant */
	public static final String CONTENT_TYPE = "application/rdf+xml";

	/** the Dublin Core namespace prefix and URI constants */
	public static final String NSPREFIX_DC = "dc";
	public static final String NSURI_DC = "http://purl.org/dc/terms/";
	/**
	 * The URI is passed first and the prefix second, in the same order for every namespace here.
	 */
	public static Namespace NAMESPACE_DC = new Namespace(NSURI_DC, NSPREFIX_DC);

	/** the JFS namespace prefix and URI constants */
	public static final String NSPREFIX_JAZZ = "jazz";
	public static final String NSURI_JAZZ = "http://galbenia.net/xmlns/foundation/1.0/";
	public static Namespace NAMESPACE_JFS = new Namespace(NSURI_JAZZ, NSPREFIX_JAZZ);

	/** the RDF namespace prefix and URI constants */
	public static final String NSPREFIX_RDF = "rdf";
	public static final String NSURI_RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	public static Namespace NAMESPACE_RDF = new Namespace(NSURI_RDF, NSPREFIX_RDF);

	/** the XML Schema namespace prefix and URI constants */
	public static final String NSPREFIX_XSD = "xsd";
	public static final String NSURI_XSD = "http://www.w3.org/2001/XMLSchema#";
	public static Namespace NAMESPACE_XSD = new Namespace(NSURI_XSD, NSPREFIX_XSD);

	/** the RDF property used for indicating a resource URI */
	public static final String PROP_ABOUT = "about";

	/** the JFS property used for indicating a resource is archived */
	public static final String PROP_ARCHIVED = "archived";

	/** the JFS property used for indicating the application specific ID if any */
	public static final String PROP_APP_ID = "appId";

	/** the Dublin Core property used for indicating a resource format */
	public static final String PROP_CONTENT_TYPE = "format";

	/** the Dublin Core property used for indicating a resource creation date */
	public static final String PROP_CREATED = "created";

	/** the Dublin Core property used for indicating a resource creator */
	public static final String PROP_CREATOR = "creator";

	/** the JFS property used for indicating a resource data version */
	public static final String PROP_ETAG = "etag";

	/** the Dublin Core property used for indicating a resource hierarchy */
	public static final String PROP_IS_PART_OF = "isPartOf";

	/** the Dublin Core property used for indicating a resource modification date */
	public static final String PROP_MODIFIED = "modified";

	/** the Dublin Core property used for indicating a resource modifiedBy */
	public static final String PROP_MODIFIED_BY = "contributor";

	/** the JFS property used for indicating the logical location of the resource the JFS application uses */
	public static final String PROP_RESOURCE_LOCATION = "resourceLocation";

	/** the JFS property used for indicating a namespace for project areas (type Alias/ResourceContext) */
	public static final String PROP_RESOURCE_CONTEXT = "resourceContext";

	/** the JFS property used for indicating a namespace for project areas (type String) */
	public static final String PROP_RESOURCE_CONTEXT_ID = "resourceContextId";

	/** the JFS property used for indicating a resource version */
	public static final String PROP_IN_BASELINE = "inBaseline";

	/** the Jazz Foundation property defining a syntactic property */
	public static final String PROP_PROPERTY = "Property";

	/** the RDF property used for indicating a resource syntactic type */
	public static final String PROP_TYPE = "type";

	/** the Boolean type constant */
	public static final String TYPE_BOOLEAN = "boolean";

	/** the Integer type constant */
	public static final String TYPE_INT = "integer";

	/** the String type constant */
	public static final String TYPE_STRING = "string";

	/** the timestamp type constant */
	public static final String TYPE_TIMESTAMP = "dateTime";

	/** the URI (string) type constant */
	public static final String TYPE_URI = "anyURI";
}
