/*
 * Starts one Host per test class, looks up the resource service, its HTTP adapter and the OAuth
 * provider, and checks that the service's exceptions map to HTTP statuses. Other test classes call
 * start, stop, actAs, newArea and saveNew, so these static fields and helpers are shared state.
 * Before each test the user is signed in as alice with a fresh contributor id; after each test the
 * consumer is cleared on both the service and the OAuth provider. Helpers build resources in the
 * public context: newArea creates a restricted storage area for a consumer key, newResource builds
 * an unsaved resource under it, and saveNew saves one.
 */
package com.ibm.team.jfs.resource.service.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.app.http.HttpBadRequestException;
import com.ibm.team.jfs.app.http.HttpConflictException;
import com.ibm.team.jfs.app.http.HttpForbiddenException;
import com.ibm.team.jfs.app.http.HttpInternalServerErrorException;
import com.ibm.team.jfs.app.http.HttpPreconditionFailedException;
import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.service.IResourceService;
import com.ibm.team.jfs.sdk.common.ConcurrentCreationException;
import com.ibm.team.jfs.sdk.common.ConcurrentModificationException;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContext;
import com.ibm.team.repository.common.PermissionDeniedException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.common.service.IContextManagerService;
import com.ibm.team.repository.service.Host;
import com.ibm.team.repository.service.internal.TeamServiceContext;

/** The resource service and its HTTP adapter, as the host starts them. */
public class ResourceServiceTest {

    /**
     * Public so other test classes can reach the same running host and its services.
     */
    public static Host host;
    public static IResourceServiceInternal resources;
    /**
     * HTTP adapter over the same service, used to check the status codes that service exceptions
     * become.
     */
    static IHttpResourceServiceInternal http;
    /**
     * Cast to the host's own provider type so tests can choose the OAuth consumer directly.
     */
    static Host.OAuthProvider oauth;
    /**
     * Static and never reset, so storage area URIs stay distinct across tests and across classes
     * that share this host in one JVM.
     */
    private static int counter;

    @BeforeClass
    public static void start() throws Exception {
        // An empty configuration; contentWithTheCacheOff starts a second host with the content
        // cache disabled to compare.
        host = new Host(Collections.<String, String> emptyMap());
        host.start();
        resources = host.get(IResourceServiceInternal.class);
        http = host.get(IHttpResourceServiceInternal.class);
        oauth = (Host.OAuthProvider) host.get(IOAuthProviderService.class);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    @Before
    public void signIn() {
        TeamServiceContext.getCurrent().setUserid("alice");
        // A new contributor UUID each time, so no test reuses another's contributor identity.
        TeamServiceContext.getCurrent().setContributorUUID(UUID.generate());
    }

    @After
    public void forgetConsumer() {
        resources.forgetCurrentConsumer();
        // Clears both the service's remembered consumer and the provider's current consumer, so
        // the next test starts with no consumer.
        oauth.setCurrentConsumer(null);
    }

    /**
     * The provider's consumer is set first so the service has it to remember; passing null leaves
     * the test with no consumer at all.
     */
    public static void actAs(String consumerKey) {
        oauth.setCurrentConsumer(consumerKey);
        resources.rememberCurrentConsumer();
    }

    static byte[] text(String text) {
        // Uses the platform default charset; read decodes with the same default, so ASCII text
        // round-trips.
        return text.getBytes();
    }

    static IContent content(IResourceService service, byte[] bytes) throws Exception {
        // The declared length is the byte count, e.g. 5 for "hello".
        return service.saveContent("text/plain", "UTF-8", new ByteArrayInputStream(bytes), bytes.length, null);
    }

    /**
     * The area is created restricted while the consumer is remembered, which binds it to that key;
     * the first call names it "storage/area1", the next "storage/area2", and so on.
     */
    public static IApplicationStorageArea newArea(String consumerKey) throws Exception {
        actAs(consumerKey);
        IApplicationStorageArea area = resources.createApplicationStorageArea(true);
        Resource resource = (Resource) area;
        resource.setUri("storage/area" + (++counter));
        resource.setContextUri("_PUBLIC_CONTEXT");
        resource.setContextId(IContext.PUBLIC);
        return (IApplicationStorageArea) resources.saveNewResource(area, false);
    }

    /**
     * The content is saved to the store at once, but the resource itself is left unsaved for the
     * caller.
     */
    public static Resource newResource(IResourceHandle area, String name, byte[] bytes) throws Exception {
        Resource resource = (Resource) resources.createResource();
        // The URI is the area's URI plus "/" and the name, e.g. "storage/area1/r1".
        resource.setUri(((IResource) area).getUri() + "/" + name);
        resource.setStorageArea(area);
        resource.setContextUri("_PUBLIC_CONTEXT");
        resource.setContextId(IContext.PUBLIC);
        resource.setContent(content(resources, bytes));
        resource.setContentType("text/plain");
        return resource;
    }

    public static IResource saveNew(IResourceHandle area, String name, String text) throws Exception {
        return (IResource) resources.saveNewResource(newResource(area, name, text(text)), false);
    }

    static String read(IResourceService service, IContent content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Given an output stream, retrieveContent writes into it and returns null, which is
        // asserted here.
        assertNull(service.retrieveContent(content, out));
        return out.toString();
    }

    @Test
    public void restrictedStorageAreaIsBoundToTheConsumer() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IApplicationStorageArea read = (IApplicationStorageArea) resources.getResourceByUri(area.getUri(), null);
        // The restricted area records the creating consumer's key as its auth key.
        assertEquals("app1", read.getAuthKey());
        assertTrue(read.isApplicationStorageArea());

        // With no consumer, the service refuses with PermissionDeniedException and the HTTP
        // adapter with HttpForbiddenException (403).
        actAs(null);
        try {
            resources.createApplicationStorageArea(true);
            fail("created without a consumer");
        } catch (PermissionDeniedException e) {
            assertEquals("No authorization header was given.", e.getMessage());
        }
        try {
            http.createApplicationStorageArea(true);
            fail("created without a consumer");
        } catch (HttpForbiddenException e) {
            assertEquals(403, e.getStatusCode());
        }
    }

    @Test
    public void createResourceOnceAtAUri() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource saved = saveNew(area, "r1", "hello");
        assertEquals(area.getUri() + "/r1", saved.getUri());
        assertEquals("hello", read(resources, resources.getResourceByUri(saved.getUri(), null).getContent()));
        try {
            // A second resource at an existing URI is a ConcurrentCreationException in the service
            // and a 409 conflict through HTTP.
            saveNew(area, "r1", "again");
            fail("two resources at one URI");
        } catch (ConcurrentCreationException e) {
            // refused
        }
        try {
            http.saveNewResource(newResource(area, "r1", text("again")));
            fail("two resources at one URI");
        } catch (HttpConflictException e) {
            assertEquals(409, e.getStatusCode());
        }
    }

    @Test
    public void readsCheckTheContextAndTheConsumer() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        // Cast to the host's context manager so tests can add members to a process context.
        Host.ContextManager contexts = (Host.ContextManager) host.get(IContextManagerService.class);
        contexts.addMember("https://localhost:9443/jfs/process/team", "bob");
        Resource resource = newResource(area, "team", text("secret"));
        resource.setContextUri("https://localhost:9443/jfs/process/team");
        resource.setContextId(UUID.generate());
        // bob, a member of the team context, saves the resource; alice is not a member yet.
        TeamServiceContext.getCurrent().setUserid("bob");
        IResource saved = (IResource) http.saveNewResource(resource);
        TeamServiceContext.getCurrent().setUserid("alice");
        // outside the context, a user is refused unless the check is skipped
        try {
            resources.getResourceByUri(saved.getUri(), null);
            fail("read outside the context");
        } catch (PermissionDeniedException e) {
            // The refusal message names the context, here its "process/team" path.
            assertTrue(e.getMessage(), e.getMessage().contains("process/team"));
        }
        // The no-access-check lookup returns the resource even though alice is outside the
        // context.
        assertNotNull(resources.getResourceByUriNoAccessCheck(saved.getUri()));
        contexts.addMember("https://localhost:9443/jfs/process/team", "alice");
        // Once alice is a member, reading by handle succeeds.
        assertNotNull(resources.getResourceByHandle(saved.getItemHandle()));

        // a consumer whose key is not the storage area's is refused
        actAs("app2");
        try {
            resources.getResourceByHandle(saved.getItemHandle());
            fail("read with another consumer");
        } catch (PermissionDeniedException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("does not allow"));
        }
        // With no consumer at all, the HTTP read is refused with a message that a consumer is
        // required.
        actAs(null);
        try {
            http.getResourceByUri(saved.getUri());
            fail("read without a consumer");
        } catch (PermissionDeniedException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("is required"));
        }
    }

    @Test
    public void updatesAndStatesByHandle() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource first = saveNew(area, "doc", "v1");
        Resource update = (Resource) first.getWorkingCopy();
        update.setContentType("text/xml");
        resources.saveResource(update, null, false);

        assertEquals("text/xml", resources.getResourceByHandle(first.getItemHandle()).getContentType());
        // A handle built from the item id and the first state id selects the state before the
        // update, which still has "text/plain".
        IAuditableHandle firstState = (IAuditableHandle) IResource.ITEM_TYPE.createItemHandle(first.getItemId(), first.getStateId());
        assertEquals("text/plain", resources.getResourceStateByHandle(firstState).getContentType());
        assertEquals("text/plain", http.getResourceStateByHandle(firstState).getContentType());
    }

    @Test
    public void staleWorkingCopiesAreConcurrentModifications() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource saved = saveNew(area, "stale", "v1");
        // All three working copies start from the same state, so once one is saved the other two
        // are stale.
        Resource one = (Resource) saved.getWorkingCopy();
        Resource two = (Resource) saved.getWorkingCopy();
        Resource three = (Resource) saved.getWorkingCopy();
        resources.saveResource(one, null, false);
        try {
            resources.saveResource(two, null, false);
            fail("saved a stale working copy");
        } catch (ConcurrentModificationException e) {
            // refused
        }
        try {
            // Through HTTP, basicSaveResource reports a stale copy as 412 and saveResource as 409.
            http.basicSaveResource(three);
            fail("saved a stale working copy");
        } catch (HttpPreconditionFailedException e) {
            assertEquals(412, e.getStatusCode());
        }
        try {
            http.saveResource(two);
            fail("saved a stale working copy");
        } catch (HttpConflictException e) {
            assertEquals(409, e.getStatusCode());
        }
        IResource deleted = saveNew(area, "deleted", "v1");
        Resource copy = (Resource) deleted.getWorkingCopy();
        // A working copy of a deleted resource is refused, and the refusal leaves the resource
        // deleted.
        resources.deleteResource(deleted, false);
        try {
            resources.saveResource(copy, null, false);
            fail("saved a working copy of a deleted resource");
        } catch (ConcurrentModificationException e) {
            assertNull(resources.getResourceByUri(deleted.getUri(), null));
        }
    }

    @Test
    public void contentIsCachedInMemoryOrInFilesAndCleared() throws Exception {
        ICacheService cache = host.get(ICacheService.class);
        byte[] small = text("small content");
        byte[] large = new byte[70000];
        // A fixed seed gives the same 70000 bytes on every run.
        new java.util.Random(1).nextBytes(large);
        IContent smallContent = content(resources, small);
        IContent largeContent = content(resources, large);
        String smallId = smallContent.getContentId().getUuidValue();
        // Small content is cached as bytes under "ResourceServiceCB", while this 70000-byte
        // content is cached under "ResourceServiceCF".
        assertArrayEquals(small, cache.getBytes("ResourceServiceCB", smallId));
        assertNotNull(cache.get("ResourceServiceCF", largeContent.getContentId().getUuidValue()));
        // With a null output stream, retrieveContent returns a stream of the content instead.
        try (InputStream in = resources.retrieveContent(largeContent, null)) {
            assertArrayEquals(large, in.readAllBytes());
        }
        assertEquals("small content", read(resources, smallContent));

        // Clearing a content id removes it from whichever cache holds it, bytes or file.
        resources.clearContentCache(smallId);
        assertNull(cache.getBytes("ResourceServiceCB", smallId));
        resources.clearContentCache(largeContent.getContentId().getUuidValue());
        assertNull(cache.get("ResourceServiceCF", largeContent.getContentId().getUuidValue()));
        // read again from the store, and cached again
        assertEquals("small content", read(resources, smallContent));
        assertArrayEquals(small, cache.getBytes("ResourceServiceCB", smallId));

        byte[] updated = text("updated content");
        // Updating content keeps its content id, so reads through the old IContent see the new
        // bytes.
        IContent update = ((ResourceService) resources).updateContent(smallContent.getContentId(), "text/plain", "UTF-8",
                new ByteArrayInputStream(updated), updated.length, null);
        assertEquals(smallId, update.getContentId().getUuidValue());
        assertEquals("updated content", read(resources, smallContent));
    }

    @Test
    public void contentWithTheCacheOff() throws Exception {
        // A second host with the content cache disabled, stopped in finally so it does not outlive
        // the test.
        Host plain = new Host(Map.of("content.cache.enabled", "false"));
        plain.start();
        try {
            IResourceService service = plain.get(IResourceService.class);
            IContent content = content(service, text("uncached"));
            // Nothing is cached, yet both read paths still return the content.
            assertNull(plain.get(ICacheService.class).getBytes("ResourceServiceCB", content.getContentId().getUuidValue()));
            assertEquals("uncached", read(service, content));
            try (InputStream in = service.retrieveContent(content, null)) {
                assertEquals("uncached", new String(in.readAllBytes()));
            }
        } finally {
            plain.stop();
        }
    }

    @Test
    public void archiveAndUnarchive() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource saved = saveNew(area, "old", "kept");
        // Archiving through HTTP returns the archived resource, and a fresh read shows the flag
        // stored.
        IResource archived = http.archiveResource(saved);
        assertTrue(archived.isArchived());
        assertTrue(resources.getResourceByUri(saved.getUri(), null).isArchived());
        IResource unarchived = resources.unarchiveResource(resources.getResourceByUri(saved.getUri(), null));
        assertFalse(unarchived.isArchived());
        // The unarchived resource is saved before a fresh read shows it as not archived.
        resources.saveResource(unarchived, null, false);
        assertFalse(resources.getResourceByUri(saved.getUri(), null).isArchived());
    }

    @Test
    public void deletedResourcesAreGoneAndTheirUriFree() throws Exception {
        IApplicationStorageArea area = newArea("app1");
        IResource saved = saveNew(area, "gone", "bye");
        resources.deleteResource(resources.getResourceByUri(saved.getUri(), null), false);
        assertNull(resources.getResourceByUri(saved.getUri(), null));
        // After deletion the URI is free, so a new resource can be saved there.
        IResource again = saveNew(area, "gone", "back");
        http.forcedDelete(again);
        assertNull(http.getResourceByUri(saved.getUri()));
    }

    @Test
    public void contentFailuresMapToBadRequestAndServerError() throws Exception {
        // Fails on the first read, as a dropped connection would.
        InputStream failing = new InputStream() {
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        try {
            // A read failure while saving content becomes a 400 carrying the IOException message.
            http.basicSaveContent("text/plain", "UTF-8", -1, failing);
            fail("saved unreadable content");
        } catch (HttpBadRequestException e) {
            assertEquals(400, e.getStatusCode());
            assertEquals("connection reset", e.getMessage());
        }
        // Cached content whose bytes cannot be read; through saveContent this becomes a 500
        // carrying the IOException message.
        CachedContent unreadable = new CachedContent() {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(text("abc"));
            }

            public OutputStream getOutputStream() {
                return new ByteArrayOutputStream();
            }

            public long getLength() {
                return 3;
            }

            public byte[] getBytes() throws IOException {
                throw new IOException("disk error");
            }
        };
        try {
            http.saveContent("text/plain", "UTF-8", null, 3, unreadable);
            fail("no error");
        } catch (HttpInternalServerErrorException e) {
            assertEquals(500, e.getStatusCode());
            assertEquals("disk error", e.getMessage());
        }
    }
}
