package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.internal.ResourceFactory;
import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.model.RepositoryPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>. It builds the 41 classifiers in the order of
 * their ids from the table below: each class with its supertypes (the item model base first, so
 * that inherited features take the first ids) and its own features, A for an attribute and R for
 * a reference.
 * <!-- end-user-doc -->
 * @generated NOT
 */
public class ResourcePackageImpl extends EPackageImpl implements ResourcePackage {

	/**
	 * Name, kind, supertypes ("repository:" names a class of the item model base) and own
	 * features of each classifier, in classifier id order.
	 */
	private static final String[][] CLASSIFIERS = {
		{ "Resource", "class", "repository:Auditable ResourceHandle ResourceFacade", "A:uri R:content A:contentType A:archived A:contextUri R:creator A:created R:ancestors A:mergePredecessorUri A:copiedFromUri A:expiresOn R:storageArea" },
		{ "ResourceHandle", "class", "repository:AuditableHandle ResourceHandleFacade", "" },
		{ "ResourceHandleFacade", "interface" },
		{ "ResourceFacade", "interface" },
		{ "XMLSchema", "class", "repository:SimpleItem XMLSchemaHandle XMLSchemaFacade", "A:namespace A:onlyForType R:indexDescriptions A:uriFriendlyNamespace R:indexerXml" },
		{ "XMLSchemaHandle", "class", "repository:SimpleItemHandle XMLSchemaHandleFacade", "" },
		{ "XMLSchemaHandleFacade", "interface" },
		{ "XMLSchemaFacade", "interface" },
		{ "IndexDescription", "class", "repository:SimpleItem IndexDescriptionHandle IndexDescriptionFacade", "A:element A:secondaryResource A:predicate A:object A:objectType A:propertyGroup" },
		{ "IndexDescriptionHandle", "class", "repository:SimpleItemHandle IndexDescriptionHandleFacade", "" },
		{ "IndexDescriptionHandleFacade", "interface" },
		{ "IndexDescriptionFacade", "interface" },
		{ "StringTriple", "class", "repository:Helper", "A:subjectId A:predicate A:object" },
		{ "IntegerTriple", "class", "repository:Helper", "A:subjectId A:predicate A:object" },
		{ "TimestampTriple", "class", "repository:Helper", "A:subjectId A:predicate A:object" },
		{ "BooleanTriple", "class", "repository:Helper", "A:subjectId A:predicate A:object" },
		{ "UrlTriple", "class", "repository:Helper", "A:subjectId A:predicate A:object" },
		{ "IndexEntry", "class", "repository:SimpleItem IndexEntryHandle IndexEntryFacade", "R:internalStringTriples R:internalTimestampTriples R:internalBooleanTriples R:internalIntegerTriples R:internalUrlTriples A:subjectId R:resource R:indexer A:propertyGroup" },
		{ "IndexEntryHandle", "class", "repository:SimpleItemHandle IndexEntryHandleFacade", "" },
		{ "IndexEntryHandleFacade", "interface" },
		{ "IndexEntryFacade", "interface" },
		{ "Indexer", "class", "repository:SimpleItem IndexerHandle IndexerFacade", "A:name" },
		{ "IndexerHandle", "class", "repository:SimpleItemHandle IndexerHandleFacade", "" },
		{ "IndexerHandleFacade", "interface" },
		{ "IndexerFacade", "interface" },
		{ "MemberNamingPolicy", "class", "repository:Helper", "A:scheme A:entryPath A:mediaPath A:clashPolicy A:serialCounter" },
		{ "XMLTextSchema", "class", "repository:SimpleItem XMLTextSchemaHandle", "R:defaultText R:fields R:schemaXml" },
		{ "XMLTextSchemaHandle", "class", "repository:SimpleItemHandle", "" },
		{ "DefaultTextDescription", "class", "repository:SimpleItem DefaultTextDescriptionHandle", "A:index R:forTypes" },
		{ "DefaultTextDescriptionHandle", "class", "repository:SimpleItemHandle", "" },
		{ "FieldsTextDescription", "class", "repository:SimpleItem FieldsTextDescriptionHandle", "A:namespace R:fields R:forTypes" },
		{ "FieldsTextDescriptionHandle", "class", "repository:SimpleItemHandle", "" },
		{ "FieldDescription", "class", "repository:Helper", "A:match A:name A:weight" },
		{ "ContentType", "class", "repository:Helper", "A:name" },
		{ "Ancestor", "class", "repository:Helper", "A:href" },
		{ "ApplicationStorageArea", "class", "Resource ApplicationStorageAreaHandle ApplicationStorageAreaFacade", "A:authKey" },
		{ "ApplicationStorageAreaHandle", "class", "ResourceHandle ApplicationStorageAreaHandleFacade", "" },
		{ "ApplicationStorageAreaHandleFacade", "interface" },
		{ "ApplicationStorageAreaFacade", "interface" },
		{ "IndexType", "enum" },
		{ "DefaultTextIndexType", "enum" },
	};

	private static boolean isInited = false;

	private ResourcePackageImpl() {
		super(eNS_URI, ResourceFactory.eINSTANCE);
	}

	/**
	 * Creates, registers and initializes the package; later calls return the registered one.
	 * It must not read eINSTANCE or Literals, which it initializes.
	 */
	public static ResourcePackage init() {
		if (isInited) return (ResourcePackage)EPackage.Registry.INSTANCE.getEPackage(ResourcePackage.eNS_URI);
		ResourcePackageImpl theResourcePackage = new ResourcePackageImpl();
		isInited = true;
		theResourcePackage.createPackageContents();
		theResourcePackage.freeze();
		EPackage.Registry.INSTANCE.put(ResourcePackage.eNS_URI, theResourcePackage);
		return theResourcePackage;
	}

	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		for (String[] row : CLASSIFIERS) {
			EClassifier classifier;
			if (row[1].equals("enum")) {
				classifier = factory.createEEnum();
			} else {
				EClass eClass = factory.createEClass();
				eClass.setInterface(row[1].equals("interface"));
				eClass.setAbstract(eClass.isInterface());
				classifier = eClass;
			}
			classifier.setName(row[0]);
			getEClassifiers().add(classifier);
		}
		for (String[] row : CLASSIFIERS) {
			if (row.length < 3) continue;
			EClass eClass = (EClass)getEClassifier(row[0]);
			for (String superType : row[2].split(" ")) {
				eClass.getESuperTypes().add(superType.startsWith("repository:")
						? repositoryClass(superType.substring("repository:".length()))
						: (EClass)getEClassifier(superType));
			}
			for (String feature : row[3].isEmpty() ? new String[0] : row[3].split(" ")) {
				String name = feature.substring(2);
				EStructuralFeature eFeature;
				if (feature.startsWith("A:")) {
					eFeature = factory.createEAttribute();
					eFeature.setEType(attributeType(name));
				} else {
					EReference reference = factory.createEReference();
					reference.setEType(name.equals("ancestors") ? getAncestor() : EcorePackage.Literals.EOBJECT);
					reference.setContainment(name.equals("ancestors"));
					if (name.equals("ancestors")) reference.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
					eFeature = reference;
				}
				eFeature.setName(name);
				eFeature.setUnsettable(true);
				eClass.getEStructuralFeatures().add(eFeature);
			}
		}
	}

	private static EClass repositoryClass(String name) {
		return (EClass)RepositoryPackage.eINSTANCE.getEClassifier(name);
	}

	private EDataType attributeType(String name) {
		switch (name) {
			case "archived": return EcorePackage.Literals.EBOOLEAN;
			case "created": case "expiresOn": return EcorePackage.Literals.EDATE;
			case "serialCounter": return EcorePackage.Literals.EINT;
			case "objectType": return getIndexType();
			case "index": return getDefaultTextIndexType();
			default: return EcorePackage.Literals.ESTRING;
		}
	}

	/**
	 * The own feature of the given name of the classifier with the given id.
	 */
	private EStructuralFeature feature(int classifierId, String name) {
		EClass eClass = (EClass)getEClassifiers().get(classifierId);
		for (EStructuralFeature feature : eClass.getEStructuralFeatures()) {
			if (feature.getName().equals(name)) return feature;
		}
		throw new IllegalArgumentException(name);
	}

	public EClass getResource() {
		return (EClass) getEClassifiers().get(RESOURCE);
	}

	public EAttribute getResource_Uri() {
		return (EAttribute) feature(RESOURCE, "uri");
	}

	public EReference getResource_Content() {
		return (EReference) feature(RESOURCE, "content");
	}

	public EAttribute getResource_ContentType() {
		return (EAttribute) feature(RESOURCE, "contentType");
	}

	public EAttribute getResource_Archived() {
		return (EAttribute) feature(RESOURCE, "archived");
	}

	public EAttribute getResource_ContextUri() {
		return (EAttribute) feature(RESOURCE, "contextUri");
	}

	public EReference getResource_Creator() {
		return (EReference) feature(RESOURCE, "creator");
	}

	public EAttribute getResource_Created() {
		return (EAttribute) feature(RESOURCE, "created");
	}

	public EReference getResource_Ancestors() {
		return (EReference) feature(RESOURCE, "ancestors");
	}

	public EAttribute getResource_MergePredecessorUri() {
		return (EAttribute) feature(RESOURCE, "mergePredecessorUri");
	}

	public EAttribute getResource_CopiedFromUri() {
		return (EAttribute) feature(RESOURCE, "copiedFromUri");
	}

	public EAttribute getResource_ExpiresOn() {
		return (EAttribute) feature(RESOURCE, "expiresOn");
	}

	public EReference getResource_StorageArea() {
		return (EReference) feature(RESOURCE, "storageArea");
	}

	public EClass getResourceHandle() {
		return (EClass) getEClassifiers().get(RESOURCE_HANDLE);
	}

	public EClass getResourceHandleFacade() {
		return (EClass) getEClassifiers().get(RESOURCE_HANDLE_FACADE);
	}

	public EClass getResourceFacade() {
		return (EClass) getEClassifiers().get(RESOURCE_FACADE);
	}

	public EClass getXMLSchema() {
		return (EClass) getEClassifiers().get(XML_SCHEMA);
	}

	public EAttribute getXMLSchema_Namespace() {
		return (EAttribute) feature(XML_SCHEMA, "namespace");
	}

	public EAttribute getXMLSchema_OnlyForType() {
		return (EAttribute) feature(XML_SCHEMA, "onlyForType");
	}

	public EReference getXMLSchema_IndexDescriptions() {
		return (EReference) feature(XML_SCHEMA, "indexDescriptions");
	}

	public EAttribute getXMLSchema_UriFriendlyNamespace() {
		return (EAttribute) feature(XML_SCHEMA, "uriFriendlyNamespace");
	}

	public EReference getXMLSchema_IndexerXml() {
		return (EReference) feature(XML_SCHEMA, "indexerXml");
	}

	public EClass getXMLSchemaHandle() {
		return (EClass) getEClassifiers().get(XML_SCHEMA_HANDLE);
	}

	public EClass getXMLSchemaHandleFacade() {
		return (EClass) getEClassifiers().get(XML_SCHEMA_HANDLE_FACADE);
	}

	public EClass getXMLSchemaFacade() {
		return (EClass) getEClassifiers().get(XML_SCHEMA_FACADE);
	}

	public EClass getIndexDescription() {
		return (EClass) getEClassifiers().get(INDEX_DESCRIPTION);
	}

	public EAttribute getIndexDescription_Element() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "element");
	}

	public EAttribute getIndexDescription_SecondaryResource() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "secondaryResource");
	}

	public EAttribute getIndexDescription_Predicate() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "predicate");
	}

	public EAttribute getIndexDescription_Object() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "object");
	}

	public EAttribute getIndexDescription_ObjectType() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "objectType");
	}

	public EAttribute getIndexDescription_PropertyGroup() {
		return (EAttribute) feature(INDEX_DESCRIPTION, "propertyGroup");
	}

	public EClass getIndexDescriptionHandle() {
		return (EClass) getEClassifiers().get(INDEX_DESCRIPTION_HANDLE);
	}

	public EClass getIndexDescriptionHandleFacade() {
		return (EClass) getEClassifiers().get(INDEX_DESCRIPTION_HANDLE_FACADE);
	}

	public EClass getIndexDescriptionFacade() {
		return (EClass) getEClassifiers().get(INDEX_DESCRIPTION_FACADE);
	}

	public EClass getStringTriple() {
		return (EClass) getEClassifiers().get(STRING_TRIPLE);
	}

	public EAttribute getStringTriple_SubjectId() {
		return (EAttribute) feature(STRING_TRIPLE, "subjectId");
	}

	public EAttribute getStringTriple_Predicate() {
		return (EAttribute) feature(STRING_TRIPLE, "predicate");
	}

	public EAttribute getStringTriple_Object() {
		return (EAttribute) feature(STRING_TRIPLE, "object");
	}

	public EClass getIntegerTriple() {
		return (EClass) getEClassifiers().get(INTEGER_TRIPLE);
	}

	public EAttribute getIntegerTriple_SubjectId() {
		return (EAttribute) feature(INTEGER_TRIPLE, "subjectId");
	}

	public EAttribute getIntegerTriple_Predicate() {
		return (EAttribute) feature(INTEGER_TRIPLE, "predicate");
	}

	public EAttribute getIntegerTriple_Object() {
		return (EAttribute) feature(INTEGER_TRIPLE, "object");
	}

	public EClass getTimestampTriple() {
		return (EClass) getEClassifiers().get(TIMESTAMP_TRIPLE);
	}

	public EAttribute getTimestampTriple_SubjectId() {
		return (EAttribute) feature(TIMESTAMP_TRIPLE, "subjectId");
	}

	public EAttribute getTimestampTriple_Predicate() {
		return (EAttribute) feature(TIMESTAMP_TRIPLE, "predicate");
	}

	public EAttribute getTimestampTriple_Object() {
		return (EAttribute) feature(TIMESTAMP_TRIPLE, "object");
	}

	public EClass getBooleanTriple() {
		return (EClass) getEClassifiers().get(BOOLEAN_TRIPLE);
	}

	public EAttribute getBooleanTriple_SubjectId() {
		return (EAttribute) feature(BOOLEAN_TRIPLE, "subjectId");
	}

	public EAttribute getBooleanTriple_Predicate() {
		return (EAttribute) feature(BOOLEAN_TRIPLE, "predicate");
	}

	public EAttribute getBooleanTriple_Object() {
		return (EAttribute) feature(BOOLEAN_TRIPLE, "object");
	}

	public EClass getUrlTriple() {
		return (EClass) getEClassifiers().get(URL_TRIPLE);
	}

	public EAttribute getUrlTriple_SubjectId() {
		return (EAttribute) feature(URL_TRIPLE, "subjectId");
	}

	public EAttribute getUrlTriple_Predicate() {
		return (EAttribute) feature(URL_TRIPLE, "predicate");
	}

	public EAttribute getUrlTriple_Object() {
		return (EAttribute) feature(URL_TRIPLE, "object");
	}

	public EClass getIndexEntry() {
		return (EClass) getEClassifiers().get(INDEX_ENTRY);
	}

	public EReference getIndexEntry_InternalStringTriples() {
		return (EReference) feature(INDEX_ENTRY, "internalStringTriples");
	}

	public EReference getIndexEntry_InternalTimestampTriples() {
		return (EReference) feature(INDEX_ENTRY, "internalTimestampTriples");
	}

	public EReference getIndexEntry_InternalBooleanTriples() {
		return (EReference) feature(INDEX_ENTRY, "internalBooleanTriples");
	}

	public EReference getIndexEntry_InternalIntegerTriples() {
		return (EReference) feature(INDEX_ENTRY, "internalIntegerTriples");
	}

	public EReference getIndexEntry_InternalUrlTriples() {
		return (EReference) feature(INDEX_ENTRY, "internalUrlTriples");
	}

	public EAttribute getIndexEntry_SubjectId() {
		return (EAttribute) feature(INDEX_ENTRY, "subjectId");
	}

	public EReference getIndexEntry_Resource() {
		return (EReference) feature(INDEX_ENTRY, "resource");
	}

	public EReference getIndexEntry_Indexer() {
		return (EReference) feature(INDEX_ENTRY, "indexer");
	}

	public EAttribute getIndexEntry_PropertyGroup() {
		return (EAttribute) feature(INDEX_ENTRY, "propertyGroup");
	}

	public EClass getIndexEntryHandle() {
		return (EClass) getEClassifiers().get(INDEX_ENTRY_HANDLE);
	}

	public EClass getIndexEntryHandleFacade() {
		return (EClass) getEClassifiers().get(INDEX_ENTRY_HANDLE_FACADE);
	}

	public EClass getIndexEntryFacade() {
		return (EClass) getEClassifiers().get(INDEX_ENTRY_FACADE);
	}

	public EClass getIndexer() {
		return (EClass) getEClassifiers().get(INDEXER);
	}

	public EAttribute getIndexer_Name() {
		return (EAttribute) feature(INDEXER, "name");
	}

	public EClass getIndexerHandle() {
		return (EClass) getEClassifiers().get(INDEXER_HANDLE);
	}

	public EClass getIndexerHandleFacade() {
		return (EClass) getEClassifiers().get(INDEXER_HANDLE_FACADE);
	}

	public EClass getIndexerFacade() {
		return (EClass) getEClassifiers().get(INDEXER_FACADE);
	}

	public EClass getMemberNamingPolicy() {
		return (EClass) getEClassifiers().get(MEMBER_NAMING_POLICY);
	}

	public EAttribute getMemberNamingPolicy_Scheme() {
		return (EAttribute) feature(MEMBER_NAMING_POLICY, "scheme");
	}

	public EAttribute getMemberNamingPolicy_EntryPath() {
		return (EAttribute) feature(MEMBER_NAMING_POLICY, "entryPath");
	}

	public EAttribute getMemberNamingPolicy_MediaPath() {
		return (EAttribute) feature(MEMBER_NAMING_POLICY, "mediaPath");
	}

	public EAttribute getMemberNamingPolicy_ClashPolicy() {
		return (EAttribute) feature(MEMBER_NAMING_POLICY, "clashPolicy");
	}

	public EAttribute getMemberNamingPolicy_SerialCounter() {
		return (EAttribute) feature(MEMBER_NAMING_POLICY, "serialCounter");
	}

	public EClass getXMLTextSchema() {
		return (EClass) getEClassifiers().get(XML_TEXT_SCHEMA);
	}

	public EReference getXMLTextSchema_DefaultText() {
		return (EReference) feature(XML_TEXT_SCHEMA, "defaultText");
	}

	public EReference getXMLTextSchema_Fields() {
		return (EReference) feature(XML_TEXT_SCHEMA, "fields");
	}

	public EReference getXMLTextSchema_SchemaXml() {
		return (EReference) feature(XML_TEXT_SCHEMA, "schemaXml");
	}

	public EClass getXMLTextSchemaHandle() {
		return (EClass) getEClassifiers().get(XML_TEXT_SCHEMA_HANDLE);
	}

	public EClass getDefaultTextDescription() {
		return (EClass) getEClassifiers().get(DEFAULT_TEXT_DESCRIPTION);
	}

	public EAttribute getDefaultTextDescription_Index() {
		return (EAttribute) feature(DEFAULT_TEXT_DESCRIPTION, "index");
	}

	public EReference getDefaultTextDescription_ForTypes() {
		return (EReference) feature(DEFAULT_TEXT_DESCRIPTION, "forTypes");
	}

	public EClass getDefaultTextDescriptionHandle() {
		return (EClass) getEClassifiers().get(DEFAULT_TEXT_DESCRIPTION_HANDLE);
	}

	public EClass getFieldsTextDescription() {
		return (EClass) getEClassifiers().get(FIELDS_TEXT_DESCRIPTION);
	}

	public EAttribute getFieldsTextDescription_Namespace() {
		return (EAttribute) feature(FIELDS_TEXT_DESCRIPTION, "namespace");
	}

	public EReference getFieldsTextDescription_Fields() {
		return (EReference) feature(FIELDS_TEXT_DESCRIPTION, "fields");
	}

	public EReference getFieldsTextDescription_ForTypes() {
		return (EReference) feature(FIELDS_TEXT_DESCRIPTION, "forTypes");
	}

	public EClass getFieldsTextDescriptionHandle() {
		return (EClass) getEClassifiers().get(FIELDS_TEXT_DESCRIPTION_HANDLE);
	}

	public EClass getFieldDescription() {
		return (EClass) getEClassifiers().get(FIELD_DESCRIPTION);
	}

	public EAttribute getFieldDescription_Match() {
		return (EAttribute) feature(FIELD_DESCRIPTION, "match");
	}

	public EAttribute getFieldDescription_Name() {
		return (EAttribute) feature(FIELD_DESCRIPTION, "name");
	}

	public EAttribute getFieldDescription_Weight() {
		return (EAttribute) feature(FIELD_DESCRIPTION, "weight");
	}

	public EClass getContentType() {
		return (EClass) getEClassifiers().get(CONTENT_TYPE);
	}

	public EAttribute getContentType_Name() {
		return (EAttribute) feature(CONTENT_TYPE, "name");
	}

	public EClass getAncestor() {
		return (EClass) getEClassifiers().get(ANCESTOR);
	}

	public EAttribute getAncestor_Href() {
		return (EAttribute) feature(ANCESTOR, "href");
	}

	public EClass getApplicationStorageArea() {
		return (EClass) getEClassifiers().get(APPLICATION_STORAGE_AREA);
	}

	public EAttribute getApplicationStorageArea_AuthKey() {
		return (EAttribute) feature(APPLICATION_STORAGE_AREA, "authKey");
	}

	public EClass getApplicationStorageAreaHandle() {
		return (EClass) getEClassifiers().get(APPLICATION_STORAGE_AREA_HANDLE);
	}

	public EClass getApplicationStorageAreaHandleFacade() {
		return (EClass) getEClassifiers().get(APPLICATION_STORAGE_AREA_HANDLE_FACADE);
	}

	public EClass getApplicationStorageAreaFacade() {
		return (EClass) getEClassifiers().get(APPLICATION_STORAGE_AREA_FACADE);
	}

	public EEnum getIndexType() {
		return (EEnum) getEClassifiers().get(INDEX_TYPE);
	}

	public EEnum getDefaultTextIndexType() {
		return (EEnum) getEClassifiers().get(DEFAULT_TEXT_INDEX_TYPE);
	}

	public ResourceFactory getResourceFactory() {
		return (ResourceFactory)getEFactoryInstance();
	}

} //ResourcePackageImpl
