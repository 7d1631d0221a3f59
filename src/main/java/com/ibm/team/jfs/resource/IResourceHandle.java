package com.ibm.team.jfs.resource;

import com.ibm.team.repository.common.IAuditableHandle;

/**
 * The handle of a stored resource.
 */
public interface IResourceHandle extends IAuditableHandle
{
}
