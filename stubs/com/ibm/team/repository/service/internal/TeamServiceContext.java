/*
 * Stand-in for the host server: the context of the request that the current thread serves. Each
 * thread has one.
 */
package com.ibm.team.repository.service.internal;

public class TeamServiceContext {

    private static final ThreadLocal<TeamServiceContext> CURRENT = ThreadLocal.withInitial(TeamServiceContext::new);

    private String contentEncoding;

    public static TeamServiceContext getCurrent() {
        return CURRENT.get();
    }

    /** The content encoding of the request, or null when it names none. */
    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }
}
