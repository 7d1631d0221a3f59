/*
 * Stand-in for the host server: the repository properties, read and written in a transaction: the same map that the persistent mapping service uses.
 */
package com.ibm.team.repository.service.internal.rdb;

import java.util.Map;

import com.ibm.team.repository.service.internal.Repository;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;

public class RepoProperties {

    private final Map<String, String> store;

    /** The properties of the repository whose transaction holds the connection. */
    public RepoProperties(RepositoryQueryRewriter rewriter, Object connection) {
        this.store = ((Repository) connection).getProperties();
    }

    public boolean containsKey(String key) {
        return store.containsKey(key);
    }

    public String get(String key) {
        return store.get(key);
    }

    public void put(String key, String value) {
        store.put(key, value);
    }

    public void remove(String key) {
        store.remove(key);
    }
}
