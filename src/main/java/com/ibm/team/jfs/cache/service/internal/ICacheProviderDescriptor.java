/*
 * Describes one cache provider: the element and plug-in id constants, plus a descriptor that
 * supplies an ICacheProviderService.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheProviderService;
import com.ibm.team.repository.common.transport.registry.IExtensionServiceElementDescriptor;

public interface ICacheProviderDescriptor {

    String ELEMENT = "cacheProvider";
    String PLUGIN_ID = "com.ibm.team.jfs.common.internal";

    IExtensionServiceElementDescriptor<ICacheProviderService> getExtensionServiceElementDescriptor();
}
