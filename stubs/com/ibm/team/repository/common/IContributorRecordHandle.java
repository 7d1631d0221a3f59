/*
 * Stand-in for the host server: the handle of the record of a user.
 */
package com.ibm.team.repository.common;

public interface IContributorRecordHandle extends IItemHandle {
}
