/*
 * Reads one cache-provider registration element and keeps the descriptor of the
 * ICacheProviderService implementation found in its "extensionService" child. processChild
 * captures that child and passes any other child to the superclass. checkElement adds a rule on
 * top of the superclass's check: the element must have exactly one nested child. printOn appends
 * the captured descriptor to the superclass's text.
 */
package com.ibm.team.jfs.cache.service.internal;

import com.ibm.team.jfs.cache.service.ICacheProviderService;
import com.ibm.team.repository.common.transport.AbstractElementDescriptor;
import com.ibm.team.repository.common.transport.registry.ExtensionServiceElementDescriptor;
import com.ibm.team.repository.common.transport.registry.IExtensionServiceElementDescriptor;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * jfsCacheProvider extension point descriptor
 * 
 */
public class CacheProviderDescriptor extends AbstractElementDescriptor implements ICacheProviderDescriptor
{
    private IExtensionServiceElementDescriptor<ICacheProviderService> extensionServiceElementDescriptor;

    public CacheProviderDescriptor(IConfigurationElement element)
    {
        super(element, ELEMENT);
    }

    /**
     * Counts every nested child, whatever its name. Zero children, or two or more (for example two
     * extensionService entries), fail with an IllegalArgumentException naming the bundle's
     * symbolic name and this element's name.
     */
    private void checkChildren()
    {
        int numChildren = getNumberOfChildren();
        if (numChildren == 1)
        {
            /*
             * If we have exactly one child then we won't complain.
             */
            return;
        }
        /*
         * Unfortunately, we got a malformed registration
         */
        String detailMsg = "The bundle '%s' has a <%s> element that does not contain exactly one nested <%s> element.";
        String symbolicName = getBundleSymbolicName();
        String elementName = getElementName();
        String message = String.format(detailMsg, symbolicName, elementName, "extensionService");
        throw new IllegalArgumentException(message);
    }

    protected void checkElement()
    {
        super.checkElement();
        checkChildren();
    }

    /**
     * Returns null until processChild has seen a matching extensionService child.
     */
    public IExtensionServiceElementDescriptor<ICacheProviderService> getExtensionServiceElementDescriptor()
    {
        return (extensionServiceElementDescriptor);
    }

    private void printExtensionServiceElementDescriptorOn(StringBuffer sb)
    {
        Object value = getExtensionServiceElementDescriptor();
        printOn(sb, "extensionService", value);
    }

    protected void printOn(StringBuffer sb)
    {
        super.printOn(sb);
        printExtensionServiceElementDescriptorOn(sb);
    }

    protected void processChild(IConfigurationElement child)
    {
        String elementName = child.getName();
        // The name match ignores case, so "ExtensionService" is accepted too. A later matching
        // child replaces the descriptor stored by an earlier one.
        if (elementName.equalsIgnoreCase("extensionService"))
        {
            // The descriptor is built from the raw ExtensionServiceElementDescriptor type, so
            // assigning it to the generic field needs the unchecked suppression.
            @SuppressWarnings("unchecked")
            IExtensionServiceElementDescriptor<ICacheProviderService> descriptor = new ExtensionServiceElementDescriptor(child,
                    ICacheProviderService.class);
            setExtensionServiceElementDescriptor(descriptor);
        }
        else
        {
            super.processChild(child);
        }
    }

    private void setExtensionServiceElementDescriptor(IExtensionServiceElementDescriptor<ICacheProviderService> extensionServiceElementDescriptor)
    {
        this.extensionServiceElementDescriptor = extensionServiceElementDescriptor;
    }
}
