package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheProviderService;
import com.ibm.team.repository.common.transport.registry.IExtensionServiceElementDescriptor;
import com.ibm.team.repository.common.util.ExtensionRegistryReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

public class CacheProviderRegistry extends ExtensionRegistryReader<ICacheProviderDescriptor>
{
    /**
     * The registry reads the jfsCacheProvider extension point declared under this plug-in id.
     */
    private static final String pluginId = "com.ibm.team.jfs.common.internal";
    private static final String extensionPointId = "jfsCacheProvider";

    /*
     * Dictionary to hold various implementation providers, which are identified by their implementation class names.
     */
    private Map<String, ICacheProviderService> providerRegistry = null;

    public CacheProviderRegistry()
    {
        super(pluginId, extensionPointId);
        providerRegistry = new HashMap<String, ICacheProviderService>();
    }

    public List<ICacheProviderDescriptor> getDescriptors()
    {
        return super.getDescriptors();
    }

    /**
     * Keyed by the canonical class name of each provider implementation; an unknown name returns
     * null.
     */
    public ICacheProviderService getProviderByImplementationClassName(String providerName)
    {
        return providerRegistry.get(providerName);
    }

    protected ICacheProviderDescriptor handleExtensionAdded(IConfigurationElement element) throws Exception
    {
        ICacheProviderDescriptor descriptor = new CacheProviderDescriptor(element);

        // The service implementation is obtained from the extension descriptor and when started up, just this via the descriptor.

        IExtensionServiceElementDescriptor<ICacheProviderService> extensionServiceElementDescriptor = descriptor.getExtensionServiceElementDescriptor();

        // The implementation of the extension service is started.

        extensionServiceElementDescriptor.start();

        // The implementation just created, is added to the registry within the reader.

        this.providerRegistry.put(extensionServiceElementDescriptor.getImplementationClass().getCanonicalName(),
                extensionServiceElementDescriptor.getImplementation());

        // The provider is started before it is put into the map, so an exception from start()
        // leaves nothing registered.
        return (descriptor);
    }

    /**
     * Stops the provider first, then removes it by the same canonical class name used when it was
     * added.
     */
    protected void handleExtensionRemoved(IConfigurationElement element, ICacheProviderDescriptor descriptor) throws Exception
    {
        IExtensionServiceElementDescriptor<ICacheProviderService> extensionServiceElementDescriptor = descriptor.getExtensionServiceElementDescriptor();

        // First the extension service implementation (via descriptor) is stopped.

        extensionServiceElementDescriptor.stop();

        // Second the corresponding entry is removed from the registry within this reader.

        this.providerRegistry.remove(extensionServiceElementDescriptor.getImplementationClass().getCanonicalName());
    }

    protected void initialize()
    {
        super.initialize();
    }
}
