package com.ibm.team.jfs.contentcache.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.team.jfs.contentcache.service.IStaticContentCache;
import com.ibm.team.repository.service.Host;

/** Static content read from a bundle installed in the host's framework. */
public class StaticContentCacheServiceTest {

    private static Host host;
    private static IStaticContentCache content;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host(Collections.<String, String> emptyMap());
        host.start();
        content = host.get(IStaticContentCache.class);
        File bundle = Files.createTempDirectory("bundle").toFile();
        new File(bundle, "META-INF").mkdir();
        new File(bundle, "static-content").mkdir();
        Files.writeString(new File(bundle, "META-INF/MANIFEST.MF").toPath(),
                "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: test.component\nBundle-Version: 1.0.0\n");
        Files.writeString(new File(bundle, "static-content/page.html").toPath(), "<p>Hello {{ who }}, {{missing}}!</p>");
        host.installBundle(bundle);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    @Test
    public void readsAndCachesTheBundleFile() throws Exception {
        assertEquals("<p>Hello {{ who }}, {{missing}}!</p>", content.getContentItem("test.component", "page.html").getContent());
        assertSame(content.getContentItem("test.component", "page.html"), content.getContentItem("test.component", "page.html"));
    }

    @Test
    public void formatFillsPlaceholders() throws Exception {
        assertEquals("<p>Hello you, !</p>", content.format("test.component", "page.html", Map.of("who", "you")));
        assertEquals("<p>Hello vous, !</p>", content.formatLocalized("test.component", "fr", "page.html", Map.of("who", "vous")));
    }
}
