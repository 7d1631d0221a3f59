package com.ibm.team.jfs.internal.http;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ordered list of parsed types, such as the entries of an Accept header. Duplicates and
 * insertion order are kept.
 */
public class ContentTypeList extends ArrayList<ContentType> {

	private static final long serialVersionUID = 1L;

	/**
     * Add a new ContentType parsed from the string passed to this method.
     * 
     * @param type
     */
    public void addContentType(String type) throws ContentType.ContentTypeFormatException {
        // If parsing throws, nothing is added.
        add( new ContentType(type) );
    }
    
    /**
     * Checks to see if the input content type "matches" any of the ContentType's contained
     * listed types. If any of the ContentType's matches, the input type is considered a match.
     * <p>Note: parameters are ignored. If you need them considered, use matchesStrict().</p>
     * 
     * @param ct the input type to check
     * @return true if input ct is matched by this list's listed types, false otherwise
     * 
     * @see #matchesStrict(ContentType)
     * @see ContentType#matches(ContentType)
     * @see ContentType#matchesStrict(ContentType)
     */
    public boolean matches(ContentType ct) {
        Iterator<ContentType> types = this.iterator();
        ContentType type;
        while ( types.hasNext() ) {
            type = types.next();
            // ct is the receiver here, so the format rules of matches apply from ct's side. An
            // empty list never matches.
            if ( ct.matches(type) ) {
                return true;
            }
        }
        return false;
    }   
    
    /**
     * Checks to see if the input content type "matches" (strictly) any of the ContentType's 
     * contained listed types.
     * 
     * @param ct the input type to check
     * @return true if input ct is strictly matched by this list's listed types, false otherwise
     * 
     * @see #matches(ContentType)
     * @see ContentType#matches(ContentType)
     * @see ContentType#matchesStrict(ContentType)
     */
    public boolean matchesStrict(ContentType ct) {
        Iterator<ContentType> types = this.iterator();
        ContentType type;
        while ( types.hasNext() ) {
            type = types.next();
            // Here the listed type is the receiver, so each of its parameters must appear on ct
            // with the same value.
            if ( type.matchesStrict(ct) ) {
                return true;
            }
        }
        return false;
    }   

    /**
     * Override of toString. The returned value will be a properly formatted content type list.
     * If a ContentType in this List does not have valid settings an error will be thrown.
     * 
     * @return comma separated list of the content types
     */
    public String toString() {
        // Entries are joined with ", ", and an empty list gives "". Each entry's toString
        // validates, so one invalid entry makes the whole call throw.
        StringBuffer buffer = new StringBuffer();
        Iterator<ContentType> types = this.iterator();
        ContentType ct;
        String type;
        while ( types.hasNext() ) {
            ct = types.next();
            type = ct.toString();
            if ( buffer.length() > 0 )
                buffer.append(", ");
            buffer.append(type);
        }
        return buffer.toString();
    }

    
}
