/*
 * Stand-in for the host server: where the server's configuration lives.
 */
package com.ibm.team.repository.provision;

public interface IProvisionService {

    /** The URL of the configuration folder, ending in "/", or null when there is none. */
    String getContextConfigurationUrl();
}
