package com.ibm.team.jfs.internal.http;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for reading and writing simple content type definitions for purposes of
 * specifying the type of a resource in a HTTP Content-Type header or for a list of
 * acceptable content types in an HTTP Accept header. The most basic form of a
 * content type is "type/subtype", utilizing MIME type conventions. In addition to that
 * basic form, we define a extended form "type/subtype+suffix" allowing for a suffix
 * to be added to a type to note variations from the common data format of the type.
 * In addition any number of additional attribute/value pairs can be specified in any
 * content type.
 */
public class ContentType {

    public class ContentTypeFormatException extends RuntimeException {
		private static final long serialVersionUID = -5112762766966323667L;

		public ContentTypeFormatException(String message) {
            super(message);
        }
    }
    
    /**
     * A token is Unicode letters, digits, '-' and '.'. It has no '+', so "atom+xml" splits into
     * minor "atom" and format "xml".
     */
    private static final String typeMatch =
        "[\\p{L}\\-\\.\\d]+";
    /**
     * Anchored only at the start and used with find, so text after a valid prefix is ignored.
     * Group 3 keeps its leading '+'.
     */
    private static final String ctExpression =
        "^("+typeMatch+"|\\*)/("+typeMatch+"|\\*)(\\+"+typeMatch+")?";
    private static final Pattern ctPattern = Pattern.compile(ctExpression);
    /**
     * Name and value must both be tokens, so a quoted value or one with other characters, such as
     * '/', is skipped without error.
     */
    private static final String paramExpression =
        "^("+typeMatch+")\\s*=\\s*("+typeMatch+")";
    private static final Pattern paramPattern = Pattern.compile(paramExpression);
    
    public static final String EMPTY = "";
    public static final String WILDCARD = "*";
    public static final String SLASH = "/";
    public static final String PLUS = "+";
    public static final String COMMA = ",";
    public static final String SEMICOLON = ";";
    
    /**
     * Defaults are wildcard major and minor and an empty format. The two-argument constructor
     * keeps the format empty.
     */
    private String major = WILDCARD;
    private String minor = WILDCARD;
    private Map<String, String> parameters;
    private String format = EMPTY;
    
    /**
     * Create a content type with the input complex type content
     * 
     * @param type
     */
    public ContentType(String type) throws ContentTypeFormatException {
        this.parameters = new HashMap<String, String>();
        parse(type);
    }
    
    /**
     * Create a content type with just major and minor components
     * 
     * @param major
     * @param minor
     */
    public ContentType(String major, String minor) {
        parameters = new HashMap<String, String>();
        this.major = major;
        this.minor = minor;
    }
 
    /**
     * Create a content type with major, minor and format parts.
     * 
     * @param major
     * @param minor
     * @param format
     */
    public ContentType(String major, String minor, String format) {
        parameters = new HashMap<String, String>();
        this.major = major;
        this.minor = minor;
        this.format = format;
    }
    
    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    /**
     * Compares major, minor and format only; parameters are ignored. This is an overload, not
     * Object.equals, so hash-based collections do not use it.
     */
    public boolean equals(ContentType ct) {
        if (ct.getMajor().equals(this.major) &&
            ct.getMinor().equals(this.minor) &&
            ct.getFormat().equals(this.format)) {
            return true;
        }
        return false;
    }
    
    /**
     * An unparseable argument throws ContentTypeFormatException rather than returning false.
     */
    public boolean equals(String ct) {
        return this.equals(new ContentType(ct));
    }
    
    public String getFormat() {
        return this.format;
    }
    
    public String getMajor() {
        return this.major;
    }

    public String getMinor() {
        return this.minor;
    }
    
    /**
     * Returns the live map, so changes to it change this instance.
     */
    public Map<String,String> getParameters() {
        return parameters;
    }
    
    /**
     * Determines if content type specified in the argument is considered a meeting this
     * type. A match may come about in four ways:
     * <OL>
     *     <li>Exact match</li>
     *     <li>This type matches a wildcard type arg</li>
     *     <li>This wildcard type matches the arg type</li>
     *     <li>Both types match to another type</li>
     * </OL>
     * <p>Note: parameters are not considered in matching. If you need that use matchesStrict.</p>
     * @param ct
     * @return true if content type specified in the arg matches
     */
    public boolean matches(ContentType ct) {
        // When only this type has a format, it passes if the argument's minor equals that format
        // or is the wildcard. When only the argument has one, it passes if this minor equals it
        // or is the wildcard.
        boolean formatMatch = true;
        
        // first check for a format match
        if ( format.equals(ct.format) ) {
            formatMatch = true;
        } else if ( !format.equals(EMPTY) && !ct.format.equals(EMPTY) ) {
            formatMatch = false;
        } else if ( !format.equals(EMPTY) && !format.equals(ct.minor) && !ct.minor.equals(WILDCARD) ) {
            formatMatch = false;
        } else if ( format.equals(EMPTY) && !ct.format.equals(minor) && !minor.equals(WILDCARD) ) {
            formatMatch = false;
        }
        if ( major.equals(ct.major) && minor.equals(ct.minor) ) {
            if ( formatMatch )
                return true;
            return false;
        } else if ( ( major.equals(WILDCARD) && minor.equals(WILDCARD) ) ||
                    ( ct.major.equals(WILDCARD) && ct.minor.equals(WILDCARD) ) ) {
            if ( formatMatch )
                return true;
            return false;
        } else if ( ( major.equals(WILDCARD) || ct.major.equals(WILDCARD) ) && minor.equals(ct.minor) ) {
            if ( formatMatch )
                return true;
            return false;
        } else if ( ( minor.equals(WILDCARD) || ct.minor.equals(WILDCARD) ) && major.equals(ct.major) ) {
            if ( formatMatch )
                return true;
            return false;
        } else {
            return false;
            
        }
    }

    /**
     * Determines if content type specified in the argument is considered a match
     * for this type
     * @param type
     * @return true if content type specified in the arg matches
     * 
     * @see #matches(ContentType)
     */
    public boolean matches(String type) {
        return matches(new ContentType(type));
    }
 
    /**
     * Determines if content type specified in the argument is considered a match
     * for this type and if so determines if any of the parameters passed to the
     * arg are present in this type.  If so, then the parameter values must match
     * as well or we consider the types to not match.
     * 
     * @param type
     * @return true if the types and the parameters of this type match
     */
    public boolean matchesStrict(ContentType type) {
        // Every parameter of this type must be present on the argument with an equal value.
        // Parameters only on the argument are ignored, and a type with no parameters passes as
        // soon as matches does.
        if ( matches(type) ) {
            if ( getParameters() == null || getParameters().isEmpty() ) {
                return true;
            }
            if ( getParameters() == null || type.getParameters() == null ) {
                return false;
            }
            for ( String key : getParameters().keySet() ) {
                if ( ! type.getParameters().containsKey(key) ) 
                    return false;
                String v1 = getParameters().get(key);
                String v2 = type.getParameters().get(key);
                // The reference check also covers both values being null.
                if ( v1 == v2 )
                    continue;
                if ( ( v1 == null ) || ( v2 == null ) )
                    return false;
                if ( v1.equals(v2) )
                    continue;
                return false;
            }
            return true;
        } 
        return false;
    }

    /**
     * Determines if the content type specified in the argument is considered a
     * match for this type.<br>
     * @param type
     * @return true if content types match.
     * 
     * @see #matchesStrict(ContentType)
     */
    public boolean matchesStrict(String type) {
        return matchesStrict(new ContentType(type));
    }

    
    /**
     * Parse the input string and re-initialize this ContentType with the
     * parsed components.  Any previous major, minor and format settings
     * are reset.  Old parameters are appended to with any new parameter found.
     * 
     * @param type
     */
    public void parse(String type) throws ContentTypeFormatException {
        String [] parts = type.split(SEMICOLON);
        String part = parts[0].trim();
        if ( part.equals(ContentTypes.CT_ANY)) {
            this.major = ContentTypes.CT_ANY;
            this.minor = ContentTypes.CT_ANY;
        } else {
            Matcher matcher = ctPattern.matcher(part);
            if (matcher.find()) {
                this.major = matcher.group(1);
                this.minor = matcher.group(2);
                // Format is only assigned when a "+suffix" is present; otherwise its current value
                // is kept.
                if (matcher.group(3) != null && matcher.group(3).startsWith(PLUS)) {
                    this.format = matcher.group(3).substring(1);
                }
            } else {
                throw new ContentTypeFormatException("specified type '" + type + "' does not parse as a content type.");
            }
        }
        for (int i = 1; i < parts.length; i++) {
            Matcher params = paramPattern.matcher(parts[i].trim());
            while (params.find()) {
                String name = params.group(1); 
                String value = params.group(2);
                // Parameters are added to the existing map. A repeated name keeps the last value.
                parameters.put(name, value);
            }
        }
    }
    
    public void removeParameter(String name) {
        parameters.remove(name);
    }
    
    public void setFormat(String format) {
        // The asserts here only run with assertions enabled; otherwise null is stored.
        assert(format != null);
        this.format = format;
    }

    public void setMajor(String major) {
        assert(major != null);
        this.major = major;
    }

    public void setMinor(String minor) {
        assert(minor != null);
        this.minor = minor;
    }
    
    /**
     * Assigns new parameters, replacing any previously assigned parameters
     * 
     * @param parameters
     */
    public void setParameters(Map<String, String> parameters) {
        assert(parameters != null);
        // Stores the given map itself, so later changes by the caller show up here.
        this.parameters = parameters;
    }
    
    /**
     * Override of toString. The returned value will be a properly formatted content type.
     * If this instance does not have valid settings for major, minor and format
     * an error will be thrown.
     * @return string representation of this ContentType
     */
    public String toString() throws ContentTypeFormatException {
        // Validates first, so invalid parts throw. "q" is always written first, and the other
        // parameters follow in map order, e.g. "text/html;q=0.8;level=1".
        validate();
        StringBuffer buffer = new StringBuffer();
        buffer.append(major + SLASH + minor);
        if ( format.length() > 0 ) 
            buffer.append(PLUS + format);
        if ( parameters.containsKey("q")) {
            buffer.append(";q=" + parameters.get("q"));
        }
        Iterator<String> names = parameters.keySet().iterator();
        String name;
        while ( names.hasNext() ) {
            name = names.next();
            if ( name.equals("q") ) {
                continue;
            } else {
                buffer.append(SEMICOLON + name + "=" + parameters.get(name));
            }
        }
        return buffer.toString();
    }
    
    /**
     * Validates contents of this ContentType are all correctly and completely set
     * to construct a valid well formatted type. It will throw an exception if it
     * found a problem.
     */
    public void validate() throws ContentTypeFormatException {
        // An empty major or minor alone still fails below, because a token needs at least one
        // character. The format may be empty. Parameters are not checked. String.matches tests the
        // whole string, unlike the prefix match in parse.
        if ( major.length() == 0 && minor.length() == 0 ) 
            throw new ContentTypeFormatException("no major-type or minor-type specified");
        if ( ( ! major.equals(WILDCARD) ) && ( major.matches(typeMatch) == false ) )
            throw new ContentTypeFormatException("Invalid characters in major: " + major);
        if ( ( ! minor.equals(WILDCARD) ) && ( minor.matches(typeMatch) == false ) )
            throw new ContentTypeFormatException("Invalid characters in minor: " + minor);
        if ( ( ! format.equals(EMPTY) ) && ( format.matches(typeMatch) == false ) )
            throw new ContentTypeFormatException("Invalid characters in format: " + format);
    }
}
