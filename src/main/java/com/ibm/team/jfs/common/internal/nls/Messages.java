package com.ibm.team.jfs.common.internal.nls;

import com.ibm.team.repository.service.ClientMessages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.team.jfs.common.internal.nls.messages"; //$NON-NLS-1$

    /**
     * The bundle is loaded when the class initializes, so a missing bundle fails class loading
     * rather than each lookup.
     */
    private static final ResourceBundle RESOURCE_BUNDLE =
            ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Get a string from the resource bundle, refer to ClientMessages documentation
     * for details.
     * 
     * @param key the message key
     * @return the localized string
     */
    public static String getClientString(String key) {
        return ClientMessages.getString(Messages.class, BUNDLE_NAME, key);
    }

    /**
     * A missing key does not throw. The key is returned wrapped in exclamation marks, e.g. "Foo"
     * gives "!Foo!", so the gap shows in the output.
     */
    public static String getServerString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return "!" + key + "!";
        }
    }

}
