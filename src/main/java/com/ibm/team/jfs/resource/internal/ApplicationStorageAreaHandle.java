package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.IApplicationStorageAreaHandle;

/**
 * The model type of an application storage area handle.
 * @generated
 */
public interface ApplicationStorageAreaHandle extends ResourceHandle, IApplicationStorageAreaHandle {
}
