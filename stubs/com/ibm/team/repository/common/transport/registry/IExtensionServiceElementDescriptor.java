/*
 * Stand-in for the host server: an extension element that names a service implementation, which
 * the host creates and starts.
 */
package com.ibm.team.repository.common.transport.registry;

public interface IExtensionServiceElementDescriptor<T> {

    void start() throws Exception;

    void stop() throws Exception;

    Class<?> getImplementationClass();

    T getImplementation();
}
