/*
 * Stand-in for the host server: the context of the request that the current thread serves: the
 * user, the contributor ids, the repository URL and the content encoding. Each thread has one.
 */
package com.ibm.team.repository.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.Contributor;
import com.ibm.team.repository.common.model.ContributorRecord;
import com.ibm.team.repository.service.ITransactionRunnable;

public class TeamServiceContext implements Cloneable {

    private static final ThreadLocal<TeamServiceContext> CURRENT = ThreadLocal.withInitial(TeamServiceContext::new);

    private String userid;
    private UUID contributorUUID;
    private UUID contributorRecordUUID;
    private UUID[] contributorIdentities;
    private String repositoryURL;
    private String contentEncoding;

    public static TeamServiceContext getCurrent() {
        return CURRENT.get();
    }

    /** Runs the work as the administrator, then gives the thread back its own context. */
    public static <T> T runAsAdmin(ITransactionRunnable<T> runnable) throws TeamRepositoryException {
        TeamServiceContext own = getCurrent();
        TeamServiceContext admin = own.copy();
        admin.setUserid("ADMIN"); //$NON-NLS-1$
        admin.setContributorUUID(Contributor.ADMIN_UUID);
        admin.setContributorRecordUUID(ContributorRecord.ADMIN_UUID);
        admin.setContributorIdentities(new UUID[] { Contributor.ADMIN_UUID });
        CURRENT.set(admin);
        try {
            return runnable.run();
        } finally {
            CURRENT.set(own);
        }
    }

    private TeamServiceContext copy() {
        try {
            return (TeamServiceContext) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public UUID getContributorUUID() {
        return contributorUUID;
    }

    public void setContributorUUID(UUID contributorUUID) {
        this.contributorUUID = contributorUUID;
    }

    public void setContributorRecordUUID(UUID contributorRecordUUID) {
        this.contributorRecordUUID = contributorRecordUUID;
    }

    public void setContributorIdentities(UUID[] contributorIdentities) {
        this.contributorIdentities = contributorIdentities;
    }

    public void setRepositoryURL(String repositoryURL) {
        this.repositoryURL = repositoryURL;
    }

    /** The content encoding of the request, or null when it names none. */
    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }
}
