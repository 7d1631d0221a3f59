/*
 * Stand-in for the host server: the base class of a service component. The host (Host) hands it
 * its settings and the services it asks for, then calls activate().
 */
package com.ibm.team.repository.service;

import java.util.Map;

import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.impl.ContributorHandleImpl;
import com.ibm.team.repository.service.internal.TeamServiceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractService {

    Host host;

    protected void activate() {
    }

    protected void deactivate() {
    }

    public <T> T getService(Class<T> serviceClass) {
        return host.get(serviceClass);
    }

    public Log getLog() {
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

    /** The public URL of the repository, ending in "/" (setting server.public.uri.root). */
    public String getPublicRepositoryURL() {
        return host.getSettings().get(Host.PUBLIC_URI_ROOT);
    }

    /** The context root of the repository, the path of its public URL, ending in "/". */
    public String getRepositoryContextRoot() {
        return java.net.URI.create(getPublicRepositoryURL()).getPath();
    }

    /** The user of the request the current thread serves, or null when no one signed in. */
    public IContributorHandle getAuthenticatedContributor() {
        UUID id = TeamServiceContext.getCurrent().getContributorUUID();
        return id == null ? null : new ContributorHandleImpl(id);
    }
}
