package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.internal.impl.ResourceFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public interface ResourceFactory extends EFactory
{
	/**
	 * Shared singleton set by ResourceFactoryImpl.init() when this interface is first initialised.
	 */
	ResourceFactory eINSTANCE = ResourceFactoryImpl.init();

	Resource createResource();

	ResourceHandle createResourceHandle();

	ApplicationStorageArea createApplicationStorageArea();

	ApplicationStorageAreaHandle createApplicationStorageAreaHandle();

	ResourcePackage getResourcePackage();

} // ResourceFactory
