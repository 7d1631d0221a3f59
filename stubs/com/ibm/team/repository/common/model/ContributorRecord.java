/*
 * Stand-in for the host server: the record of a user; ADMIN_UUID is the record of the administrator.
 */
package com.ibm.team.repository.common.model;

import com.ibm.team.repository.common.UUID;

public interface ContributorRecord {

    UUID ADMIN_UUID = UUID.valueOf("_ADMIN_CONTRIB_RECORD00"); //$NON-NLS-1$
}
