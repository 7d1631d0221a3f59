/*
 * Stand-in for the host server: names a user by its id.
 */
package com.ibm.team.repository.common.model;

import com.ibm.team.repository.common.UUID;

public interface ContributorIdentity {

    UUID getId();

    void setId(UUID id);
}
