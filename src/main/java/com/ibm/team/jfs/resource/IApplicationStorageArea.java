package com.ibm.team.jfs.resource;

import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.IItemType;

/**
 * An application storage area: the resource under which an application keeps its resources. A
 * restricted area is bound to the OAuth consumer key of the application that created it.
 */
public interface IApplicationStorageArea extends IResource, IApplicationStorageAreaHandle
{
    /**
     * The {@link IItemType} for {@link IApplicationStorageArea}.
     */
    IItemType ITEM_TYPE = IItemType.IRegistry.INSTANCE.getItemType(
        ResourcePackage.eINSTANCE.getApplicationStorageArea().getName(), ResourcePackage.eNS_URI);

    /**
     * The consumer key the storage area is bound to, or null when it is not restricted.
     */
    String getAuthKey();
}
