/*
 * Stand-in for the host server: the record of a user, with the user ids it is known by.
 */
package com.ibm.team.repository.common;

import java.util.List;

public interface IContributorRecord extends IContributorRecordHandle, IItem {

    /** The profile that fetches the user ids. */
    String USERIDS_PROPERTY = "userIds"; //$NON-NLS-1$

    List<IContributorUserId> getUserIds();
}
