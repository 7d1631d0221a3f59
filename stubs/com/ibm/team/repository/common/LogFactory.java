/*
 * Stand-in for the host server: the logs of the server, by name.
 */
package com.ibm.team.repository.common;

import org.apache.commons.logging.Log;

public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(String name) {
        return org.apache.commons.logging.LogFactory.getLog(name);
    }
}
