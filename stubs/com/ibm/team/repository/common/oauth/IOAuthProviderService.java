/*
 * Stand-in for the host server: the OAuth provider, which knows the consumer of the current
 * request and which consumers are private.
 */
package com.ibm.team.repository.common.oauth;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface IOAuthProviderService {

    /** The consumer key of the current request, or null when there is none. */
    String getCurrentConsumer();

    boolean isConsumerPrivate(String consumerKey) throws TeamRepositoryException;
}
