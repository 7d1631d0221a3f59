/*
 * Tests the cached-content service: how the requested length decides between memory and temporary
 * files, how content of unknown length moves to a file once it grows, how memory already held
 * sends new content to files, and how the scrubber task clears expired items and old temporary
 * files. The host is started with a file threshold of 100 bytes, a memory budget of 1000 and a
 * scrubber delay of 3600.
 */
package com.ibm.team.jfs.cache.service.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.cache.service.CachedContent;
import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.repository.service.Host;

/** Cached content and the scrubber task, as the host starts them. */
public class CachedContentServiceTest {

    private static Host host;
    private static CachedContentService service;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host(Map.of("min.temp.file.size", "100", "max.cached.memory", "1000", "JFSCacheScrubber.fixedDelay", "3600"));
        host.start();
        service = (CachedContentService) host.get(ICachedContentService.class);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    private static byte[] bytes(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) i;
        }
        return b;
    }

    private static void write(CachedContent content, byte[] data) throws Exception {
        try (OutputStream out = content.getOutputStream()) {
            out.write(data);
        }
    }

    @Test
    public void lengthChoosesMemoryOrFile() throws Exception {
        CachedContent small = service.createCachedContent(99);
        // With the threshold at 100, a length of 99 stays in memory while exactly 100 already goes
        // to a file.
        CachedContent large = service.createCachedContent(100);
        assertTrue(small instanceof MemoryCachedContent);
        assertTrue(large instanceof FileCachedContent);
        write(large, bytes(300));
        // Reading twice checks that file content can be opened again after the first stream has
        // been closed.
        for (int i = 0; i < 2; i++) {
            try (InputStream in = large.getInputStream()) {
                assertArrayEquals(bytes(300), in.readAllBytes());
            }
        }
        File file = ((FileCachedContent) large).file;
        large.expired();
        assertNull(large.getInputStream());
        // The file may be removed only after expired() returns, so the test polls for up to a
        // second, 50 waits of 20 ms.
        for (int i = 0; i < 50 && file.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(file.exists());
    }

    @Test
    public void unknownSizeSpillsToFile() throws Exception {
        CachedContent content = service.createCachedContent(-1);
        assertTrue(content instanceof UnknownSizeCachedContent);
        write(content, bytes(250));
        // 250 bytes exceed the 100-byte threshold, so the content has moved into a file while
        // keeping its length and bytes.
        assertTrue(((UnknownSizeCachedContent) content).cachedContent instanceof FileCachedContent);
        assertEquals(250, content.getLength());
        assertArrayEquals(bytes(250), content.getBytes());
    }

    @Test
    public void memoryBudgetSendsContentToFiles() throws Exception {
        CachedContent held = service.createCachedContent(50);
        // Held is announced as 50 bytes but is given 950; while it stays in memory a new small
        // content is sent to a file, and once it expires memory is used again.
        write(held, bytes(950));
        try {
            assertTrue(service.createCachedContent(10) instanceof FileCachedContent);
        } finally {
            held.expired();
        }
        assertTrue(service.createCachedContent(10) instanceof MemoryCachedContent);
    }

    @Test
    public void scrubberPurgesExpiredItemsAndOldFiles() throws Exception {
        File old = new File(service.getTempDirRoot(true), "old.tmp");
        assertTrue(old.createNewFile());
        // A file last changed a minute ago counts as old for the scrubber.
        old.setLastModified(System.currentTimeMillis() - 60000);
        ICacheService cache = host.get(ICacheService.class);
        CacheServiceTest.Item item = new CacheServiceTest.Item();
        cache.setWithExpiration("scrub", "c", item, new java.sql.Date(System.currentTimeMillis() + 30));
        Thread.sleep(60);
        // runTask returns the scrubber's configured delay, 3600.
        assertEquals(3600, host.runTask("JFSCacheScrubber"));
        assertFalse(old.exists());
        assertEquals(1, item.expiredCalls);
    }
}
