/*
 * Checks the helper classes one by one, using in-memory streams, fresh temporary configuration
 * directories and an inline OAuth provider. The tests cover copying and teeing streams, keeping a
 * failed write to a copy without failing the reads, and finding index and baselines directories
 * under a file URL. They also cover keeping cached queries apart by filter, and deciding which
 * consumers count as private.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Test;

import com.ibm.team.repository.common.oauth.IOAuthProviderService;

/** Streams, index and baselines directories, private applications. */
public class UtilTest {

    private static final Log LOG = LogFactory.getLog(UtilTest.class);
    private static final byte[] DATA = "some content".getBytes();

    /**
     * Every write throws IOException("disk full"); the tests use it to show that a failing extra
     * output is recorded, not thrown.
     */
    private static final OutputStream FAILING = new OutputStream() {
        public void write(int b) throws IOException {
            throw new IOException("disk full");
        }
    };

    @Test
    public void copyAndTee() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copyAllBytes(new ByteArrayInputStream(DATA), out);
        assertArrayEquals(DATA, out.toByteArray());

        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // FAILING is the first output, yet neither write nor close throws: second still gets all
        // 12 bytes, and the failure is kept for getFirstOutputException.
        DispatchingOutputStream tee = new DispatchingOutputStream(FAILING, second);
        tee.write(DATA, 0, DATA.length);
        tee.close();
        assertArrayEquals(DATA, second.toByteArray());
        assertEquals("disk full", tee.getFirstOutputException().getMessage());
    }

    @Test
    public void copyInputStreamRecordsAFailingCopy() throws IOException {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        try (CopyInputStream in = new CopyInputStream(new ByteArrayInputStream(DATA), copy)) {
            assertArrayEquals(DATA, in.readAllBytes());
            assertNull(in.getOutputException());
        }
        assertArrayEquals(DATA, copy.toByteArray());

        CopyInputStream failing = new CopyInputStream(new ByteArrayInputStream(DATA), FAILING);
        // Reading goes on after the copy fails: read gives 's' and readAllBytes gives the other 11
        // bytes, while the IOException is held by getOutputException.
        assertEquals('s', failing.read());
        assertArrayEquals("ome content".getBytes(), failing.readAllBytes());
        assertEquals("disk full", failing.getOutputException().getMessage());
    }

    @Test
    public void indexRootUnderTheConfigurationLocation() throws IOException {
        File conf = Files.createTempDirectory("conf").toFile();
        String url = conf.toURI().toString();
        // A file URL of the directory decodes to its absolute path. A relative index root goes
        // under that path, an absolute one comes back unchanged, and a URL with raw spaces gives
        // null.
        assertEquals(conf.getAbsolutePath(), IndexLocationUtil.getUnencodedContextURLString(url, LOG));
        assertEquals(conf.getAbsolutePath() + File.separator + "indexes", IndexLocationUtil.getIndexRootDirectory(url, "indexes", LOG));
        assertEquals("/abs/indexes", IndexLocationUtil.getIndexRootDirectory(url, "/abs/indexes", LOG));
        assertNull(IndexLocationUtil.getUnencodedContextURLString("file:bad path with spaces", LOG));
        assertTrue(IndexLocationUtil.indexLocationReadWritable(new File(conf, "indexes")));
    }

    @Test
    public void migrationDirectoriesAreCreatedListedAndDeleted() throws IOException {
        File conf = Files.createTempDirectory("conf").toFile();
        String url = conf.toURI().toString();
        File baselines = BaselinesUtil.createMigrationDir(url, LOG);
        assertEquals(new File(conf, "baselines").getAbsoluteFile(), baselines);
        File app = BaselinesUtil.getMigrationSubDir(baselines, "app1", LOG);
        assertTrue(app.isDirectory());
        // An application with no directory gives null, not an empty array.
        assertNull(BaselinesUtil.getMigrationDirFiles(url, "other", LOG));
        assertTrue(new File(app, "b1").createNewFile());
        assertEquals(1, BaselinesUtil.getMigrationDirFiles(url, "app1", LOG).length);
        // an application directory that still holds files is kept
        assertFalse(BaselinesUtil.deleteMigrationSubDir("app1", LOG));
        assertTrue(app.exists());
        // a new migration directory starts empty
        baselines = BaselinesUtil.createMigrationDir(url, LOG);
        assertNotNull(baselines);
        assertFalse(app.exists());
        BaselinesUtil.getMigrationSubDir(baselines, "app1", LOG);
        // Deleting the last application directory also removes the emptied baselines directory.
        assertTrue(BaselinesUtil.deleteMigrationSubDir("app1", LOG));
        assertFalse(baselines.exists());
        assertNull(BaselinesUtil.getMigrationSubDir(new File(conf, "missing/deeper"), "app1", LOG));
    }

    @Test
    public void queriesWithOtherFiltersAreCachedApart() {
        // A different set of flags gives a different query object, so a cached query built for
        // other filters is never handed back.
        assertNotSame(Queries.getAllJFSBaselinesQuery(null, true, false), Queries.getAllJFSBaselinesQuery(null, false, false));
        assertNotSame(Queries.getAllResourcesForStorageAreaQuery(), Queries.getAllResourcesForStorageAreaQuery(false, false, false, false));
    }

    @Test
    public void privateApplications() throws Exception {
        IOAuthProviderService oauth = new IOAuthProviderService() {
            public String getCurrentConsumer() {
                return null;
            }

            public boolean isConsumerPrivate(String consumerKey) {
                return consumerKey.startsWith("private");
            }
        };
        // null and internal_consumer count as private even though this provider marks only keys
        // starting with private, so IndexUtil must decide those cases without calling
        // isConsumerPrivate, which would throw on null here.
        assertTrue(IndexUtil.isPrivateApp(null, oauth));
        assertTrue(IndexUtil.isPrivateApp("internal_consumer", oauth));
        assertTrue(IndexUtil.isPrivateApp("private-app", oauth));
        assertFalse(IndexUtil.isPrivateApp("public-app", oauth));
    }
}
