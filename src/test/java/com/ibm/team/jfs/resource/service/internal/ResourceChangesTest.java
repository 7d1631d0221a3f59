/*
 * Exercises the resource service that the shared host starts. The tests cover saving in named
 * changes and the conflict and marker resources this creates, undo, discard and delete within a
 * change, bulk fetch and import and update. Each test signs in and clears the current consumer
 * first. `inChange` saves a state under a change ID and tags it with a content type, so later
 * fetches show which state came back. `Entries` feeds (area, name, revision) rows to bulk fetch,
 * and `Collected` records each outcome by row position, so a test can compare the expected result
 * per row.
 */
package com.ibm.team.jfs.resource.service.internal;

import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.newArea;
import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.newResource;
import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.saveNew;
import static com.ibm.team.jfs.resource.service.internal.ResourceServiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.service.IResourceService;
import com.ibm.team.jfs.sdk.common.ForbiddenException;
import com.ibm.team.jfs.sdk.common.JfsException;
import com.ibm.team.jfs.sdk.common.ResourceGoneException;
import com.ibm.team.jfs.sdk.common.ResourceNotFoundException;
import com.ibm.team.jfs.sdk.common.StorageAreaGoneException;
import com.ibm.team.jfs.sdk.common.StorageAreaNotFoundException;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.UUID;

/** Changes, bulk fetch, import and update of the resource service as the host starts it. */
public class ResourceChangesTest {

    /**
     * Shared service, taken from `ResourceServiceTest` once the host is started.
     */
    static IResourceServiceInternal resources;

    @BeforeClass
    public static void start() throws Exception {
        ResourceServiceTest.start();
        resources = ResourceServiceTest.resources;
    }

    @AfterClass
    public static void stop() {
        ResourceServiceTest.stop();
    }

    @Before
    public void signIn() {
        new ResourceServiceTest().signIn();
        resources.forgetCurrentConsumer();
    }

    static IResource inChange(IResource state, String changeId, String contentType) throws Exception {
        // The content type doubles as a label for the change, so a later fetch shows which state
        // was returned.
        Resource change = (Resource) state.getWorkingCopy();
        change.setChangeId(changeId);
        change.setContentType(contentType);
        return (IResource) resources.saveResource(change, null, false);
    }

    static IResource current(IResource resource) throws Exception {
        // Looks a resource up by URI; after the item is deleted this returns null.
        return resources.getResourceByUri(resource.getUri(), null);
    }

    @Test
    public void statesOfAChangeAndConflicts() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource v1 = saveNew(area, "doc", "v1");
        IResource c1 = inChange(v1, "c1", "text/c1");
        // Fetching with change ID "c1" returns the change's state, while a null change ID still
        // returns v1's state.
        assertEquals("text/c1", resources.basicFetchResource(v1.getItemHandle(), "c1").getContentType());
        assertEquals(v1.getStateId(), resources.basicFetchResource(v1.getItemHandle(), null).getStateId());
        assertEquals(v1.getStateId(), resources.internalBasicFetchResource(c1, null).getStateId());
        assertEquals(v1.getStateId(), resources.basicFindPredecessor(c1).getStateId());
        // A state saved in a change records a merge predecessor URI.
        assertNotNull(c1.getMergePredecessorUri());

        // an update outside the change, taken from v1, wins and records a conflict for c1
        Resource outside = (Resource) v1.getWorkingCopy();
        outside.setContentType("text/outside");
        resources.saveResource(outside, null, false);
        // The conflict is stored as a resource at "conflict/c1/" plus the resource URI, with
        // content type "change/conflict".
        assertEquals("change/conflict", resources.basicGetResourceByUri("conflict/c1/" + v1.getUri()).getContentType());
        IResource afterConflict = current(v1);
        assertEquals("text/outside", afterConflict.getContentType());
        // The outside update is current and carries no change ID.
        assertNull(afterConflict.getChangeId());
    }

    @Test
    public void markerOfAnotherChangeIsCommitted() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource v1 = saveNew(area, "doc", "v1");
        IResource c1 = inChange(v1, "c1", "text/c1");
        // a save in change c2 over the state of change c1 leaves a marker for c1
        Resource c2 = (Resource) v1.getWorkingCopy();
        c2.setChangeId("c2");
        c2.setContentType("text/c2");
        resources.saveResource(c2, null, false);
        // The marker lives at "changes/c1/" plus the resource URI; its content type holds the UUID
        // value of c1's state, and its change ID is "c1".
        IResource marker = resources.basicFetchState(resources.basicGetResourceHandle("changes/c1/" + v1.getUri()));
        assertEquals(c1.getStateId().getUuidValue(), marker.getContentType());
        assertEquals("c1", marker.getChangeId());
        assertEquals("c2", resources.basicFetchResource(v1.getItemHandle(), "c2").getChangeId());

        // committing c1 records a conflict for c2 and makes the state of c1 current, under the
        // revision it was stored with
        IResource committed = (IResource) resources.basicSaveResourceFromMarker(marker, false);
        assertEquals("text/c1", committed.getContentType());
        assertNull(committed.getChangeId());
        // c1's merge predecessor URI parses as the UUID that the committed state takes.
        assertEquals(UUID.valueOf(c1.getMergePredecessorUri()), committed.getStateId());
        assertNull(committed.getMergePredecessorUri());
        assertNotNull(resources.basicGetResourceByUri("conflict/c2/" + v1.getUri()));
    }

    @Test
    public void undoDiscardAndDeleteInAChange() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource v1 = saveNew(area, "doc", "v1");
        IResource c3 = inChange(v1, "c3", "text/c3");
        resources.basicUndoChange(c3, false);
        // Undo brings back the state saved by `saveNew`, whose content type is "text/plain".
        assertEquals("text/plain", current(v1).getContentType());
        assertNull(current(v1).getChangeId());

        // The resource name is the last URI segment, and the area name is the area URI without the
        // "storage/" prefix; discard takes these two along with the change ID.
        String name = v1.getUri().substring(v1.getUri().lastIndexOf('/') + 1);
        String areaName = area.getUri().substring("storage/".length());
        inChange(current(v1), "c4", "text/c4");
        resources.basicDiscardResourceChange("c4", areaName, name);
        assertNull(current(v1).getChangeId());

        IResource c5 = inChange(current(v1), "c5", "text/c5");
        // Deleting the item inside change c5 records a conflict for c5, and the resource no longer
        // resolves by URI.
        resources.deleteItem(c5.getItemHandle(), false);
        assertNotNull(resources.basicGetResourceByUri("conflict/c5/" + v1.getUri()));
        assertNull(current(v1));
        resources.basicDiscardResourceChange("c5", areaName, name);
        // Discarding c5 removes the conflict record as well.
        assertNull(resources.basicGetResourceByUri("conflict/c5/" + v1.getUri()));
    }

    /** Entries (storage area, name, revision); the info of an entry is its position. */
    static class Entries implements IResourceService.IBulkFetchIterator {
        final List<String[]> entries;
        /**
         * -1 means `next` has not yet been called; each getter reads the row at `position`.
         */
        int position = -1;
        /**
         * Runs after each advance, no-op by default; a test swaps in a hook that acts at a given
         * position.
         */
        Runnable onNext = () -> {
        };

        Entries(String[]... entries) {
            this.entries = Arrays.asList(entries);
        }

        public boolean hasNext() {
            return position + 1 < entries.size();
        }

        public void next() {
            position++;
            // The hook runs after the advance, so it sees the new position.
            onNext.run();
        }

        public boolean fetchWithContentAt(int index) {
            // Every row asks for content, and none asks for the last revision.
            return true;
        }

        public boolean fetchLastRevisionAt(int index) {
            return false;
        }

        public Object getInfo() {
            // The info for a row is its position, so the collector keys each result by row index.
            return position;
        }

        public Object getInfoAt(int index) {
            return index;
        }

        public String getStorageAreaName() {
            return entries.get(position)[0];
        }

        public String getResourceName() {
            return entries.get(position)[1];
        }

        public String getRevisionId() {
            return entries.get(position)[2];
        }

        public int size() {
            return entries.size();
        }
    }

    /** What reached the collector, by entry position: a resource's content type or an exception. */
    static class Collected implements IResourceService.IResourceCollector {
        /**
         * Keyed by row index; a second report for the same row overwrites the first.
         */
        final Map<Object, Object> byInfo = new LinkedHashMap<Object, Object>();

        public void acceptResource(IResource resource, boolean byRevision, Object info) {
            byInfo.put(info, resource.getContentType());
        }

        public void handleException(Exception e, IResource forResource, Object info) throws JfsException {
            byInfo.put(info, e.getClass());
        }
    }

    static String nameOf(IResource resource) {
        return resource.getUri().substring(resource.getUri().lastIndexOf('/') + 1);
    }

    @Test
    public void bulkFetchReportsEachEntry() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        String areaName = area.getUri().substring("storage/".length());
        IResource live = saveNew(area, "live", "a");
        Resource updated = (Resource) live.getWorkingCopy();
        updated.setContentType("text/v2");
        resources.saveResource(updated, null, false);
        IResource archived = (IResource) resources.archiveResource(saveNew(area, "archived", "b"), null, false);
        // Imported with a context URI and a random context ID; row 6 is expected to be refused
        // with `ForbiddenException`.
        Resource team = newResource(area, "team", text("c"));
        team.setContextUri("https://localhost:9443/jfs/process/closed");
        team.setContextId(UUID.generate());
        IResource closed = (IResource) resources.importResource(team, team, true);

        IApplicationStorageArea gone = newArea("app1");
        IResource inGoneArea = saveNew(gone, "x", "d");
        Resource goneCopy = (Resource) gone.getWorkingCopy();
        goneCopy.setArchived(true);
        // The area `gone` is archived and `deleted` is deleted, giving `StorageAreaGoneException`
        // for row 4 and `StorageAreaNotFoundException` for row 5.
        resources.saveResource(goneCopy, null, false);
        IApplicationStorageArea deleted = newArea("app1");
        IResource inDeletedArea = saveNew(deleted, "y", "e");
        resources.basicDeleteResource(deleted, false);
        // The consumer is cleared again after setup, so the fetch runs without one.
        resources.forgetCurrentConsumer();

        Collected collected = new Collected();
        // Seven rows, indexed 0 to 6; substring(8) drops the 8 characters of "storage/", the same
        // as `areaName`. Row 0 has no revision and row 3 has the first state ID of "live".
        resources.bulkFetch(null, new Entries(new String[] { areaName, "live", null }, new String[] { areaName, "missing", null },
                new String[] { areaName, nameOf(archived), null }, new String[] { areaName, "live", live.getStateId().getUuidValue() },
                new String[] { gone.getUri().substring(8), nameOf(inGoneArea), null },
                new String[] { deleted.getUri().substring(8), nameOf(inDeletedArea), null }, new String[] { areaName, nameOf(closed), null }),
                collected);
        // Map equality ignores order, so the expected rows need not be listed in arrival order.
        Map<Object, Object> expected = new LinkedHashMap<Object, Object>();
        expected.put(1, ResourceNotFoundException.class);
        // Row 0, with no revision, gets the latest state "text/v2", while row 3 names the first
        // revision and gets "text/plain".
        expected.put(0, "text/v2");
        expected.put(2, ResourceGoneException.class);
        expected.put(3, "text/plain");
        expected.put(4, StorageAreaGoneException.class);
        expected.put(5, StorageAreaNotFoundException.class);
        expected.put(6, ForbiddenException.class);
        assertEquals(expected, collected.byInfo);
    }

    @Test
    public void bulkFetchFallbackReportsTheFailedEntry() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        String areaName = area.getUri().substring("storage/".length());
        IResource doomed = saveNew(area, "doomed", "a");
        saveNew(area, "kept", "b");
        // Rows 0 and 1 do not exist, row 2 is deleted by the hook, and row 3 stays in place.
        Entries entries = new Entries(new String[] { areaName, "missing1", null }, new String[] { areaName, "missing2", null },
                new String[] { areaName, "doomed", null }, new String[] { areaName, "kept", null });
        // the item goes away after its handle was found, so the batch fetch fails
        entries.onNext = () -> {
            // Position 3 is reached only after row 2 has been read, which is when the hook deletes
            // "doomed".
            if (entries.position == 3) {
                try {
                    resources.basicDeleteResource(doomed, false);
                } catch (Exception e) {
                    // The checked exception is wrapped because `Runnable.run` cannot throw it.
                    throw new IllegalStateException(e);
                }
            }
        };
        Collected collected = new Collected();
        resources.bulkFetch(null, entries, collected);
        assertEquals(ItemNotFoundException.class, collected.byInfo.get(2));
        assertEquals("text/plain", collected.byInfo.get(3));
        assertEquals(ResourceNotFoundException.class, collected.byInfo.get(0));
        // All four rows are reported, including row 1.
        assertEquals(4, collected.byInfo.size());
    }

    @Test
    public void importAndUpdateStates() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        resources.forgetCurrentConsumer();
        Resource fresh = newResource(area, "imported", text("i"));
        // The third argument is true for a first import and false for the later import over the
        // stored state.
        IResource imported = resources.importResource(fresh, fresh, true);
        IResource stored = current(imported);
        assertEquals("text/plain", stored.getContentType());

        Resource next = (Resource) stored.getWorkingCopy();
        next.setContentType("text/next");
        resources.importResource(next, stored, false);
        IResource second = current(stored);
        assertEquals("text/next", second.getContentType());

        Resource replacement = (Resource) second.getWorkingCopy();
        replacement.setContentType("text/replaced");
        // The current state serves as both arguments and the working copy as the replacement; the
        // result is expected to stay unarchived.
        resources.updateResource(second, second, replacement);
        IResource replaced = current(stored);
        assertEquals("text/replaced", replaced.getContentType());
        assertFalse(replaced.isArchived());
    }
}
