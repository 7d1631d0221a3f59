/*
 * Stand-in for the host server: reads the elements contributed to one extension point of the
 * extension registry and keeps a descriptor for each.
 */
package com.ibm.team.repository.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public abstract class ExtensionRegistryReader<T> {

    private static final Log LOG = LogFactory.getLog(ExtensionRegistryReader.class);

    private final String namespace;
    private final String extensionPointId;
    private final Map<IConfigurationElement, T> descriptors = new LinkedHashMap<IConfigurationElement, T>();

    public ExtensionRegistryReader(String namespace, String extensionPointId) {
        this.namespace = namespace;
        this.extensionPointId = extensionPointId;
    }

    public void start() {
        initialize();
    }

    public synchronized void stop() {
        for (Map.Entry<IConfigurationElement, T> entry : descriptors.entrySet()) {
            try {
                handleExtensionRemoved(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                LOG.error("Removing " + entry.getKey().getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        descriptors.clear();
    }

    public synchronized List<T> getDescriptors() {
        return new ArrayList<T>(descriptors.values());
    }

    /** Adds each element of the extension point; one that fails is logged and left out. */
    protected synchronized void initialize() {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry == null) {
            LOG.error("No extension registry: nothing read for " + namespace + "." + extensionPointId); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        for (IConfigurationElement element : registry.getConfigurationElementsFor(namespace, extensionPointId)) {
            try {
                T descriptor = handleExtensionAdded(element);
                if (descriptor != null) {
                    descriptors.put(element, descriptor);
                }
            } catch (Exception e) {
                LOG.error("Adding " + element.getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    protected abstract T handleExtensionAdded(IConfigurationElement element) throws Exception;

    protected abstract void handleExtensionRemoved(IConfigurationElement element, T descriptor) throws Exception;
}
