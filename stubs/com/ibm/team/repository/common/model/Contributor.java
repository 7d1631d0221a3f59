/*
 * Stand-in for the host server: a user of the server; ADMIN_UUID is the administrator.
 */
package com.ibm.team.repository.common.model;

import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;

public interface Contributor extends IContributorHandle {

    UUID ADMIN_UUID = UUID.valueOf("_ADMIN_CONTRIBUTOR_0000"); //$NON-NLS-1$
}
