/*
 * Stand-in for the host server: the handle of a user of the server.
 */
package com.ibm.team.repository.common;

public interface IContributorHandle extends IItemHandle {
}
