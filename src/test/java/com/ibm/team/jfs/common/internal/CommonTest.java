/*
 * Tests the chronological publisher, which releases timed items only in timestamp order and only
 * once no earlier item is still being prepared, and tests the diagnostic result's status and text.
 * The publisher reads time from the test's now field, so each test sets the clock by hand. The
 * collector records what is published and what is held back as pending.
 */
package com.ibm.team.jfs.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.team.jfs.common.internal.concurrent.ChronologicalPublisher;
import com.ibm.team.jfs.common.internal.concurrent.Timeable;
import com.ibm.team.jfs.common.internal.diagnostic.DiagnosticResult;

/** The publisher and the diagnostic result. */
public class CommonTest {

    static class Event implements Timeable {
        final long timestamp;

        Event(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String toString() {
            return "event" + timestamp;
        }
    }

    private final List<Timeable> published = new ArrayList<Timeable>();
    private final List<Timeable> pending = new ArrayList<Timeable>();
    private long now = 100;
    /**
     * JUnit builds a fresh instance for each test, so every test starts with the clock at 100 and
     * both lists empty.
     */
    private final ChronologicalPublisher<Event> publisher = new ChronologicalPublisher<Event>(
            new ChronologicalPublisher.Collector<Event>() {
                public void accept(List<? extends Event> items) {
                    published.addAll(items);
                }

                public void acceptPendingItem(Event item) {
                    pending.add(item);
                }
            }, () -> now);

    @Test
    public void publishesInTimestampOrderAcrossPreparations() {
        Event first = new Event(100);
        Event second = new Event(110);
        publisher.preparing(first);
        now = 105;
        publisher.preparing(second);
        now = 120;
        // Second completes first but is held as pending, because first, which started earlier, is
        // still being prepared.
        publisher.completed(second, true);
        assertEquals(List.of(), published);
        assertEquals(List.of(second), pending);
        // Completing first releases both together, ordered by timestamp: 100, then 110.
        publisher.completed(first, true);
        assertEquals(List.of(first, second), published);
    }

    @Test
    public void reportsItemsThatCannotBePublished() {
        Event stranger = new Event(100);
        assertRefused(() -> publisher.completed(stranger, true), "event100 is not in preparation");
        Event early = new Event(1234567890123L);
        publisher.preparing(early);
        // The clock stays at 100, so the allowed window runs from 100 to 100 and the large
        // timestamp falls outside it.
        assertRefused(() -> publisher.completed(early, true), "timestamp 1234567890123 of the item event1234567890123 is not between its start 100 and its end 100");
        Event later = new Event(100);
        now = 200;
        publisher.preparing(later);
        // Turning the clock back below the start makes the completion earlier than the start,
        // which is refused.
        now = 150;
        assertRefused(() -> publisher.completed(later, true), "completed at 150, before it started at 200");
        assertEquals(List.of(), published);
    }

    private static void assertRefused(Runnable call, String text) {
        try {
            call.run();
            fail("accepted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(text));
        }
    }

    @Test
    public void diagnosticStatusAndDisplay() {
        DiagnosticResult result = new DiagnosticResult();
        // An empty result is OK and displays as an empty string; the status rises to the most
        // severe entry added.
        assertEquals("OK", result.getStatus());
        assertEquals("", result.toDisplayString());
        result.info("indexed");
        result.warn("slow");
        assertEquals("WARN", result.getStatus());
        result.error("broken");
        assertEquals("ERROR", result.getStatus());
        String text = result.toDisplayString();
        // The display lists the errors section before the warnings section, each heading before
        // its own entries.
        assertTrue(text, text.indexOf("Errors:") < text.indexOf("broken"));
        assertTrue(text, text.indexOf("broken") < text.indexOf("Warnings:"));
        assertTrue(text, text.indexOf("Information:") < text.indexOf("indexed"));
    }
}
