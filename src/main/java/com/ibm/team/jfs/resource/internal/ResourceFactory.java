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

	XMLSchema createXMLSchema();

	XMLSchemaHandle createXMLSchemaHandle();

	IndexDescription createIndexDescription();

	IndexDescriptionHandle createIndexDescriptionHandle();

	/**
	 * Triples have no handle factory because they live only inside an index entry's containment
	 * lists.
	 */
	StringTriple createStringTriple();

	IntegerTriple createIntegerTriple();

	TimestampTriple createTimestampTriple();

	BooleanTriple createBooleanTriple();

	UrlTriple createUrlTriple();

	IndexEntry createIndexEntry();

	IndexEntryHandle createIndexEntryHandle();

	Indexer createIndexer();

	IndexerHandle createIndexerHandle();

	MemberNamingPolicy createMemberNamingPolicy();

	XMLTextSchema createXMLTextSchema();

	XMLTextSchemaHandle createXMLTextSchemaHandle();

	DefaultTextDescription createDefaultTextDescription();

	DefaultTextDescriptionHandle createDefaultTextDescriptionHandle();

	FieldsTextDescription createFieldsTextDescription();

	FieldsTextDescriptionHandle createFieldsTextDescriptionHandle();

	FieldDescription createFieldDescription();

	ContentType createContentType();

	/**
	 * Ancestors likewise have no handle; they sit in a resource's contained ancestors list.
	 */
	Ancestor createAncestor();

	ApplicationStorageArea createApplicationStorageArea();

	ApplicationStorageAreaHandle createApplicationStorageAreaHandle();

	ResourcePackage getResourcePackage();

} // ResourceFactory
