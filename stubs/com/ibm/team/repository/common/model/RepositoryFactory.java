/*
 * Stand-in for the host server: creates the helper objects of the item model base.
 */
package com.ibm.team.repository.common.model;

import com.ibm.team.repository.common.UUID;

public interface RepositoryFactory {

    RepositoryFactory eINSTANCE = () -> new ContributorIdentity() {
        private UUID id;

        public UUID getId() {
            return id;
        }

        public void setId(UUID id) {
            this.id = id;
        }
    };

    ContributorIdentity createContributorIdentity();
}
