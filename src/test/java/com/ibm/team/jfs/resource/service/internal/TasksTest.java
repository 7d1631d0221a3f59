/*
 * Runs the server's scheduled tasks against a Host started once per test with that test's
 * settings, then checks which resources are left and what runTask returns. start builds the host
 * and the resource service and sets a current user id and contributor in TeamServiceContext. save
 * and appData build the data, and stop tears everything down after each test. In these tests a
 * result of -1 goes with getTask giving null afterwards, while a positive result equals the
 * configured fixedDelay and the task stays registered.
 */
package com.ibm.team.jfs.resource.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.repository.common.IContext;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.Host;
import com.ibm.team.repository.service.internal.IInternalTransactionService;
import com.ibm.team.repository.service.internal.TeamServiceContext;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;

/** The scheduled tasks, run as the host's scheduler runs them. */
public class TasksTest {

    private Host host;
    private IResourceServiceInternal resources;

    /**
     * Each test must call this first: stop dereferences host and resources, so a test that fails
     * before start also fails in stop with a NullPointerException.
     */
    private void start(Map<String, String> settings) throws Exception {
        host = new Host(settings);
        host.start();
        resources = host.get(IResourceServiceInternal.class);
        TeamServiceContext.getCurrent().setUserid("alice");
        TeamServiceContext.getCurrent().setContributorUUID(UUID.generate());
    }

    @After
    public void stop() {
        // This is reset before stopping because the flattening test changes the migrating model
        // version; -1 is the value that test itself uses to clear it.
        resources.setMigratingModelVersion(-1);
        host.stop();
    }

    /**
     * With a consumer, the resource is created as an application storage area while that consumer
     * is current on the host's OAuth provider, and the consumer is forgotten before the save.
     * Without one, a plain resource is created. The modified time, when given, back-dates the
     * saved state.
     */
    private IResource save(String uri, String consumer, IResourceHandle area, Timestamp modified) throws Exception {
        Resource resource;
        if (consumer != null) {
            ((Host.OAuthProvider) host.get(IOAuthProviderService.class)).setCurrentConsumer(consumer);
            resources.rememberCurrentConsumer();
            resource = (Resource) resources.createApplicationStorageArea(true);
            resources.forgetCurrentConsumer();
        } else {
            resource = (Resource) resources.createResource();
        }
        resource.setUri(uri);
        resource.setStorageArea(area);
        resource.setContextUri("_PUBLIC_CONTEXT");
        resource.setContextId(IContext.PUBLIC);
        resource.setContentType("text/plain");
        if (modified != null) {
            resource.setRequestedModified(modified);
        }
        return (IResource) resources.basicSaveResource(resource, false);
    }

    private boolean exists(String uri) throws Exception {
        return resources.basicGetResourceHandle(uri) != null;
    }

    @Test
    public void databaseCacheScrubberDeletesOldCachesOnce() throws Exception {
        // With cache.timeout at 60000 ms, caches/old, saved 3600000 ms back, is past the timeout
        // and caches/new is not. storage/old is just as old but lies outside caches/ and survives.
        start(Map.of("cache.timeout", "60000"));
        Timestamp hourAgo = new Timestamp(System.currentTimeMillis() - 3600000);
        save("caches/old", null, null, hourAgo);
        save("caches/new", null, null, null);
        save("storage/old", null, null, hourAgo);
        assertEquals(-1, host.runTask("JFSDatabaseCacheScrubber"));
        assertFalse(exists("caches/old"));
        assertTrue(exists("caches/new"));
        assertTrue(exists("storage/old"));
        assertNull(host.getTask("JFSDatabaseCacheScrubber"));
    }

    private DeferredDeletionMarker marker() {
        return new DeferredDeletionMarker(host.get(IInternalTransactionService.class), host.get(IPersistentMappingService.class));
    }

    /**
     * Gives one consumer reindex and baselines areas, a changes area holding two resources, and a
     * storage area holding r0 to r2; the four resources saved with the key as consumer are
     * application storage areas.
     */
    private void appData(String key) throws Exception {
        save("reindex/" + key, key, null, null);
        save("baselines/" + key, key, null, null);
        IResource change = save("changes/" + key, key, null, null);
        save("changes/" + key + "/storage/" + key + "/doc", null, change, null);
        save("changes/" + key + "?action=1", null, change, null);
        IResource area = save("storage/" + key, key, null, null);
        for (int i = 0; i < 3; i++) {
            save("storage/" + key + "/r" + i, null, area, null);
        }
    }

    @Test
    public void deferredDeletionCleansUpAConsumerAndUnschedules() throws Exception {
        start(Map.of("JFSDeferredDeletionTask.transactionSize", "2"));
        appData("appD");
        appData("other");
        marker().markDeletionNeeded("appD");
        assertFalse(marker().hasDeletionBeenDone("appD"));

        assertEquals(-1, host.runTask("JFSDeferredDeletionTask"));
        for (String gone : new String[] { "reindex/appD", "baselines/appD", "changes/appD", "changes/appD/storage/appD/doc", "changes/appD?action=1",
                "storage/appD/r0", "storage/appD/r2" }) {
            assertFalse(gone, exists(gone));
        }
        // The marked consumer's storage area is archived rather than deleted, while its members
        // are gone; the other consumer's resources stay, so deletion stops at the marked consumer.
        assertTrue(resources.basicGetResourceByUri("storage/appD").isArchived());
        assertFalse(resources.basicGetResourceByUri("storage/other").isArchived());
        assertTrue(exists("storage/other/r1") && exists("changes/other?action=1") && exists("reindex/other"));
        assertTrue(marker().hasDeletionBeenDone("appD"));
        assertNull(host.getTask("JFSDeferredDeletionTask"));
    }

    @Test
    public void deferredDeletionStoppedByItsTimeBoxGoesOnLater() throws Exception {
        // With maxDuration -1 the run deletes nothing, returns the fixedDelay of 900 and stays
        // scheduled, and the marker remains undone.
        start(Map.of("JFSDeferredDeletionTask.maxDuration", "-1", "JFSDeferredDeletionTask.fixedDelay", "900"));
        appData("appS");
        marker().markDeletionNeeded("appS");
        assertEquals(900, host.runTask("JFSDeferredDeletionTask"));
        assertTrue(exists("storage/appS/r0") && exists("reindex/appS"));
        assertFalse(marker().hasDeletionBeenDone("appS"));
        assertNotNull(host.getTask("JFSDeferredDeletionTask"));
    }

    @Test
    public void flatteningDeletesCopiesOfOlderModelsAndUnschedulesOnceDone() throws Exception {
        start(Map.of("JFSModelFlatteningTask.fixedDelay", "900"));
        IResource area = save("storage/flat", null, null, null);
        IResource doc = save("storage/flat/doc", null, area, null);
        IResource kept = save("storage/flat/kept", null, area, null);
        // While the migrating model version is 4, saving a working copy of doc stores content type
        // text/v4. isFlattenedModel is false while doc's earlier item still exists.
        resources.setMigratingModelVersion(4);
        Resource update = (Resource) doc.getWorkingCopy();
        update.setContentType("text/v4");
        resources.basicSaveResource2(update, doc, null, false, false);
        resources.setMigratingModelVersion(-1);
        resources.setStoredModelVersion(4);
        assertFalse(resources.isFlattenedModel());

        // while an online migration runs, flattening is disabled
        resources.setOnlineMigrationState(1);
        assertEquals(0, host.runTask("JFSModelFlatteningTask"));
        IRepositoryItemService items = host.get(IRepositoryItemService.class);
        assertTrue(items.itemExists(doc.getItemHandle()));
        assertEquals(IResourceServiceInternal.STATE_DISABLED, resources.getModelFlatteningState());
        resources.setOnlineMigrationState(0);

        // With migration state back to 0, the run keeps the v4 content at storage/flat/doc,
        // removes doc's earlier item, keeps kept, and returns the fixedDelay of 900; progress[2]
        // holds model version 4.
        assertEquals(900, host.runTask("JFSModelFlatteningTask"));
        assertEquals("text/v4", resources.getResourceByUriNoAccessCheck("storage/flat/doc").getContentType());
        assertFalse(items.itemExists(doc.getItemHandle()));
        assertNotNull(resources.getResourceByUriNoAccessCheck(kept.getUri()));
        long[] progress = resources.getPartialFlatteningData();
        assertEquals(4, progress[2]);
        assertEquals(IResourceServiceInternal.STATE_DISABLED, resources.getModelFlatteningState());

        // The sleep gives the later save a modified time that differs from those of the earlier
        // saves.
        Thread.sleep(5);
        save("storage/flat/later", null, area, null);
        assertEquals(-1, host.runTask("JFSModelFlatteningTask"));
    }
}
