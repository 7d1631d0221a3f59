/*
 * Stand-in for the host server: the type of an item, named by its EClass and the namespace URI of
 * its EPackage. The registry finds the package in the EMF package registry when a handle is first
 * created, so a type may be asked for while its package initializes.
 */
package com.ibm.team.repository.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.team.repository.common.model.impl.AuditableHandleImpl;

public interface IItemType {

    /** A handle of this type; a null state id names the current state. */
    IItemHandle createItemHandle(UUID itemId, UUID stateId);

    interface IRegistry {

        IRegistry INSTANCE = new Registry();

        IItemType getItemType(String name, String namespaceURI);
    }

    final class Registry implements IRegistry {

        private final Map<String, IItemType> types = new ConcurrentHashMap<String, IItemType>();

        public IItemType getItemType(String name, String namespaceURI) {
            return types.computeIfAbsent(namespaceURI + "#" + name, k -> new ItemType(name, namespaceURI)); //$NON-NLS-1$
        }
    }

    final class ItemType implements IItemType {

        private final String name;
        private final String namespaceURI;

        ItemType(String name, String namespaceURI) {
            this.name = name;
            this.namespaceURI = namespaceURI;
        }

        /** Creates the package's own handle class, the EClass named after the type plus "Handle". */
        public IItemHandle createItemHandle(UUID itemId, UUID stateId) {
            EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(namespaceURI);
            EClass handleClass = (EClass) ePackage.getEClassifier(name + "Handle"); //$NON-NLS-1$
            AuditableHandleImpl handle = (AuditableHandleImpl) ePackage.getEFactoryInstance().create(handleClass);
            handle.setItemId(itemId);
            handle.setStateId(stateId);
            return handle;
        }

        @Override
        public String toString() {
            return namespaceURI + "#" + name; //$NON-NLS-1$
        }
    }
}
