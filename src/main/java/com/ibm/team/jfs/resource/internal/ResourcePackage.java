/*
 * Describes the metamodel of an item store: resources, XML schemas, index descriptions, typed
 * triples, index entries, indexers, text-schema descriptions and application storage areas, each
 * exposed to reflective model code as a classifier with numbered features. The int constants give
 * each classifier's id within the package and each feature's slot within its classifier, and the
 * getter methods return the matching metadata objects at run time. The static eINSTANCE field
 * holds the package object returned by ResourcePackageImpl.init(), and every Literals field is
 * read from that instance, so callers can use either the numeric ids or the typed metadata
 * objects. The numeric ids must stay in step with the order in which the implementation lays out
 * classifiers and features.
 */
package com.ibm.team.jfs.resource.internal;

import com.ibm.team.jfs.resource.internal.impl.ResourcePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets this object be handed to any EMF reflective API that expects a package,
 * while the methods declared here give typed access to each classifier and to the features a
 * classifier adds beyond its shared leading slots. Every constant is implicitly public static
 * final, and every int literal is a compile-time constant that callers copy into their own
 * bytecode, so renumbering one means recompiling each class that reads it.
 */
public interface ResourcePackage extends EPackage {
    /**
     * Short package name; together with the namespace URI and prefix below, it identifies this
     * package to EMF registries and serializers, so changing any of the three changes how stored
     * or exchanged models resolve to it.
     */
    String eNAME = "resource";
    String eNS_URI = "com.ibm.team.jfs.resource";
    String eNS_PREFIX = "resource";

    /**
     * Reading this field runs the interface's static initializer, which calls
     * ResourcePackageImpl.init() once per class loader, and every later read returns that same
     * object. Reading only the int constants does not trigger it, because they are inlined. If
     * init() throws, the interface fails to initialize and later reads of this field or of any
     * Literals field fail as well.
     */
    ResourcePackage eINSTANCE = ResourcePackageImpl.init();

    /**
     * Classifier ids run from 0 to 40 in declaration order, one per class, handle, facade and
     * enum. Each group below starts with the classifier id, then lists that classifier's feature
     * slots, then a FEATURE_COUNT.
     */
    int RESOURCE = 0;
    /**
     * Slots 0 to 3 are laid out identically in every classifier that has a state id, so the
     * *_HANDLE classifiers contain exactly these four and nothing else.
     */
    int RESOURCE__STATE_ID = 0;
    int RESOURCE__ITEM_ID = 1;
    int RESOURCE__ORIGIN = 2;
    int RESOURCE__IMMUTABLE = 3;
    /**
     * Slots 4 through 15 repeat the same names and order in Resource, XMLSchema, IndexDescription,
     * IndexEntry, Indexer, XMLTextSchema, both text descriptions and ApplicationStorageArea, so
     * code that handles these shared features by number can use one id for all of them.
     */
    int RESOURCE__CONTEXT_ID = 4;
    int RESOURCE__MODIFIED = 5;
    int RESOURCE__MODIFIED_BY = 6;
    int RESOURCE__WORKING_COPY = 7;
    int RESOURCE__STRING_EXTENSIONS = 8;
    int RESOURCE__INT_EXTENSIONS = 9;
    int RESOURCE__BOOLEAN_EXTENSIONS = 10;
    int RESOURCE__TIMESTAMP_EXTENSIONS = 11;
    int RESOURCE__LONG_EXTENSIONS = 12;
    int RESOURCE__LARGE_STRING_EXTENSIONS = 13;
    int RESOURCE__MEDIUM_STRING_EXTENSIONS = 14;
    int RESOURCE__BIG_DECIMAL_EXTENSIONS = 15;
    /**
     * Resource puts three merge and working-copy slots before PREDECESSOR, which moves PREDECESSOR
     * to 19 here while the other full item classifiers keep it at 16; compare by name or by
     * Literals object, not by number, when crossing classifiers.
     */
    int RESOURCE__MERGE_PREDECESSOR = 16;
    int RESOURCE__WORKING_COPY_PREDECESSOR = 17;
    int RESOURCE__WORKING_COPY_MERGE_PREDECESSOR = 18;
    int RESOURCE__PREDECESSOR = 19;
    /**
     * Slots from 20 on are features Resource declares itself, and these are the only Resource
     * features that have accessor methods below, starting with getResource_Uri.
     */
    int RESOURCE__URI = 20;
    int RESOURCE__CONTENT = 21;
    int RESOURCE__CONTENT_TYPE = 22;
    int RESOURCE__ARCHIVED = 23;
    int RESOURCE__CONTEXT_URI = 24;
    int RESOURCE__CREATOR = 25;
    int RESOURCE__CREATED = 26;
    int RESOURCE__ANCESTORS = 27;
    int RESOURCE__MERGE_PREDECESSOR_URI = 28;
    int RESOURCE__COPIED_FROM_URI = 29;
    int RESOURCE__EXPIRES_ON = 30;
    int RESOURCE__STORAGE_AREA = 31;
    /**
     * Always one more than the highest slot: slots 0 to 31 give 32, and ApplicationStorageArea
     * uses 32 as its next slot.
     */
    int RESOURCE_FEATURE_COUNT = 32;
    /**
     * A handle classifier carries only the four shared identity slots, so
     * RESOURCE_HANDLE_FEATURE_COUNT is 4 even though the full Resource has 32.
     */
    int RESOURCE_HANDLE = 1;
    int RESOURCE_HANDLE__STATE_ID = 0;
    int RESOURCE_HANDLE__ITEM_ID = 1;
    int RESOURCE_HANDLE__ORIGIN = 2;
    int RESOURCE_HANDLE__IMMUTABLE = 3;
    int RESOURCE_HANDLE_FEATURE_COUNT = 4;
    /**
     * Facade classifiers declare no features at all, hence a count of 0; they appear only as
     * classifier ids and EClass objects.
     */
    int RESOURCE_HANDLE_FACADE = 2;
    int RESOURCE_HANDLE_FACADE_FEATURE_COUNT = 0;
    int RESOURCE_FACADE = 3;
    int RESOURCE_FACADE_FEATURE_COUNT = 0;
    /**
     * XMLSchema keeps PREDECESSOR at 16 and then numbers its own five features 17 to 21, giving a
     * count of 22.
     */
    int XML_SCHEMA = 4;
    int XML_SCHEMA__STATE_ID = 0;
    int XML_SCHEMA__ITEM_ID = 1;
    int XML_SCHEMA__ORIGIN = 2;
    int XML_SCHEMA__IMMUTABLE = 3;
    int XML_SCHEMA__CONTEXT_ID = 4;
    int XML_SCHEMA__MODIFIED = 5;
    int XML_SCHEMA__MODIFIED_BY = 6;
    int XML_SCHEMA__WORKING_COPY = 7;
    int XML_SCHEMA__STRING_EXTENSIONS = 8;
    int XML_SCHEMA__INT_EXTENSIONS = 9;
    int XML_SCHEMA__BOOLEAN_EXTENSIONS = 10;
    int XML_SCHEMA__TIMESTAMP_EXTENSIONS = 11;
    int XML_SCHEMA__LONG_EXTENSIONS = 12;
    int XML_SCHEMA__LARGE_STRING_EXTENSIONS = 13;
    int XML_SCHEMA__MEDIUM_STRING_EXTENSIONS = 14;
    int XML_SCHEMA__BIG_DECIMAL_EXTENSIONS = 15;
    int XML_SCHEMA__PREDECESSOR = 16;
    int XML_SCHEMA__NAMESPACE = 17;
    int XML_SCHEMA__ONLY_FOR_TYPE = 18;
    int XML_SCHEMA__INDEX_DESCRIPTIONS = 19;
    int XML_SCHEMA__URI_FRIENDLY_NAMESPACE = 20;
    int XML_SCHEMA__INDEXER_XML = 21;
    int XML_SCHEMA_FEATURE_COUNT = 22;
    int XML_SCHEMA_HANDLE = 5;
    int XML_SCHEMA_HANDLE__STATE_ID = 0;
    int XML_SCHEMA_HANDLE__ITEM_ID = 1;
    int XML_SCHEMA_HANDLE__ORIGIN = 2;
    int XML_SCHEMA_HANDLE__IMMUTABLE = 3;
    int XML_SCHEMA_HANDLE_FEATURE_COUNT = 4;
    int XML_SCHEMA_HANDLE_FACADE = 6;
    int XML_SCHEMA_HANDLE_FACADE_FEATURE_COUNT = 0;
    int XML_SCHEMA_FACADE = 7;
    int XML_SCHEMA_FACADE_FEATURE_COUNT = 0;
    /**
     * IndexDescription has the same layout as XMLSchema up to PREDECESSOR at 16, then six features
     * of its own at 17 to 22, so its count is 23.
     */
    int INDEX_DESCRIPTION = 8;
    int INDEX_DESCRIPTION__STATE_ID = 0;
    int INDEX_DESCRIPTION__ITEM_ID = 1;
    int INDEX_DESCRIPTION__ORIGIN = 2;
    int INDEX_DESCRIPTION__IMMUTABLE = 3;
    int INDEX_DESCRIPTION__CONTEXT_ID = 4;
    int INDEX_DESCRIPTION__MODIFIED = 5;
    int INDEX_DESCRIPTION__MODIFIED_BY = 6;
    int INDEX_DESCRIPTION__WORKING_COPY = 7;
    int INDEX_DESCRIPTION__STRING_EXTENSIONS = 8;
    int INDEX_DESCRIPTION__INT_EXTENSIONS = 9;
    int INDEX_DESCRIPTION__BOOLEAN_EXTENSIONS = 10;
    int INDEX_DESCRIPTION__TIMESTAMP_EXTENSIONS = 11;
    int INDEX_DESCRIPTION__LONG_EXTENSIONS = 12;
    int INDEX_DESCRIPTION__LARGE_STRING_EXTENSIONS = 13;
    int INDEX_DESCRIPTION__MEDIUM_STRING_EXTENSIONS = 14;
    int INDEX_DESCRIPTION__BIG_DECIMAL_EXTENSIONS = 15;
    int INDEX_DESCRIPTION__PREDECESSOR = 16;
    int INDEX_DESCRIPTION__ELEMENT = 17;
    int INDEX_DESCRIPTION__SECONDARY_RESOURCE = 18;
    int INDEX_DESCRIPTION__PREDICATE = 19;
    int INDEX_DESCRIPTION__OBJECT = 20;
    int INDEX_DESCRIPTION__OBJECT_TYPE = 21;
    int INDEX_DESCRIPTION__PROPERTY_GROUP = 22;
    int INDEX_DESCRIPTION_FEATURE_COUNT = 23;
    int INDEX_DESCRIPTION_HANDLE = 9;
    int INDEX_DESCRIPTION_HANDLE__STATE_ID = 0;
    int INDEX_DESCRIPTION_HANDLE__ITEM_ID = 1;
    int INDEX_DESCRIPTION_HANDLE__ORIGIN = 2;
    int INDEX_DESCRIPTION_HANDLE__IMMUTABLE = 3;
    int INDEX_DESCRIPTION_HANDLE_FEATURE_COUNT = 4;
    int INDEX_DESCRIPTION_HANDLE_FACADE = 10;
    int INDEX_DESCRIPTION_HANDLE_FACADE_FEATURE_COUNT = 0;
    int INDEX_DESCRIPTION_FACADE = 11;
    int INDEX_DESCRIPTION_FACADE_FEATURE_COUNT = 0;
    /**
     * The five triple classifiers, ids 12 to 16, share one four-slot layout: INTERNAL_ID at 0,
     * then subject id, predicate and object at 1 to 3. They have no state id or item id slots, and
     * none of the triple groups lists handle or facade constants.
     */
    int STRING_TRIPLE = 12;
    /**
     * INTERNAL_ID has no accessor method below; the triple getters cover only slots 1 to 3.
     */
    int STRING_TRIPLE__INTERNAL_ID = 0;
    int STRING_TRIPLE__SUBJECT_ID = 1;
    int STRING_TRIPLE__PREDICATE = 2;
    int STRING_TRIPLE__OBJECT = 3;
    int STRING_TRIPLE_FEATURE_COUNT = 4;
    int INTEGER_TRIPLE = 13;
    int INTEGER_TRIPLE__INTERNAL_ID = 0;
    int INTEGER_TRIPLE__SUBJECT_ID = 1;
    int INTEGER_TRIPLE__PREDICATE = 2;
    int INTEGER_TRIPLE__OBJECT = 3;
    int INTEGER_TRIPLE_FEATURE_COUNT = 4;
    int TIMESTAMP_TRIPLE = 14;
    int TIMESTAMP_TRIPLE__INTERNAL_ID = 0;
    int TIMESTAMP_TRIPLE__SUBJECT_ID = 1;
    int TIMESTAMP_TRIPLE__PREDICATE = 2;
    int TIMESTAMP_TRIPLE__OBJECT = 3;
    int TIMESTAMP_TRIPLE_FEATURE_COUNT = 4;
    int BOOLEAN_TRIPLE = 15;
    int BOOLEAN_TRIPLE__INTERNAL_ID = 0;
    int BOOLEAN_TRIPLE__SUBJECT_ID = 1;
    int BOOLEAN_TRIPLE__PREDICATE = 2;
    int BOOLEAN_TRIPLE__OBJECT = 3;
    int BOOLEAN_TRIPLE_FEATURE_COUNT = 4;
    int URL_TRIPLE = 16;
    int URL_TRIPLE__INTERNAL_ID = 0;
    int URL_TRIPLE__SUBJECT_ID = 1;
    int URL_TRIPLE__PREDICATE = 2;
    int URL_TRIPLE__OBJECT = 3;
    int URL_TRIPLE_FEATURE_COUNT = 4;
    /**
     * IndexEntry numbers its own features from 17, after PREDECESSOR at 16, ending with
     * PROPERTY_GROUP at 25 for a count of 26.
     */
    int INDEX_ENTRY = 17;
    int INDEX_ENTRY__STATE_ID = 0;
    int INDEX_ENTRY__ITEM_ID = 1;
    int INDEX_ENTRY__ORIGIN = 2;
    int INDEX_ENTRY__IMMUTABLE = 3;
    int INDEX_ENTRY__CONTEXT_ID = 4;
    int INDEX_ENTRY__MODIFIED = 5;
    int INDEX_ENTRY__MODIFIED_BY = 6;
    int INDEX_ENTRY__WORKING_COPY = 7;
    int INDEX_ENTRY__STRING_EXTENSIONS = 8;
    int INDEX_ENTRY__INT_EXTENSIONS = 9;
    int INDEX_ENTRY__BOOLEAN_EXTENSIONS = 10;
    int INDEX_ENTRY__TIMESTAMP_EXTENSIONS = 11;
    int INDEX_ENTRY__LONG_EXTENSIONS = 12;
    int INDEX_ENTRY__LARGE_STRING_EXTENSIONS = 13;
    int INDEX_ENTRY__MEDIUM_STRING_EXTENSIONS = 14;
    int INDEX_ENTRY__BIG_DECIMAL_EXTENSIONS = 15;
    int INDEX_ENTRY__PREDECESSOR = 16;
    /**
     * Slots 17 to 21 each correspond to a reference getter below, one per triple type, but the
     * slot order (string, timestamp, boolean, integer, url) differs from the classifier-id order
     * of the triples (string, integer, timestamp, boolean, url); do not derive one from the other.
     */
    int INDEX_ENTRY__INTERNAL_STRING_TRIPLES = 17;
    int INDEX_ENTRY__INTERNAL_TIMESTAMP_TRIPLES = 18;
    int INDEX_ENTRY__INTERNAL_BOOLEAN_TRIPLES = 19;
    int INDEX_ENTRY__INTERNAL_INTEGER_TRIPLES = 20;
    int INDEX_ENTRY__INTERNAL_URL_TRIPLES = 21;
    int INDEX_ENTRY__SUBJECT_ID = 22;
    int INDEX_ENTRY__RESOURCE = 23;
    int INDEX_ENTRY__INDEXER = 24;
    int INDEX_ENTRY__PROPERTY_GROUP = 25;
    int INDEX_ENTRY_FEATURE_COUNT = 26;
    int INDEX_ENTRY_HANDLE = 18;
    int INDEX_ENTRY_HANDLE__STATE_ID = 0;
    int INDEX_ENTRY_HANDLE__ITEM_ID = 1;
    int INDEX_ENTRY_HANDLE__ORIGIN = 2;
    int INDEX_ENTRY_HANDLE__IMMUTABLE = 3;
    int INDEX_ENTRY_HANDLE_FEATURE_COUNT = 4;
    int INDEX_ENTRY_HANDLE_FACADE = 19;
    int INDEX_ENTRY_HANDLE_FACADE_FEATURE_COUNT = 0;
    int INDEX_ENTRY_FACADE = 20;
    int INDEX_ENTRY_FACADE_FEATURE_COUNT = 0;
    /**
     * Indexer adds a single feature, NAME at 17, to the 17 shared slots, so its count is 18.
     */
    int INDEXER = 21;
    int INDEXER__STATE_ID = 0;
    int INDEXER__ITEM_ID = 1;
    int INDEXER__ORIGIN = 2;
    int INDEXER__IMMUTABLE = 3;
    int INDEXER__CONTEXT_ID = 4;
    int INDEXER__MODIFIED = 5;
    int INDEXER__MODIFIED_BY = 6;
    int INDEXER__WORKING_COPY = 7;
    int INDEXER__STRING_EXTENSIONS = 8;
    int INDEXER__INT_EXTENSIONS = 9;
    int INDEXER__BOOLEAN_EXTENSIONS = 10;
    int INDEXER__TIMESTAMP_EXTENSIONS = 11;
    int INDEXER__LONG_EXTENSIONS = 12;
    int INDEXER__LARGE_STRING_EXTENSIONS = 13;
    int INDEXER__MEDIUM_STRING_EXTENSIONS = 14;
    int INDEXER__BIG_DECIMAL_EXTENSIONS = 15;
    int INDEXER__PREDECESSOR = 16;
    int INDEXER__NAME = 17;
    int INDEXER_FEATURE_COUNT = 18;
    int INDEXER_HANDLE = 22;
    int INDEXER_HANDLE__STATE_ID = 0;
    int INDEXER_HANDLE__ITEM_ID = 1;
    int INDEXER_HANDLE__ORIGIN = 2;
    int INDEXER_HANDLE__IMMUTABLE = 3;
    int INDEXER_HANDLE_FEATURE_COUNT = 4;
    int INDEXER_HANDLE_FACADE = 23;
    int INDEXER_HANDLE_FACADE_FEATURE_COUNT = 0;
    int INDEXER_FACADE = 24;
    int INDEXER_FACADE_FEATURE_COUNT = 0;
    /**
     * MemberNamingPolicy has the same INTERNAL_ID-first layout as the triples, with five
     * attributes at 1 to 5 and a count of 6, and no handle or facade ids follow it.
     */
    int MEMBER_NAMING_POLICY = 25;
    int MEMBER_NAMING_POLICY__INTERNAL_ID = 0;
    int MEMBER_NAMING_POLICY__SCHEME = 1;
    int MEMBER_NAMING_POLICY__ENTRY_PATH = 2;
    int MEMBER_NAMING_POLICY__MEDIA_PATH = 3;
    int MEMBER_NAMING_POLICY__CLASH_POLICY = 4;
    int MEMBER_NAMING_POLICY__SERIAL_COUNTER = 5;
    int MEMBER_NAMING_POLICY_FEATURE_COUNT = 6;
    /**
     * XMLTextSchema adds three reference features at 17 to 19. Its handle at 27 is followed
     * directly by DefaultTextDescription at 28, so this group and the two text-description groups
     * have no facade classifiers.
     */
    int XML_TEXT_SCHEMA = 26;
    int XML_TEXT_SCHEMA__STATE_ID = 0;
    int XML_TEXT_SCHEMA__ITEM_ID = 1;
    int XML_TEXT_SCHEMA__ORIGIN = 2;
    int XML_TEXT_SCHEMA__IMMUTABLE = 3;
    int XML_TEXT_SCHEMA__CONTEXT_ID = 4;
    int XML_TEXT_SCHEMA__MODIFIED = 5;
    int XML_TEXT_SCHEMA__MODIFIED_BY = 6;
    int XML_TEXT_SCHEMA__WORKING_COPY = 7;
    int XML_TEXT_SCHEMA__STRING_EXTENSIONS = 8;
    int XML_TEXT_SCHEMA__INT_EXTENSIONS = 9;
    int XML_TEXT_SCHEMA__BOOLEAN_EXTENSIONS = 10;
    int XML_TEXT_SCHEMA__TIMESTAMP_EXTENSIONS = 11;
    int XML_TEXT_SCHEMA__LONG_EXTENSIONS = 12;
    int XML_TEXT_SCHEMA__LARGE_STRING_EXTENSIONS = 13;
    int XML_TEXT_SCHEMA__MEDIUM_STRING_EXTENSIONS = 14;
    int XML_TEXT_SCHEMA__BIG_DECIMAL_EXTENSIONS = 15;
    int XML_TEXT_SCHEMA__PREDECESSOR = 16;
    int XML_TEXT_SCHEMA__DEFAULT_TEXT = 17;
    int XML_TEXT_SCHEMA__FIELDS = 18;
    int XML_TEXT_SCHEMA__SCHEMA_XML = 19;
    int XML_TEXT_SCHEMA_FEATURE_COUNT = 20;
    int XML_TEXT_SCHEMA_HANDLE = 27;
    int XML_TEXT_SCHEMA_HANDLE__STATE_ID = 0;
    int XML_TEXT_SCHEMA_HANDLE__ITEM_ID = 1;
    int XML_TEXT_SCHEMA_HANDLE__ORIGIN = 2;
    int XML_TEXT_SCHEMA_HANDLE__IMMUTABLE = 3;
    int XML_TEXT_SCHEMA_HANDLE_FEATURE_COUNT = 4;
    /**
     * DefaultTextDescription adds INDEX at 17 and FOR_TYPES at 18, giving 19.
     */
    int DEFAULT_TEXT_DESCRIPTION = 28;
    int DEFAULT_TEXT_DESCRIPTION__STATE_ID = 0;
    int DEFAULT_TEXT_DESCRIPTION__ITEM_ID = 1;
    int DEFAULT_TEXT_DESCRIPTION__ORIGIN = 2;
    int DEFAULT_TEXT_DESCRIPTION__IMMUTABLE = 3;
    int DEFAULT_TEXT_DESCRIPTION__CONTEXT_ID = 4;
    int DEFAULT_TEXT_DESCRIPTION__MODIFIED = 5;
    int DEFAULT_TEXT_DESCRIPTION__MODIFIED_BY = 6;
    int DEFAULT_TEXT_DESCRIPTION__WORKING_COPY = 7;
    int DEFAULT_TEXT_DESCRIPTION__STRING_EXTENSIONS = 8;
    int DEFAULT_TEXT_DESCRIPTION__INT_EXTENSIONS = 9;
    int DEFAULT_TEXT_DESCRIPTION__BOOLEAN_EXTENSIONS = 10;
    int DEFAULT_TEXT_DESCRIPTION__TIMESTAMP_EXTENSIONS = 11;
    int DEFAULT_TEXT_DESCRIPTION__LONG_EXTENSIONS = 12;
    int DEFAULT_TEXT_DESCRIPTION__LARGE_STRING_EXTENSIONS = 13;
    int DEFAULT_TEXT_DESCRIPTION__MEDIUM_STRING_EXTENSIONS = 14;
    int DEFAULT_TEXT_DESCRIPTION__BIG_DECIMAL_EXTENSIONS = 15;
    int DEFAULT_TEXT_DESCRIPTION__PREDECESSOR = 16;
    int DEFAULT_TEXT_DESCRIPTION__INDEX = 17;
    int DEFAULT_TEXT_DESCRIPTION__FOR_TYPES = 18;
    int DEFAULT_TEXT_DESCRIPTION_FEATURE_COUNT = 19;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE = 29;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE__STATE_ID = 0;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE__ITEM_ID = 1;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE__ORIGIN = 2;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE__IMMUTABLE = 3;
    int DEFAULT_TEXT_DESCRIPTION_HANDLE_FEATURE_COUNT = 4;
    /**
     * FieldsTextDescription adds three features at 17 to 19, giving 20; its FOR_TYPES sits at 19
     * while DefaultTextDescription's is at 18.
     */
    int FIELDS_TEXT_DESCRIPTION = 30;
    int FIELDS_TEXT_DESCRIPTION__STATE_ID = 0;
    int FIELDS_TEXT_DESCRIPTION__ITEM_ID = 1;
    int FIELDS_TEXT_DESCRIPTION__ORIGIN = 2;
    int FIELDS_TEXT_DESCRIPTION__IMMUTABLE = 3;
    int FIELDS_TEXT_DESCRIPTION__CONTEXT_ID = 4;
    int FIELDS_TEXT_DESCRIPTION__MODIFIED = 5;
    int FIELDS_TEXT_DESCRIPTION__MODIFIED_BY = 6;
    int FIELDS_TEXT_DESCRIPTION__WORKING_COPY = 7;
    int FIELDS_TEXT_DESCRIPTION__STRING_EXTENSIONS = 8;
    int FIELDS_TEXT_DESCRIPTION__INT_EXTENSIONS = 9;
    int FIELDS_TEXT_DESCRIPTION__BOOLEAN_EXTENSIONS = 10;
    int FIELDS_TEXT_DESCRIPTION__TIMESTAMP_EXTENSIONS = 11;
    int FIELDS_TEXT_DESCRIPTION__LONG_EXTENSIONS = 12;
    int FIELDS_TEXT_DESCRIPTION__LARGE_STRING_EXTENSIONS = 13;
    int FIELDS_TEXT_DESCRIPTION__MEDIUM_STRING_EXTENSIONS = 14;
    int FIELDS_TEXT_DESCRIPTION__BIG_DECIMAL_EXTENSIONS = 15;
    int FIELDS_TEXT_DESCRIPTION__PREDECESSOR = 16;
    int FIELDS_TEXT_DESCRIPTION__NAMESPACE = 17;
    int FIELDS_TEXT_DESCRIPTION__FIELDS = 18;
    int FIELDS_TEXT_DESCRIPTION__FOR_TYPES = 19;
    int FIELDS_TEXT_DESCRIPTION_FEATURE_COUNT = 20;
    int FIELDS_TEXT_DESCRIPTION_HANDLE = 31;
    int FIELDS_TEXT_DESCRIPTION_HANDLE__STATE_ID = 0;
    int FIELDS_TEXT_DESCRIPTION_HANDLE__ITEM_ID = 1;
    int FIELDS_TEXT_DESCRIPTION_HANDLE__ORIGIN = 2;
    int FIELDS_TEXT_DESCRIPTION_HANDLE__IMMUTABLE = 3;
    int FIELDS_TEXT_DESCRIPTION_HANDLE_FEATURE_COUNT = 4;
    /**
     * FieldDescription uses the INTERNAL_ID-first layout with three attributes, so its count is 4.
     */
    int FIELD_DESCRIPTION = 32;
    int FIELD_DESCRIPTION__INTERNAL_ID = 0;
    int FIELD_DESCRIPTION__MATCH = 1;
    int FIELD_DESCRIPTION__NAME = 2;
    int FIELD_DESCRIPTION__WEIGHT = 3;
    int FIELD_DESCRIPTION_FEATURE_COUNT = 4;
    /**
     * ContentType and Ancestor, below, each carry INTERNAL_ID plus one attribute, so both counts
     * are 2.
     */
    int CONTENT_TYPE = 33;
    int CONTENT_TYPE__INTERNAL_ID = 0;
    int CONTENT_TYPE__NAME = 1;
    int CONTENT_TYPE_FEATURE_COUNT = 2;
    int ANCESTOR = 34;
    int ANCESTOR__INTERNAL_ID = 0;
    int ANCESTOR__HREF = 1;
    int ANCESTOR_FEATURE_COUNT = 2;
    /**
     * Slots 0 to 31 repeat Resource's names and order exactly, so a Resource slot number such as
     * URI at 20 means the same feature here.
     */
    int APPLICATION_STORAGE_AREA = 35;
    int APPLICATION_STORAGE_AREA__STATE_ID = 0;
    int APPLICATION_STORAGE_AREA__ITEM_ID = 1;
    int APPLICATION_STORAGE_AREA__ORIGIN = 2;
    int APPLICATION_STORAGE_AREA__IMMUTABLE = 3;
    int APPLICATION_STORAGE_AREA__CONTEXT_ID = 4;
    int APPLICATION_STORAGE_AREA__MODIFIED = 5;
    int APPLICATION_STORAGE_AREA__MODIFIED_BY = 6;
    int APPLICATION_STORAGE_AREA__WORKING_COPY = 7;
    int APPLICATION_STORAGE_AREA__STRING_EXTENSIONS = 8;
    int APPLICATION_STORAGE_AREA__INT_EXTENSIONS = 9;
    int APPLICATION_STORAGE_AREA__BOOLEAN_EXTENSIONS = 10;
    int APPLICATION_STORAGE_AREA__TIMESTAMP_EXTENSIONS = 11;
    int APPLICATION_STORAGE_AREA__LONG_EXTENSIONS = 12;
    int APPLICATION_STORAGE_AREA__LARGE_STRING_EXTENSIONS = 13;
    int APPLICATION_STORAGE_AREA__MEDIUM_STRING_EXTENSIONS = 14;
    int APPLICATION_STORAGE_AREA__BIG_DECIMAL_EXTENSIONS = 15;
    int APPLICATION_STORAGE_AREA__MERGE_PREDECESSOR = 16;
    int APPLICATION_STORAGE_AREA__WORKING_COPY_PREDECESSOR = 17;
    int APPLICATION_STORAGE_AREA__WORKING_COPY_MERGE_PREDECESSOR = 18;
    int APPLICATION_STORAGE_AREA__PREDECESSOR = 19;
    int APPLICATION_STORAGE_AREA__URI = 20;
    int APPLICATION_STORAGE_AREA__CONTENT = 21;
    int APPLICATION_STORAGE_AREA__CONTENT_TYPE = 22;
    int APPLICATION_STORAGE_AREA__ARCHIVED = 23;
    int APPLICATION_STORAGE_AREA__CONTEXT_URI = 24;
    int APPLICATION_STORAGE_AREA__CREATOR = 25;
    int APPLICATION_STORAGE_AREA__CREATED = 26;
    int APPLICATION_STORAGE_AREA__ANCESTORS = 27;
    int APPLICATION_STORAGE_AREA__MERGE_PREDECESSOR_URI = 28;
    int APPLICATION_STORAGE_AREA__COPIED_FROM_URI = 29;
    int APPLICATION_STORAGE_AREA__EXPIRES_ON = 30;
    int APPLICATION_STORAGE_AREA__STORAGE_AREA = 31;
    /**
     * The single feature beyond Resource's layout takes the next free slot, 32, which makes the
     * count 33.
     */
    int APPLICATION_STORAGE_AREA__AUTH_KEY = 32;
    int APPLICATION_STORAGE_AREA_FEATURE_COUNT = 33;
    int APPLICATION_STORAGE_AREA_HANDLE = 36;
    int APPLICATION_STORAGE_AREA_HANDLE__STATE_ID = 0;
    int APPLICATION_STORAGE_AREA_HANDLE__ITEM_ID = 1;
    int APPLICATION_STORAGE_AREA_HANDLE__ORIGIN = 2;
    int APPLICATION_STORAGE_AREA_HANDLE__IMMUTABLE = 3;
    int APPLICATION_STORAGE_AREA_HANDLE_FEATURE_COUNT = 4;
    int APPLICATION_STORAGE_AREA_HANDLE_FACADE = 37;
    int APPLICATION_STORAGE_AREA_HANDLE_FACADE_FEATURE_COUNT = 0;
    int APPLICATION_STORAGE_AREA_FACADE = 38;
    int APPLICATION_STORAGE_AREA_FACADE_FEATURE_COUNT = 0;
    /**
     * Ids 39 and 40 are enums rather than classes, so no feature slots or counts follow them;
     * their metadata comes from getIndexType and getDefaultTextIndexType.
     */
    int INDEX_TYPE = 39;
    int DEFAULT_TEXT_INDEX_TYPE = 40;


    /**
     * The accessors return metadata objects whose order matches the int constants above. Each call
     * is served by the package object itself, so results are meaningful only after init() has
     * produced eINSTANCE.
     */
    EClass getResource();
    EAttribute getResource_Uri();
    EReference getResource_Content();
    EAttribute getResource_ContentType();
    EAttribute getResource_Archived();
    EAttribute getResource_ContextUri();
    EReference getResource_Creator();
    EAttribute getResource_Created();
    EReference getResource_Ancestors();
    EAttribute getResource_MergePredecessorUri();
    EAttribute getResource_CopiedFromUri();
    EAttribute getResource_ExpiresOn();
    EReference getResource_StorageArea();
    /**
     * The handle and facade getters return EClass objects with no own feature accessors, matching
     * their slot counts above.
     */
    EClass getResourceHandle();
    EClass getResourceHandleFacade();
    EClass getResourceFacade();
    EClass getXMLSchema();
    EAttribute getXMLSchema_Namespace();
    EAttribute getXMLSchema_OnlyForType();
    EReference getXMLSchema_IndexDescriptions();
    EAttribute getXMLSchema_UriFriendlyNamespace();
    EReference getXMLSchema_IndexerXml();
    EClass getXMLSchemaHandle();
    EClass getXMLSchemaHandleFacade();
    EClass getXMLSchemaFacade();
    EClass getIndexDescription();
    EAttribute getIndexDescription_Element();
    EAttribute getIndexDescription_SecondaryResource();
    EAttribute getIndexDescription_Predicate();
    EAttribute getIndexDescription_Object();
    EAttribute getIndexDescription_ObjectType();
    EAttribute getIndexDescription_PropertyGroup();
    EClass getIndexDescriptionHandle();
    EClass getIndexDescriptionHandleFacade();
    EClass getIndexDescriptionFacade();
    /**
     * Each triple type gets the same three attribute getters, so code that walks triples
     * generically can pick the set by classifier.
     */
    EClass getStringTriple();
    EAttribute getStringTriple_SubjectId();
    EAttribute getStringTriple_Predicate();
    EAttribute getStringTriple_Object();
    EClass getIntegerTriple();
    EAttribute getIntegerTriple_SubjectId();
    EAttribute getIntegerTriple_Predicate();
    EAttribute getIntegerTriple_Object();
    EClass getTimestampTriple();
    EAttribute getTimestampTriple_SubjectId();
    EAttribute getTimestampTriple_Predicate();
    EAttribute getTimestampTriple_Object();
    EClass getBooleanTriple();
    EAttribute getBooleanTriple_SubjectId();
    EAttribute getBooleanTriple_Predicate();
    EAttribute getBooleanTriple_Object();
    EClass getUrlTriple();
    EAttribute getUrlTriple_SubjectId();
    EAttribute getUrlTriple_Predicate();
    EAttribute getUrlTriple_Object();
    EClass getIndexEntry();
    /**
     * These five reference getters match IndexEntry slots 17 to 21 in the same order.
     */
    EReference getIndexEntry_InternalStringTriples();
    EReference getIndexEntry_InternalTimestampTriples();
    EReference getIndexEntry_InternalBooleanTriples();
    EReference getIndexEntry_InternalIntegerTriples();
    EReference getIndexEntry_InternalUrlTriples();
    EAttribute getIndexEntry_SubjectId();
    EReference getIndexEntry_Resource();
    EReference getIndexEntry_Indexer();
    EAttribute getIndexEntry_PropertyGroup();
    EClass getIndexEntryHandle();
    EClass getIndexEntryHandleFacade();
    EClass getIndexEntryFacade();
    EClass getIndexer();
    EAttribute getIndexer_Name();
    EClass getIndexerHandle();
    EClass getIndexerHandleFacade();
    EClass getIndexerFacade();
    EClass getMemberNamingPolicy();
    EAttribute getMemberNamingPolicy_Scheme();
    EAttribute getMemberNamingPolicy_EntryPath();
    EAttribute getMemberNamingPolicy_MediaPath();
    EAttribute getMemberNamingPolicy_ClashPolicy();
    EAttribute getMemberNamingPolicy_SerialCounter();
    EClass getXMLTextSchema();
    EReference getXMLTextSchema_DefaultText();
    EReference getXMLTextSchema_Fields();
    EReference getXMLTextSchema_SchemaXml();
    EClass getXMLTextSchemaHandle();
    EClass getDefaultTextDescription();
    EAttribute getDefaultTextDescription_Index();
    EReference getDefaultTextDescription_ForTypes();
    EClass getDefaultTextDescriptionHandle();
    EClass getFieldsTextDescription();
    EAttribute getFieldsTextDescription_Namespace();
    EReference getFieldsTextDescription_Fields();
    EReference getFieldsTextDescription_ForTypes();
    EClass getFieldsTextDescriptionHandle();
    EClass getFieldDescription();
    EAttribute getFieldDescription_Match();
    EAttribute getFieldDescription_Name();
    EAttribute getFieldDescription_Weight();
    EClass getContentType();
    EAttribute getContentType_Name();
    EClass getAncestor();
    EAttribute getAncestor_Href();
    EClass getApplicationStorageArea();
    EAttribute getApplicationStorageArea_AuthKey();
    EClass getApplicationStorageAreaHandle();
    EClass getApplicationStorageAreaHandleFacade();
    EClass getApplicationStorageAreaFacade();
    /**
     * The two enum getters return EEnum rather than EClass, matching the enum classifier ids 39
     * and 40.
     */
    EEnum getIndexType();
    EEnum getDefaultTextIndexType();
    /**
     * Returns this package's factory typed as ResourceFactory, the counterpart used to create
     * instances of the classifiers described here.
     */
    ResourceFactory getResourceFactory();

    /**
     * Nested holder of the same metadata as the getters, read once into static fields. Java
     * initializes this interface only when one of its fields is first read; each initializer reads
     * eINSTANCE, which initializes ResourcePackage first and so runs init() before any field here
     * is set.
     */
    interface Literals {
        /**
         * Names mirror the int constants in the outer interface, but these hold objects and cover
         * only classifiers and their own features; the shared slots such as STATE_ID have no entry
         * here.
         */
        EClass RESOURCE = eINSTANCE.getResource();
        EAttribute RESOURCE__URI = eINSTANCE.getResource_Uri();
        EReference RESOURCE__CONTENT = eINSTANCE.getResource_Content();
        EAttribute RESOURCE__CONTENT_TYPE = eINSTANCE.getResource_ContentType();
        EAttribute RESOURCE__ARCHIVED = eINSTANCE.getResource_Archived();
        EAttribute RESOURCE__CONTEXT_URI = eINSTANCE.getResource_ContextUri();
        EReference RESOURCE__CREATOR = eINSTANCE.getResource_Creator();
        EAttribute RESOURCE__CREATED = eINSTANCE.getResource_Created();
        EReference RESOURCE__ANCESTORS = eINSTANCE.getResource_Ancestors();
        EAttribute RESOURCE__MERGE_PREDECESSOR_URI = eINSTANCE.getResource_MergePredecessorUri();
        EAttribute RESOURCE__COPIED_FROM_URI = eINSTANCE.getResource_CopiedFromUri();
        EAttribute RESOURCE__EXPIRES_ON = eINSTANCE.getResource_ExpiresOn();
        EReference RESOURCE__STORAGE_AREA = eINSTANCE.getResource_StorageArea();
        EClass RESOURCE_HANDLE = eINSTANCE.getResourceHandle();
        EClass RESOURCE_HANDLE_FACADE = eINSTANCE.getResourceHandleFacade();
        EClass RESOURCE_FACADE = eINSTANCE.getResourceFacade();
        EClass XML_SCHEMA = eINSTANCE.getXMLSchema();
        EAttribute XML_SCHEMA__NAMESPACE = eINSTANCE.getXMLSchema_Namespace();
        EAttribute XML_SCHEMA__ONLY_FOR_TYPE = eINSTANCE.getXMLSchema_OnlyForType();
        EReference XML_SCHEMA__INDEX_DESCRIPTIONS = eINSTANCE.getXMLSchema_IndexDescriptions();
        EAttribute XML_SCHEMA__URI_FRIENDLY_NAMESPACE = eINSTANCE.getXMLSchema_UriFriendlyNamespace();
        EReference XML_SCHEMA__INDEXER_XML = eINSTANCE.getXMLSchema_IndexerXml();
        EClass XML_SCHEMA_HANDLE = eINSTANCE.getXMLSchemaHandle();
        EClass XML_SCHEMA_HANDLE_FACADE = eINSTANCE.getXMLSchemaHandleFacade();
        EClass XML_SCHEMA_FACADE = eINSTANCE.getXMLSchemaFacade();
        EClass INDEX_DESCRIPTION = eINSTANCE.getIndexDescription();
        EAttribute INDEX_DESCRIPTION__ELEMENT = eINSTANCE.getIndexDescription_Element();
        EAttribute INDEX_DESCRIPTION__SECONDARY_RESOURCE = eINSTANCE.getIndexDescription_SecondaryResource();
        EAttribute INDEX_DESCRIPTION__PREDICATE = eINSTANCE.getIndexDescription_Predicate();
        EAttribute INDEX_DESCRIPTION__OBJECT = eINSTANCE.getIndexDescription_Object();
        EAttribute INDEX_DESCRIPTION__OBJECT_TYPE = eINSTANCE.getIndexDescription_ObjectType();
        EAttribute INDEX_DESCRIPTION__PROPERTY_GROUP = eINSTANCE.getIndexDescription_PropertyGroup();
        EClass INDEX_DESCRIPTION_HANDLE = eINSTANCE.getIndexDescriptionHandle();
        EClass INDEX_DESCRIPTION_HANDLE_FACADE = eINSTANCE.getIndexDescriptionHandleFacade();
        EClass INDEX_DESCRIPTION_FACADE = eINSTANCE.getIndexDescriptionFacade();
        EClass STRING_TRIPLE = eINSTANCE.getStringTriple();
        EAttribute STRING_TRIPLE__SUBJECT_ID = eINSTANCE.getStringTriple_SubjectId();
        EAttribute STRING_TRIPLE__PREDICATE = eINSTANCE.getStringTriple_Predicate();
        EAttribute STRING_TRIPLE__OBJECT = eINSTANCE.getStringTriple_Object();
        EClass INTEGER_TRIPLE = eINSTANCE.getIntegerTriple();
        EAttribute INTEGER_TRIPLE__SUBJECT_ID = eINSTANCE.getIntegerTriple_SubjectId();
        EAttribute INTEGER_TRIPLE__PREDICATE = eINSTANCE.getIntegerTriple_Predicate();
        EAttribute INTEGER_TRIPLE__OBJECT = eINSTANCE.getIntegerTriple_Object();
        EClass TIMESTAMP_TRIPLE = eINSTANCE.getTimestampTriple();
        EAttribute TIMESTAMP_TRIPLE__SUBJECT_ID = eINSTANCE.getTimestampTriple_SubjectId();
        EAttribute TIMESTAMP_TRIPLE__PREDICATE = eINSTANCE.getTimestampTriple_Predicate();
        EAttribute TIMESTAMP_TRIPLE__OBJECT = eINSTANCE.getTimestampTriple_Object();
        EClass BOOLEAN_TRIPLE = eINSTANCE.getBooleanTriple();
        EAttribute BOOLEAN_TRIPLE__SUBJECT_ID = eINSTANCE.getBooleanTriple_SubjectId();
        EAttribute BOOLEAN_TRIPLE__PREDICATE = eINSTANCE.getBooleanTriple_Predicate();
        EAttribute BOOLEAN_TRIPLE__OBJECT = eINSTANCE.getBooleanTriple_Object();
        EClass URL_TRIPLE = eINSTANCE.getUrlTriple();
        EAttribute URL_TRIPLE__SUBJECT_ID = eINSTANCE.getUrlTriple_SubjectId();
        EAttribute URL_TRIPLE__PREDICATE = eINSTANCE.getUrlTriple_Predicate();
        EAttribute URL_TRIPLE__OBJECT = eINSTANCE.getUrlTriple_Object();
        EClass INDEX_ENTRY = eINSTANCE.getIndexEntry();
        EReference INDEX_ENTRY__INTERNAL_STRING_TRIPLES = eINSTANCE.getIndexEntry_InternalStringTriples();
        EReference INDEX_ENTRY__INTERNAL_TIMESTAMP_TRIPLES = eINSTANCE.getIndexEntry_InternalTimestampTriples();
        EReference INDEX_ENTRY__INTERNAL_BOOLEAN_TRIPLES = eINSTANCE.getIndexEntry_InternalBooleanTriples();
        EReference INDEX_ENTRY__INTERNAL_INTEGER_TRIPLES = eINSTANCE.getIndexEntry_InternalIntegerTriples();
        EReference INDEX_ENTRY__INTERNAL_URL_TRIPLES = eINSTANCE.getIndexEntry_InternalUrlTriples();
        EAttribute INDEX_ENTRY__SUBJECT_ID = eINSTANCE.getIndexEntry_SubjectId();
        EReference INDEX_ENTRY__RESOURCE = eINSTANCE.getIndexEntry_Resource();
        EReference INDEX_ENTRY__INDEXER = eINSTANCE.getIndexEntry_Indexer();
        EAttribute INDEX_ENTRY__PROPERTY_GROUP = eINSTANCE.getIndexEntry_PropertyGroup();
        EClass INDEX_ENTRY_HANDLE = eINSTANCE.getIndexEntryHandle();
        EClass INDEX_ENTRY_HANDLE_FACADE = eINSTANCE.getIndexEntryHandleFacade();
        EClass INDEX_ENTRY_FACADE = eINSTANCE.getIndexEntryFacade();
        EClass INDEXER = eINSTANCE.getIndexer();
        EAttribute INDEXER__NAME = eINSTANCE.getIndexer_Name();
        EClass INDEXER_HANDLE = eINSTANCE.getIndexerHandle();
        EClass INDEXER_HANDLE_FACADE = eINSTANCE.getIndexerHandleFacade();
        EClass INDEXER_FACADE = eINSTANCE.getIndexerFacade();
        EClass MEMBER_NAMING_POLICY = eINSTANCE.getMemberNamingPolicy();
        EAttribute MEMBER_NAMING_POLICY__SCHEME = eINSTANCE.getMemberNamingPolicy_Scheme();
        EAttribute MEMBER_NAMING_POLICY__ENTRY_PATH = eINSTANCE.getMemberNamingPolicy_EntryPath();
        EAttribute MEMBER_NAMING_POLICY__MEDIA_PATH = eINSTANCE.getMemberNamingPolicy_MediaPath();
        EAttribute MEMBER_NAMING_POLICY__CLASH_POLICY = eINSTANCE.getMemberNamingPolicy_ClashPolicy();
        EAttribute MEMBER_NAMING_POLICY__SERIAL_COUNTER = eINSTANCE.getMemberNamingPolicy_SerialCounter();
        EClass XML_TEXT_SCHEMA = eINSTANCE.getXMLTextSchema();
        EReference XML_TEXT_SCHEMA__DEFAULT_TEXT = eINSTANCE.getXMLTextSchema_DefaultText();
        EReference XML_TEXT_SCHEMA__FIELDS = eINSTANCE.getXMLTextSchema_Fields();
        EReference XML_TEXT_SCHEMA__SCHEMA_XML = eINSTANCE.getXMLTextSchema_SchemaXml();
        EClass XML_TEXT_SCHEMA_HANDLE = eINSTANCE.getXMLTextSchemaHandle();
        EClass DEFAULT_TEXT_DESCRIPTION = eINSTANCE.getDefaultTextDescription();
        EAttribute DEFAULT_TEXT_DESCRIPTION__INDEX = eINSTANCE.getDefaultTextDescription_Index();
        EReference DEFAULT_TEXT_DESCRIPTION__FOR_TYPES = eINSTANCE.getDefaultTextDescription_ForTypes();
        EClass DEFAULT_TEXT_DESCRIPTION_HANDLE = eINSTANCE.getDefaultTextDescriptionHandle();
        EClass FIELDS_TEXT_DESCRIPTION = eINSTANCE.getFieldsTextDescription();
        EAttribute FIELDS_TEXT_DESCRIPTION__NAMESPACE = eINSTANCE.getFieldsTextDescription_Namespace();
        EReference FIELDS_TEXT_DESCRIPTION__FIELDS = eINSTANCE.getFieldsTextDescription_Fields();
        EReference FIELDS_TEXT_DESCRIPTION__FOR_TYPES = eINSTANCE.getFieldsTextDescription_ForTypes();
        EClass FIELDS_TEXT_DESCRIPTION_HANDLE = eINSTANCE.getFieldsTextDescriptionHandle();
        EClass FIELD_DESCRIPTION = eINSTANCE.getFieldDescription();
        EAttribute FIELD_DESCRIPTION__MATCH = eINSTANCE.getFieldDescription_Match();
        EAttribute FIELD_DESCRIPTION__NAME = eINSTANCE.getFieldDescription_Name();
        EAttribute FIELD_DESCRIPTION__WEIGHT = eINSTANCE.getFieldDescription_Weight();
        EClass CONTENT_TYPE = eINSTANCE.getContentType();
        EAttribute CONTENT_TYPE__NAME = eINSTANCE.getContentType_Name();
        EClass ANCESTOR = eINSTANCE.getAncestor();
        EAttribute ANCESTOR__HREF = eINSTANCE.getAncestor_Href();
        EClass APPLICATION_STORAGE_AREA = eINSTANCE.getApplicationStorageArea();
        EAttribute APPLICATION_STORAGE_AREA__AUTH_KEY = eINSTANCE.getApplicationStorageArea_AuthKey();
        EClass APPLICATION_STORAGE_AREA_HANDLE = eINSTANCE.getApplicationStorageAreaHandle();
        EClass APPLICATION_STORAGE_AREA_HANDLE_FACADE = eINSTANCE.getApplicationStorageAreaHandleFacade();
        EClass APPLICATION_STORAGE_AREA_FACADE = eINSTANCE.getApplicationStorageAreaFacade();
        /**
         * Enum literals come last, matching the closing enum classifier ids in the outer
         * interface.
         */
        EEnum INDEX_TYPE = eINSTANCE.getIndexType();
        EEnum DEFAULT_TEXT_INDEX_TYPE = eINSTANCE.getDefaultTextIndexType();
    }
}
