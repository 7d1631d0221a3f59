/*
 * Stand-in for the host server: an <extensionService class="..."/> element. start() creates the
 * class through the extension registry, checks that it implements the service interface and, when
 * it is a service component, has the running host give it its settings and services and activate
 * it; stop() deactivates it.
 */
package com.ibm.team.repository.common.transport.registry;

import org.eclipse.core.runtime.IConfigurationElement;

import com.ibm.team.repository.service.AbstractService;
import com.ibm.team.repository.service.Host;

public class ExtensionServiceElementDescriptor<T> implements IExtensionServiceElementDescriptor<T> {

    private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

    private final IConfigurationElement element;
    private final Class<T> serviceInterface;
    private T implementation;

    public ExtensionServiceElementDescriptor(IConfigurationElement element, Class<T> serviceInterface) {
        this.element = element;
        this.serviceInterface = serviceInterface;
    }

    public synchronized void start() throws Exception {
        if (implementation != null) {
            return;
        }
        Object created = element.createExecutableExtension(CLASS_ATTRIBUTE);
        if (!serviceInterface.isInstance(created)) {
            throw new IllegalArgumentException(created.getClass().getName() + " does not implement " + serviceInterface.getName()); //$NON-NLS-1$
        }
        if (created instanceof AbstractService) {
            Host.getCurrent().activateComponent((AbstractService) created);
        }
        implementation = serviceInterface.cast(created);
    }

    public synchronized void stop() throws Exception {
        if (implementation instanceof AbstractService) {
            Host.getCurrent().deactivateComponent((AbstractService) implementation);
        }
    }

    public Class<?> getImplementationClass() {
        return implementation == null ? null : implementation.getClass();
    }

    public T getImplementation() {
        return implementation;
    }

    @Override
    public String toString() {
        return element.getName() + " " + element.getAttribute(CLASS_ATTRIBUTE); //$NON-NLS-1$
    }
}
