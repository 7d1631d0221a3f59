/*
 * Tests the static content cache against a bundle built in a temporary folder and installed into
 * the host, checking raw reads, caching of the item, placeholder filling and language fallback.
 * The bundle holds a default page, a French copy under nl/fr, and a text file whose placeholders
 * sit side by side.
 */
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
    private static File page;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host(Collections.<String, String> emptyMap());
        host.start();
        content = host.get(IStaticContentCache.class);
        File bundle = Files.createTempDirectory("bundle").toFile();
        new File(bundle, "META-INF").mkdir();
        new File(bundle, "static-content").mkdir();
        // Localized copies live under nl/<language>/static-content, alongside the default folder.
        new File(bundle, "nl/fr/static-content").mkdirs();
        Files.writeString(new File(bundle, "META-INF/MANIFEST.MF").toPath(),
                "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: test.component\nBundle-Version: 1.0.0\n");
        page = new File(bundle, "static-content/page.html");
        Files.writeString(page.toPath(), "<p>Hello {{ who }}, {{missing}}!</p>");
        // A fixed modification time lets the test compare the item's date with the file's.
        page.setLastModified(1234567890000L);
        Files.writeString(new File(bundle, "nl/fr/static-content/page.html").toPath(), "<p>Bonjour {{ who }}</p>");
        Files.writeString(new File(bundle, "static-content/name.txt").toPath(), "{{first}}{{last}} <{{mail}}>");
        host.installBundle(bundle);
    }

    @AfterClass
    public static void stop() {
        host.stop();
    }

    @Test
    public void readsAndCachesTheBundleFile() throws Exception {
        assertEquals("<p>Hello {{ who }}, {{missing}}!</p>", content.getContentItem("test.component", "page.html").getContent());
        // Two reads give back the same item object, so the item is cached rather than rebuilt.
        assertSame(content.getContentItem("test.component", "page.html"), content.getContentItem("test.component", "page.html"));
        assertEquals(page.lastModified(), content.getContentItem("test.component", "page.html").getLastModified().getTime());
    }

    @Test
    public void formatFillsPlaceholders() throws Exception {
        // Placeholders match with or without spaces inside the braces, and one with no value in
        // the map becomes empty.
        assertEquals("<p>Hello you, !</p>", content.format("test.component", "page.html", Map.of("who", "you")));
        // Adjacent placeholders are filled independently of each other.
        assertEquals("AnnLee <ann@example.org>", content.format("test.component", "name.txt", Map.of("first", "Ann", "last", "Lee", "mail", "ann@example.org")));
    }

    @Test
    public void formatLocalizedReadsTheLanguagesFileOrTheDefault() throws Exception {
        assertEquals("<p>Bonjour vous</p>", content.formatLocalized("test.component", "fr", "page.html", Map.of("who", "vous")));
        // No German folder exists, so the default page is used.
        assertEquals("<p>Hello Sie, !</p>", content.formatLocalized("test.component", "de", "page.html", Map.of("who", "Sie")));
    }
}
