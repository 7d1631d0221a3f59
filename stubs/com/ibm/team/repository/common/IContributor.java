/*
 * Stand-in for the host server: a user of the server.
 */
package com.ibm.team.repository.common;

public interface IContributor extends IContributorHandle, IItem {

    String getUserId();
}
