/*
 * Stand-in for the host server: a user id of a user.
 */
package com.ibm.team.repository.common;

public interface IContributorUserId {

    String getUserId();
}
