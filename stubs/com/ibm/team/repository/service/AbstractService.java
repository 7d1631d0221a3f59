/*
 * Stand-in for the host server: the base class of a service component. The host (Host) hands it
 * its settings and the services it asks for, then calls activate().
 */
package com.ibm.team.repository.service;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractService {

    Host host;

    protected void activate() {
    }

    protected void deactivate() {
    }

    @SuppressWarnings("unchecked")
    protected <T> T getService(Class<T> serviceClass) {
        return (T) host.getService(serviceClass);
    }

    protected Log getLog() {
        return LogFactory.getLog(getClass());
    }

    protected Map<String, String> getConfigProperties() {
        return host.getSettings();
    }

    protected String getStringConfigProperty(String name) {
        String value = getConfigProperties().get(name);
        return value == null ? null : value.trim();
    }

    protected Long getLongConfigProperty(String name) {
        String value = getStringConfigProperty(name);
        return value == null ? null : Long.valueOf(value);
    }

    protected Integer getIntegerConfigProperty(String name) {
        String value = getStringConfigProperty(name);
        return value == null ? null : Integer.valueOf(value);
    }

    protected boolean getBooleanConfigProperty(String name) {
        return Boolean.parseBoolean(getStringConfigProperty(name));
    }
}
