/*
 * Stand-in for the host server: describes one element of an extension. The constructor checks the
 * element and hands each child to processChild.
 */
package com.ibm.team.repository.common.transport;

import org.eclipse.core.runtime.IConfigurationElement;

public abstract class AbstractElementDescriptor {

    private final IConfigurationElement element;
    private final String expectedElementName;

    protected AbstractElementDescriptor(IConfigurationElement element, String expectedElementName) {
        this.element = element;
        this.expectedElementName = expectedElementName;
        checkElement();
        for (IConfigurationElement child : element.getChildren()) {
            processChild(child);
        }
    }

    /** Refuses an element of another name than the one this descriptor handles. */
    protected void checkElement() {
        if (!expectedElementName.equals(getElementName())) {
            throw new IllegalArgumentException(String.format("The bundle '%s' has a <%s> element where <%s> is expected.", //$NON-NLS-1$
                    getBundleSymbolicName(), getElementName(), expectedElementName));
        }
    }

    protected void processChild(IConfigurationElement child) {
        // a child this descriptor does not know is ignored
    }

    protected int getNumberOfChildren() {
        return element.getChildren().length;
    }

    protected String getBundleSymbolicName() {
        return element.getContributor().getName();
    }

    protected String getElementName() {
        return element.getName();
    }

    protected void printOn(StringBuffer sb) {
        printOn(sb, "element", getElementName()); //$NON-NLS-1$
        printOn(sb, "bundle", getBundleSymbolicName()); //$NON-NLS-1$
    }

    protected void printOn(StringBuffer sb, String name, Object value) {
        sb.append(' ').append(name).append('=').append(value);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(getClass().getSimpleName());
        printOn(sb);
        return sb.toString();
    }
}
