package com.ibm.team.jfs.resource.internal;

/**
 * This is the EMF package interface for the resource model. It lists every classifier with its
 * classifier id, gives per-class feature ids and counts, and declares accessors for the matching
 * meta-objects. In EMF these ids are positions, not free codes. A classifier id is its index in
 * the package's classifier list, and a feature id is its index in the class's full feature list,
 * with inherited features first.
 */
public interface ResourcePackage extends org.eclipse.emf.ecore.EPackage {
    String eNAME = "resource";
    /**
     * EMF registers the package under eNS_URI, and serialized documents carry it as their
     * namespace. Changing this string stops existing documents from resolving to this package.
     */
    String eNS_URI = "com.ibm.team.jfs.resource";
    /**
     * This is the XML prefix written for eNS_URI when documents are saved.
     */
    String eNS_PREFIX = "resource";

    /**
     * The first use of this interface runs ResourcePackageImpl.init() to set this field. Every
     * Literals field reads this field too, so using any literal also builds the whole package.
     * Code that runs inside init() must not read eINSTANCE or Literals. Java hands a recursive
     * initialization in the same thread a field that is still null, so such code would get null
     * rather than the package.
     */
    ResourcePackage eINSTANCE = com.ibm.team.jfs.resource.internal.impl.ResourcePackageImpl.init();

    /**
     * Every int in this interface is a compile-time constant, so javac copies its value into each
     * class that uses it. If any id is renumbered, every caller must be recompiled. Otherwise old
     * class files keep the old number and address the wrong classifier or feature without any
     * error.
     */
    int RESOURCE = 0;
    /**
     * Ids 0 to 15 have the same names and numbers in every item class here, and ids 0 to 3 do the
     * same in every handle class. Code that works by id on those shared features therefore behaves
     * alike across all of them.
     */
    int RESOURCE__STATE_ID = 0;
    int RESOURCE__ITEM_ID = 1;
    int RESOURCE__ORIGIN = 2;
    int RESOURCE__IMMUTABLE = 3;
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
     * Only RESOURCE and APPLICATION_STORAGE_AREA put three extra predecessor links at 16 to 18.
     * That pushes PREDECESSOR to 19, while every other item class keeps PREDECESSOR at 16. Do not
     * assume one PREDECESSOR id across classes.
     */
    int RESOURCE__MERGE_PREDECESSOR = 16;
    int RESOURCE__WORKING_COPY_PREDECESSOR = 17;
    int RESOURCE__WORKING_COPY_MERGE_PREDECESSOR = 18;
    int RESOURCE__PREDECESSOR = 19;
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
     * A FEATURE_COUNT is always the highest feature id of its class plus one, here 31 + 1 = 32.
     * Adding a RESOURCE feature means raising this count and shifting every id after it, together
     * with the matching APPLICATION_STORAGE_AREA ids.
     */
    int RESOURCE_FEATURE_COUNT = 32;
    /**
     * A handle carries only the four features STATE_ID to IMMUTABLE, at the same ids 0 to 3 they
     * have in the full RESOURCE. For those four, an id taken from one is valid against the other.
     */
    int RESOURCE_HANDLE = 1;
    int RESOURCE_HANDLE__STATE_ID = 0;
    int RESOURCE_HANDLE__ITEM_ID = 1;
    int RESOURCE_HANDLE__ORIGIN = 2;
    int RESOURCE_HANDLE__IMMUTABLE = 3;
    int RESOURCE_HANDLE_FEATURE_COUNT = 4;
    /**
     * A facade has a FEATURE_COUNT of 0, so no feature id is in range for it. It only names a
     * classifier.
     */
    int RESOURCE_HANDLE_FACADE = 2;
    int RESOURCE_HANDLE_FACADE_FEATURE_COUNT = 0;
    int RESOURCE_FACADE = 3;
    int RESOURCE_FACADE_FEATURE_COUNT = 0;
    /**
     * XML_SCHEMA keeps the shared ids 0 to 15 and PREDECESSOR at 16. Its own features run from 17
     * to 21, so its count is 21 + 1 = 22.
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
    /**
     * Classifier ids run from 0 to 40 with no gaps. Up to INDEXER, each item type is followed by
     * its handle, handle facade and facade at the next three ids, for example XML_SCHEMA at 4 and
     * then 5, 6 and 7.
     */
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
     * INDEX_DESCRIPTION's own features run from 17 to 22, giving a count of 23.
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
     * The triple classes at ids 12 to 16 all use one layout: INTERNAL_ID 0, SUBJECT_ID 1,
     * PREDICATE 2, OBJECT 3, giving a count of 4. They have no handle or facade classifiers. No
     * getter or literal is declared for INTERNAL_ID, so from this interface it is reachable only
     * by its number.
     */
    int STRING_TRIPLE = 12;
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
     * INDEX_ENTRY holds five triple lists at 17 to 21, one for each triple class. Its own
     * SUBJECT_ID is 22, a different number from SUBJECT_ID 1 inside each triple class, so the two
     * must not be mixed up.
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
    /**
     * The highest id is 25, so the count is 25 + 1 = 26.
     */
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
    /**
     * NAME at 17 is INDEXER's only own feature, so the count is 18.
     */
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
     * MEMBER_NAMING_POLICY uses the same INTERNAL_ID-at-0 layout as the triples, with its own
     * features at 1 to 5. It has no handle, and no getter for INTERNAL_ID.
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
     * From XML_TEXT_SCHEMA on, an item type is followed only by a handle at the next id, with no
     * handle facade or facade: 26 and 27, 28 and 29, 30 and 31. Code that expects four classifiers
     * per item type does not fit these three.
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
     * FIELD_DESCRIPTION, CONTENT_TYPE and ANCESTOR also start with INTERNAL_ID at 0, have no
     * getter for it and have no handle. Their counts are the highest id plus one: 4, 2 and 2.
     */
    int FIELD_DESCRIPTION = 32;
    int FIELD_DESCRIPTION__INTERNAL_ID = 0;
    int FIELD_DESCRIPTION__MATCH = 1;
    int FIELD_DESCRIPTION__NAME = 2;
    int FIELD_DESCRIPTION__WEIGHT = 3;
    int FIELD_DESCRIPTION_FEATURE_COUNT = 4;
    int CONTENT_TYPE = 33;
    int CONTENT_TYPE__INTERNAL_ID = 0;
    int CONTENT_TYPE__NAME = 1;
    int CONTENT_TYPE_FEATURE_COUNT = 2;
    int ANCESTOR = 34;
    int ANCESTOR__INTERNAL_ID = 0;
    int ANCESTOR__HREF = 1;
    int ANCESTOR_FEATURE_COUNT = 2;
    /**
     * APPLICATION_STORAGE_AREA repeats RESOURCE's ids 0 to 31, matching name for name and number
     * for number, and adds AUTH_KEY at 32. Keep the two lists in step. If RESOURCE's numbering
     * changes, these ids have to be checked against it, or code that uses RESOURCE__ ids on these
     * objects will reach different features.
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
    int APPLICATION_STORAGE_AREA__AUTH_KEY = 32;
    /**
     * This count is 32 + 1 = 33, exactly one more than RESOURCE_FEATURE_COUNT because AUTH_KEY is
     * the only addition.
     */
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
     * INDEX_TYPE and DEFAULT_TEXT_INDEX_TYPE are enums, not classes. They take classifier ids 39
     * and 40 but have no feature ids or feature count.
     */
    int INDEX_TYPE = 39;
    int DEFAULT_TEXT_INDEX_TYPE = 40;


    /**
     * There is one accessor per classifier, plus one per feature that a class adds beyond the
     * shared ones. The shared ids 0 to 16, or 0 to 19 for RESOURCE and APPLICATION_STORAGE_AREA,
     * have no accessor here. Neither does INTERNAL_ID.
     */
    org.eclipse.emf.ecore.EClass getResource();
    /**
     * RESOURCE's own features start at 20. The getters from here to getResource_StorageArea()
     * cover ids 20 to 31 in that order.
     */
    org.eclipse.emf.ecore.EAttribute getResource_Uri();
    org.eclipse.emf.ecore.EReference getResource_Content();
    org.eclipse.emf.ecore.EAttribute getResource_ContentType();
    org.eclipse.emf.ecore.EAttribute getResource_Archived();
    org.eclipse.emf.ecore.EAttribute getResource_ContextUri();
    org.eclipse.emf.ecore.EReference getResource_Creator();
    org.eclipse.emf.ecore.EAttribute getResource_Created();
    org.eclipse.emf.ecore.EReference getResource_Ancestors();
    org.eclipse.emf.ecore.EAttribute getResource_MergePredecessorUri();
    org.eclipse.emf.ecore.EAttribute getResource_CopiedFromUri();
    org.eclipse.emf.ecore.EAttribute getResource_ExpiresOn();
    org.eclipse.emf.ecore.EReference getResource_StorageArea();
    org.eclipse.emf.ecore.EClass getResourceHandle();
    org.eclipse.emf.ecore.EClass getResourceHandleFacade();
    org.eclipse.emf.ecore.EClass getResourceFacade();
    org.eclipse.emf.ecore.EClass getXMLSchema();
    org.eclipse.emf.ecore.EAttribute getXMLSchema_Namespace();
    org.eclipse.emf.ecore.EAttribute getXMLSchema_OnlyForType();
    org.eclipse.emf.ecore.EReference getXMLSchema_IndexDescriptions();
    org.eclipse.emf.ecore.EAttribute getXMLSchema_UriFriendlyNamespace();
    org.eclipse.emf.ecore.EReference getXMLSchema_IndexerXml();
    org.eclipse.emf.ecore.EClass getXMLSchemaHandle();
    org.eclipse.emf.ecore.EClass getXMLSchemaHandleFacade();
    org.eclipse.emf.ecore.EClass getXMLSchemaFacade();
    org.eclipse.emf.ecore.EClass getIndexDescription();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_Element();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_SecondaryResource();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_Predicate();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_Object();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_ObjectType();
    org.eclipse.emf.ecore.EAttribute getIndexDescription_PropertyGroup();
    org.eclipse.emf.ecore.EClass getIndexDescriptionHandle();
    org.eclipse.emf.ecore.EClass getIndexDescriptionHandleFacade();
    org.eclipse.emf.ecore.EClass getIndexDescriptionFacade();
    org.eclipse.emf.ecore.EClass getStringTriple();
    org.eclipse.emf.ecore.EAttribute getStringTriple_SubjectId();
    org.eclipse.emf.ecore.EAttribute getStringTriple_Predicate();
    org.eclipse.emf.ecore.EAttribute getStringTriple_Object();
    org.eclipse.emf.ecore.EClass getIntegerTriple();
    org.eclipse.emf.ecore.EAttribute getIntegerTriple_SubjectId();
    org.eclipse.emf.ecore.EAttribute getIntegerTriple_Predicate();
    org.eclipse.emf.ecore.EAttribute getIntegerTriple_Object();
    org.eclipse.emf.ecore.EClass getTimestampTriple();
    org.eclipse.emf.ecore.EAttribute getTimestampTriple_SubjectId();
    org.eclipse.emf.ecore.EAttribute getTimestampTriple_Predicate();
    org.eclipse.emf.ecore.EAttribute getTimestampTriple_Object();
    org.eclipse.emf.ecore.EClass getBooleanTriple();
    org.eclipse.emf.ecore.EAttribute getBooleanTriple_SubjectId();
    org.eclipse.emf.ecore.EAttribute getBooleanTriple_Predicate();
    org.eclipse.emf.ecore.EAttribute getBooleanTriple_Object();
    org.eclipse.emf.ecore.EClass getUrlTriple();
    org.eclipse.emf.ecore.EAttribute getUrlTriple_SubjectId();
    org.eclipse.emf.ecore.EAttribute getUrlTriple_Predicate();
    org.eclipse.emf.ecore.EAttribute getUrlTriple_Object();
    org.eclipse.emf.ecore.EClass getIndexEntry();
    org.eclipse.emf.ecore.EReference getIndexEntry_InternalStringTriples();
    org.eclipse.emf.ecore.EReference getIndexEntry_InternalTimestampTriples();
    org.eclipse.emf.ecore.EReference getIndexEntry_InternalBooleanTriples();
    org.eclipse.emf.ecore.EReference getIndexEntry_InternalIntegerTriples();
    org.eclipse.emf.ecore.EReference getIndexEntry_InternalUrlTriples();
    org.eclipse.emf.ecore.EAttribute getIndexEntry_SubjectId();
    org.eclipse.emf.ecore.EReference getIndexEntry_Resource();
    org.eclipse.emf.ecore.EReference getIndexEntry_Indexer();
    org.eclipse.emf.ecore.EAttribute getIndexEntry_PropertyGroup();
    org.eclipse.emf.ecore.EClass getIndexEntryHandle();
    org.eclipse.emf.ecore.EClass getIndexEntryHandleFacade();
    org.eclipse.emf.ecore.EClass getIndexEntryFacade();
    org.eclipse.emf.ecore.EClass getIndexer();
    org.eclipse.emf.ecore.EAttribute getIndexer_Name();
    org.eclipse.emf.ecore.EClass getIndexerHandle();
    org.eclipse.emf.ecore.EClass getIndexerHandleFacade();
    org.eclipse.emf.ecore.EClass getIndexerFacade();
    org.eclipse.emf.ecore.EClass getMemberNamingPolicy();
    org.eclipse.emf.ecore.EAttribute getMemberNamingPolicy_Scheme();
    org.eclipse.emf.ecore.EAttribute getMemberNamingPolicy_EntryPath();
    org.eclipse.emf.ecore.EAttribute getMemberNamingPolicy_MediaPath();
    org.eclipse.emf.ecore.EAttribute getMemberNamingPolicy_ClashPolicy();
    org.eclipse.emf.ecore.EAttribute getMemberNamingPolicy_SerialCounter();
    org.eclipse.emf.ecore.EClass getXMLTextSchema();
    org.eclipse.emf.ecore.EReference getXMLTextSchema_DefaultText();
    org.eclipse.emf.ecore.EReference getXMLTextSchema_Fields();
    org.eclipse.emf.ecore.EReference getXMLTextSchema_SchemaXml();
    org.eclipse.emf.ecore.EClass getXMLTextSchemaHandle();
    org.eclipse.emf.ecore.EClass getDefaultTextDescription();
    org.eclipse.emf.ecore.EAttribute getDefaultTextDescription_Index();
    org.eclipse.emf.ecore.EReference getDefaultTextDescription_ForTypes();
    org.eclipse.emf.ecore.EClass getDefaultTextDescriptionHandle();
    org.eclipse.emf.ecore.EClass getFieldsTextDescription();
    org.eclipse.emf.ecore.EAttribute getFieldsTextDescription_Namespace();
    org.eclipse.emf.ecore.EReference getFieldsTextDescription_Fields();
    org.eclipse.emf.ecore.EReference getFieldsTextDescription_ForTypes();
    org.eclipse.emf.ecore.EClass getFieldsTextDescriptionHandle();
    org.eclipse.emf.ecore.EClass getFieldDescription();
    org.eclipse.emf.ecore.EAttribute getFieldDescription_Match();
    org.eclipse.emf.ecore.EAttribute getFieldDescription_Name();
    org.eclipse.emf.ecore.EAttribute getFieldDescription_Weight();
    org.eclipse.emf.ecore.EClass getContentType();
    org.eclipse.emf.ecore.EAttribute getContentType_Name();
    org.eclipse.emf.ecore.EClass getAncestor();
    org.eclipse.emf.ecore.EAttribute getAncestor_Href();
    org.eclipse.emf.ecore.EClass getApplicationStorageArea();
    org.eclipse.emf.ecore.EAttribute getApplicationStorageArea_AuthKey();
    org.eclipse.emf.ecore.EClass getApplicationStorageAreaHandle();
    org.eclipse.emf.ecore.EClass getApplicationStorageAreaHandleFacade();
    org.eclipse.emf.ecore.EClass getApplicationStorageAreaFacade();
    /**
     * These two return EEnum, matching the enum classifiers at ids 39 and 40.
     */
    org.eclipse.emf.ecore.EEnum getIndexType();
    org.eclipse.emf.ecore.EEnum getDefaultTextIndexType();
    /**
     * This gives typed access to the factory that creates instances of this package's classes.
     */
    com.ibm.team.jfs.resource.internal.ResourceFactory getResourceFactory();

    /**
     * Literals holds the same meta-objects as the accessors above, as static fields. They are not
     * compile-time constants, so callers read them at run time and do not copy them. This nested
     * interface initializes on its own first use, and that use forces eINSTANCE, and through it
     * init(), to run first.
     */
    interface Literals {
        /**
         * Each literal is the value eINSTANCE's getter returns when Literals initializes. An
         * object's eClass() can therefore be compared by identity with these fields.
         */
        org.eclipse.emf.ecore.EClass RESOURCE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource();
        org.eclipse.emf.ecore.EAttribute RESOURCE__URI = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Uri();
        org.eclipse.emf.ecore.EReference RESOURCE__CONTENT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Content();
        org.eclipse.emf.ecore.EAttribute RESOURCE__CONTENT_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_ContentType();
        org.eclipse.emf.ecore.EAttribute RESOURCE__ARCHIVED = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Archived();
        org.eclipse.emf.ecore.EAttribute RESOURCE__CONTEXT_URI = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_ContextUri();
        org.eclipse.emf.ecore.EReference RESOURCE__CREATOR = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Creator();
        org.eclipse.emf.ecore.EAttribute RESOURCE__CREATED = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Created();
        org.eclipse.emf.ecore.EReference RESOURCE__ANCESTORS = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_Ancestors();
        org.eclipse.emf.ecore.EAttribute RESOURCE__MERGE_PREDECESSOR_URI = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_MergePredecessorUri();
        org.eclipse.emf.ecore.EAttribute RESOURCE__COPIED_FROM_URI = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_CopiedFromUri();
        org.eclipse.emf.ecore.EAttribute RESOURCE__EXPIRES_ON = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_ExpiresOn();
        org.eclipse.emf.ecore.EReference RESOURCE__STORAGE_AREA = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResource_StorageArea();
        org.eclipse.emf.ecore.EClass RESOURCE_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResourceHandle();
        org.eclipse.emf.ecore.EClass RESOURCE_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResourceHandleFacade();
        org.eclipse.emf.ecore.EClass RESOURCE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getResourceFacade();
        org.eclipse.emf.ecore.EClass XML_SCHEMA = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema();
        org.eclipse.emf.ecore.EAttribute XML_SCHEMA__NAMESPACE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema_Namespace();
        org.eclipse.emf.ecore.EAttribute XML_SCHEMA__ONLY_FOR_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema_OnlyForType();
        org.eclipse.emf.ecore.EReference XML_SCHEMA__INDEX_DESCRIPTIONS = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema_IndexDescriptions();
        org.eclipse.emf.ecore.EAttribute XML_SCHEMA__URI_FRIENDLY_NAMESPACE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema_UriFriendlyNamespace();
        org.eclipse.emf.ecore.EReference XML_SCHEMA__INDEXER_XML = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchema_IndexerXml();
        org.eclipse.emf.ecore.EClass XML_SCHEMA_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchemaHandle();
        org.eclipse.emf.ecore.EClass XML_SCHEMA_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchemaHandleFacade();
        org.eclipse.emf.ecore.EClass XML_SCHEMA_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLSchemaFacade();
        org.eclipse.emf.ecore.EClass INDEX_DESCRIPTION = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__ELEMENT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_Element();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__SECONDARY_RESOURCE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_SecondaryResource();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_Predicate();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_Object();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__OBJECT_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_ObjectType();
        org.eclipse.emf.ecore.EAttribute INDEX_DESCRIPTION__PROPERTY_GROUP = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescription_PropertyGroup();
        org.eclipse.emf.ecore.EClass INDEX_DESCRIPTION_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescriptionHandle();
        org.eclipse.emf.ecore.EClass INDEX_DESCRIPTION_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescriptionHandleFacade();
        org.eclipse.emf.ecore.EClass INDEX_DESCRIPTION_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexDescriptionFacade();
        org.eclipse.emf.ecore.EClass STRING_TRIPLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getStringTriple();
        org.eclipse.emf.ecore.EAttribute STRING_TRIPLE__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getStringTriple_SubjectId();
        org.eclipse.emf.ecore.EAttribute STRING_TRIPLE__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getStringTriple_Predicate();
        org.eclipse.emf.ecore.EAttribute STRING_TRIPLE__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getStringTriple_Object();
        org.eclipse.emf.ecore.EClass INTEGER_TRIPLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIntegerTriple();
        org.eclipse.emf.ecore.EAttribute INTEGER_TRIPLE__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIntegerTriple_SubjectId();
        org.eclipse.emf.ecore.EAttribute INTEGER_TRIPLE__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIntegerTriple_Predicate();
        org.eclipse.emf.ecore.EAttribute INTEGER_TRIPLE__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIntegerTriple_Object();
        org.eclipse.emf.ecore.EClass TIMESTAMP_TRIPLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getTimestampTriple();
        org.eclipse.emf.ecore.EAttribute TIMESTAMP_TRIPLE__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getTimestampTriple_SubjectId();
        org.eclipse.emf.ecore.EAttribute TIMESTAMP_TRIPLE__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getTimestampTriple_Predicate();
        org.eclipse.emf.ecore.EAttribute TIMESTAMP_TRIPLE__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getTimestampTriple_Object();
        org.eclipse.emf.ecore.EClass BOOLEAN_TRIPLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getBooleanTriple();
        org.eclipse.emf.ecore.EAttribute BOOLEAN_TRIPLE__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getBooleanTriple_SubjectId();
        org.eclipse.emf.ecore.EAttribute BOOLEAN_TRIPLE__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getBooleanTriple_Predicate();
        org.eclipse.emf.ecore.EAttribute BOOLEAN_TRIPLE__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getBooleanTriple_Object();
        org.eclipse.emf.ecore.EClass URL_TRIPLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getUrlTriple();
        org.eclipse.emf.ecore.EAttribute URL_TRIPLE__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getUrlTriple_SubjectId();
        org.eclipse.emf.ecore.EAttribute URL_TRIPLE__PREDICATE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getUrlTriple_Predicate();
        org.eclipse.emf.ecore.EAttribute URL_TRIPLE__OBJECT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getUrlTriple_Object();
        org.eclipse.emf.ecore.EClass INDEX_ENTRY = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INTERNAL_STRING_TRIPLES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_InternalStringTriples();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INTERNAL_TIMESTAMP_TRIPLES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_InternalTimestampTriples();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INTERNAL_BOOLEAN_TRIPLES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_InternalBooleanTriples();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INTERNAL_INTEGER_TRIPLES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_InternalIntegerTriples();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INTERNAL_URL_TRIPLES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_InternalUrlTriples();
        org.eclipse.emf.ecore.EAttribute INDEX_ENTRY__SUBJECT_ID = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_SubjectId();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__RESOURCE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_Resource();
        org.eclipse.emf.ecore.EReference INDEX_ENTRY__INDEXER = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_Indexer();
        org.eclipse.emf.ecore.EAttribute INDEX_ENTRY__PROPERTY_GROUP = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntry_PropertyGroup();
        org.eclipse.emf.ecore.EClass INDEX_ENTRY_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntryHandle();
        org.eclipse.emf.ecore.EClass INDEX_ENTRY_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntryHandleFacade();
        org.eclipse.emf.ecore.EClass INDEX_ENTRY_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexEntryFacade();
        org.eclipse.emf.ecore.EClass INDEXER = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexer();
        org.eclipse.emf.ecore.EAttribute INDEXER__NAME = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexer_Name();
        org.eclipse.emf.ecore.EClass INDEXER_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexerHandle();
        org.eclipse.emf.ecore.EClass INDEXER_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexerHandleFacade();
        org.eclipse.emf.ecore.EClass INDEXER_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexerFacade();
        org.eclipse.emf.ecore.EClass MEMBER_NAMING_POLICY = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy();
        org.eclipse.emf.ecore.EAttribute MEMBER_NAMING_POLICY__SCHEME = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy_Scheme();
        org.eclipse.emf.ecore.EAttribute MEMBER_NAMING_POLICY__ENTRY_PATH = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy_EntryPath();
        org.eclipse.emf.ecore.EAttribute MEMBER_NAMING_POLICY__MEDIA_PATH = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy_MediaPath();
        org.eclipse.emf.ecore.EAttribute MEMBER_NAMING_POLICY__CLASH_POLICY = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy_ClashPolicy();
        org.eclipse.emf.ecore.EAttribute MEMBER_NAMING_POLICY__SERIAL_COUNTER = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getMemberNamingPolicy_SerialCounter();
        org.eclipse.emf.ecore.EClass XML_TEXT_SCHEMA = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLTextSchema();
        org.eclipse.emf.ecore.EReference XML_TEXT_SCHEMA__DEFAULT_TEXT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLTextSchema_DefaultText();
        org.eclipse.emf.ecore.EReference XML_TEXT_SCHEMA__FIELDS = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLTextSchema_Fields();
        org.eclipse.emf.ecore.EReference XML_TEXT_SCHEMA__SCHEMA_XML = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLTextSchema_SchemaXml();
        org.eclipse.emf.ecore.EClass XML_TEXT_SCHEMA_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getXMLTextSchemaHandle();
        org.eclipse.emf.ecore.EClass DEFAULT_TEXT_DESCRIPTION = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getDefaultTextDescription();
        org.eclipse.emf.ecore.EAttribute DEFAULT_TEXT_DESCRIPTION__INDEX = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getDefaultTextDescription_Index();
        org.eclipse.emf.ecore.EReference DEFAULT_TEXT_DESCRIPTION__FOR_TYPES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getDefaultTextDescription_ForTypes();
        org.eclipse.emf.ecore.EClass DEFAULT_TEXT_DESCRIPTION_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getDefaultTextDescriptionHandle();
        org.eclipse.emf.ecore.EClass FIELDS_TEXT_DESCRIPTION = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldsTextDescription();
        org.eclipse.emf.ecore.EAttribute FIELDS_TEXT_DESCRIPTION__NAMESPACE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldsTextDescription_Namespace();
        org.eclipse.emf.ecore.EReference FIELDS_TEXT_DESCRIPTION__FIELDS = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldsTextDescription_Fields();
        org.eclipse.emf.ecore.EReference FIELDS_TEXT_DESCRIPTION__FOR_TYPES = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldsTextDescription_ForTypes();
        org.eclipse.emf.ecore.EClass FIELDS_TEXT_DESCRIPTION_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldsTextDescriptionHandle();
        org.eclipse.emf.ecore.EClass FIELD_DESCRIPTION = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldDescription();
        org.eclipse.emf.ecore.EAttribute FIELD_DESCRIPTION__MATCH = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldDescription_Match();
        org.eclipse.emf.ecore.EAttribute FIELD_DESCRIPTION__NAME = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldDescription_Name();
        org.eclipse.emf.ecore.EAttribute FIELD_DESCRIPTION__WEIGHT = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getFieldDescription_Weight();
        org.eclipse.emf.ecore.EClass CONTENT_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getContentType();
        org.eclipse.emf.ecore.EAttribute CONTENT_TYPE__NAME = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getContentType_Name();
        org.eclipse.emf.ecore.EClass ANCESTOR = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getAncestor();
        org.eclipse.emf.ecore.EAttribute ANCESTOR__HREF = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getAncestor_Href();
        org.eclipse.emf.ecore.EClass APPLICATION_STORAGE_AREA = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getApplicationStorageArea();
        org.eclipse.emf.ecore.EAttribute APPLICATION_STORAGE_AREA__AUTH_KEY = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getApplicationStorageArea_AuthKey();
        org.eclipse.emf.ecore.EClass APPLICATION_STORAGE_AREA_HANDLE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getApplicationStorageAreaHandle();
        org.eclipse.emf.ecore.EClass APPLICATION_STORAGE_AREA_HANDLE_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getApplicationStorageAreaHandleFacade();
        org.eclipse.emf.ecore.EClass APPLICATION_STORAGE_AREA_FACADE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getApplicationStorageAreaFacade();
        /**
         * The enum literals are typed EEnum, as their accessors are, so they cannot be used where
         * an EClass is expected.
         */
        org.eclipse.emf.ecore.EEnum INDEX_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getIndexType();
        org.eclipse.emf.ecore.EEnum DEFAULT_TEXT_INDEX_TYPE = com.ibm.team.jfs.resource.internal.ResourcePackage.eINSTANCE.getDefaultTextIndexType();
    }
}
