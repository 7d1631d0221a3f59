/*
 * Checks the migration support of the resource service on the host that ResourceServiceTest
 * starts, sharing its static service and helper methods. Each test signs in as in
 * ResourceServiceTest and then drops any remembered consumer. Tests that switch on a migration set
 * a migrating model version and reset it to -1 in a finally block. That reset keeps later tests,
 * which share the one host, out of migration mode.
 */
package com.ibm.team.jfs.resource.service.internal;

import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.newArea;
import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.saveNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.sdk.common.IllegalOperationException;
import com.ibm.team.repository.common.UUID;

/** Migration state, migrated saves and the processed index, as the host starts the service. */
public class ResourceMigrationTest {

    /**
     * Shared with every test here; it is the same instance ResourceServiceTest looked up, so
     * settings made here persist across tests.
     */
    static IResourceServiceInternal resources;

    @BeforeClass
    public static void start() throws Exception {
        ResourceServiceTest.start();
        resources = ResourceServiceTest.resources;
    }

    @AfterClass
    public static void stop() {
        // Reset before the host stops, so a test that failed before its own finally cannot leave
        // the service migrating.
        resources.setMigratingModelVersion(-1);
        ResourceServiceTest.stop();
    }

    @Before
    public void signIn() {
        new ResourceServiceTest().signIn();
        // newArea and actAs in other tests remember a consumer on the shared service; forgetting
        // it gives each test the internal consumer to start with.
        resources.forgetCurrentConsumer();
    }

    @Test
    public void migrationStateIsKeptInRepositoryProperties() throws Exception {
        // A freshly started host reports the flattened model and online migration state 0.
        assertTrue(resources.isFlattenedModel());
        assertEquals(0, resources.getOnlineMigrationState());
        resources.setStoredHandlerVersion("handler", 2);
        assertEquals(2, resources.getStoredHandlerVersion("handler"));
        // A handler with no stored version reads as 0 rather than failing.
        assertEquals(0, resources.getStoredHandlerVersion("other"));
        assertFalse(resources.isMigrating());
        assertNotNull(resources.getRepositoryRootId());
    }

    @Test
    public void whileMigratingSavesGoToTheMigratedUri() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        // newArea remembered "app1"; forgetting it makes the save below run as the internal
        // consumer.
        resources.forgetCurrentConsumer();
        IResource original = saveNew(area, "doc", "v1");
        resources.setStoredModelVersion(3);
        // Stored version 3 with migrating version 4 puts the service into migration, so the next
        // save is written to a migrated URI.
        resources.setMigratingModelVersion(4);
        try {
            Resource update = (Resource) original.getWorkingCopy();
            update.setContentType("text/migrated");
            IResource migrated = (IResource) resources.saveResource(update, null, false);
            // The migrating version is appended zero-padded to six digits, e.g.
            // "storage/area1/doc" becomes "storage/area1/doc|000004".
            assertEquals(original.getUri() + "|000004", migrated.getUri());
            // The migrated save records the state id of the pre-migration resource as its merge
            // predecessor URI.
            assertEquals(original.getStateId().getUuidValue(), migrated.getMergePredecessorUri());
            assertFalse(resources.isFlattenedModel());
            // Reading by the original URI returns the migrated state, shown by its new content
            // type.
            assertEquals("text/migrated", resources.getResourceByUri(original.getUri(), null).getContentType());
            assertTrue(resources.resourceExists(original.getUri(), null));
            assertTrue(resources.resourceExists(original.getUri(), migrated.getStateId()));
            // A state id that was never saved is not found, even though the URI exists.
            assertFalse(resources.resourceExists(original.getUri(), UUID.generate()));
            assertEquals(original.getUri(), resources.getLastResourceVersion(original.getUri()));
            // A save made during migration is marked as processed without a call to
            // maskAsProcessed.
            assertTrue(resources.hasBeenProcessed(migrated));
        } finally {
            resources.setMigratingModelVersion(-1);
        }
    }

    @Test
    public void processedIndexRecordsResourcesAndOpensAgainAfterDelete() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        resources.forgetCurrentConsumer();
        IResource one = saveNew(area, "one", "1");
        IResource two = saveNew(area, "two", "2");
        try {
            // With the migrating version at -1, marking a resource as processed is refused with
            // IllegalOperationException.
            resources.maskAsProcessed(one);
            fail("used outside a migration");
        } catch (IllegalOperationException e) {
            // refused
        }
        resources.setMigratingModelVersion(5);
        try {
            // Each index is opened in its own new temporary directory.
            resources.initProcessedIndex(Files.createTempDirectory("index").toString());
            resources.maskAsProcessed(one);
            assertTrue(resources.hasBeenProcessed(one));
            assertFalse(resources.hasBeenProcessed(two));
            resources.deleteProcessedIndex();
            resources.initProcessedIndex(Files.createTempDirectory("index").toString());
            // After the index is deleted and opened again elsewhere, earlier marks are gone, so
            // "one" reads as unprocessed.
            assertFalse(resources.hasBeenProcessed(one));
            resources.maskAsProcessed(two);
            assertTrue(resources.hasBeenProcessed(two));
            resources.deleteProcessedIndex();
        } finally {
            resources.setMigratingModelVersion(-1);
        }
    }

    @Test
    public void identityCachingAndIgnoredStorageAreas() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        resources.forgetCurrentConsumer();
        IResource doc = saveNew(area, "doc", "1");
        // actAs makes "app9" the remembered consumer, which getCurrentConsumer then reports.
        ResourceServiceTest.actAs("app9");
        assertEquals("app9", resources.getCurrentConsumer());
        resources.forgetCurrentConsumer();
        // With nothing remembered, the consumer falls back to "internal_consumer".
        assertEquals("internal_consumer", resources.getCurrentConsumer());

        assertFalse(resources.mustBeIgnored(doc.getUri()));
        // URIs under "baselines/" are ignored whatever they hold.
        assertTrue(resources.mustBeIgnored("baselines/x/y"));
        Resource ignored = (Resource) area.getWorkingCopy();
        // Marking the storage area as copied from "RESOURCE_TO_IGNORE" and saving it makes
        // resources in that area ignored, as the next assertion shows for the same document.
        ignored.setCopiedFromUri("RESOURCE_TO_IGNORE");
        resources.saveResource(ignored, null, false);
        assertTrue(resources.mustBeIgnored(doc.getUri()));
    }
}
