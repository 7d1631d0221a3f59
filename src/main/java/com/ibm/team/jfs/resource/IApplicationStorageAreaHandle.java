package com.ibm.team.jfs.resource;

/**
 * The handle of an application storage area.
 */
public interface IApplicationStorageAreaHandle extends IResourceHandle
{
}
