/*
 * Stand-in for the host server: messages for clients, read from a bundle of the owner's class
 * loader in the default locale. A missing key gives the key between exclamation marks.
 */
package com.ibm.team.repository.service;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ClientMessages {

    private ClientMessages() {
    }

    public static String getString(Class<?> owner, String bundleName, String key) {
        try {
            return ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), owner.getClassLoader()).getString(key);
        } catch (MissingResourceException e) {
            return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
