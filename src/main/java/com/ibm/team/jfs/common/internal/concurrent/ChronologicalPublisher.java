package com.ibm.team.jfs.common.internal.concurrent;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.repository.service.ITimeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concurrent chronological publisher. The object can be used across threads. Completed items are
 * handed to the collector in Timeable#getTimestamp() order once no item that started its
 * preparation before their timestamp is still in preparation.
 *
 * @param <T> the published Timeable type
 */
public class ChronologicalPublisher<T extends Timeable> {
	/**
	 * orders items by ascending timestamp before delivering them to the collector
	 */
	private static final Comparator<Timeable> SEQUENCER = new Comparator<Timeable>() {
		@Override
		public int compare(Timeable event1, Timeable event2) {
			long t1 = event1.getTimestamp();
			long t2 = event2.getTimestamp();
			// Compares the values instead of subtracting them, so large differences cannot
			// overflow an int result.
			return (t1 == t2) ? 0 : ((t1 < t2) ? -1 : 1);
		}
	};

	/**
	 * An item in preparation.
	 * 
	 *
	 * @param <T>
	 */
	protected static class PreparingItem<T extends Timeable> {
		protected T item;
		protected long since;

		protected PreparingItem(T item, long since) {
			this.item = item;
			this.since = since;
		}
	}
	
	/**
	 * Collector interface.
	 * 
	 *
	 * @param <T>
	 */
	public static interface Collector<T extends Timeable> {
		/**
		 * Received items in chronological order.
		 * @param items in chronological order of timestamp
		 */
		public void accept(List<? extends T> items);
		/**
		 * A completed item could not be published yet because older items are still in
		 * preparation.
		 * @param item
		 */
		public void acceptPendingItem(T item);
	}
	
	/** Items in preparation */
	private Map<T, PreparingItem<T>> itemsInPreparation;
	
	/** the timestamped items that have completed and are waiting chronological publication */
	private List<T> itemsReady;
	
	/** collector handling the chronological output */
	private Collector<? super T> collector;

	private ITimeService timeService;
	
	public ChronologicalPublisher(Collector<? super T> collector) {
		this(collector, null);
	}

	/**
	 * A null timeService means the system clock is used.
	 */
	public ChronologicalPublisher(Collector<? super T> collector, ITimeService timeService) {
		this.collector = collector;
		// Items are keyed by their own equals and hashCode. Preparing the same item twice
		// overwrites its start time.
		this.itemsInPreparation = new HashMap<T, PreparingItem<T>>(10);
		this.itemsReady = new ArrayList<T>(10);
		this.timeService = timeService;
	}
	
	/**
	 * Clean any remaining items after failure.
	 */
	public synchronized void clear() {
		itemsInPreparation.clear();
		itemsReady.clear();
	}
	
	/**
	 * Completed the publishing (either with success or error) of the given item.
	 * @param item
	 * @param toBePublished
	 */
	public synchronized void completed(T item, boolean toBePublished) {
		try {
			if(toBePublished) {
				long end = getCurrentTimeMillis();
				PreparingItem<T> preparing = itemsInPreparation.get(item);
				if(preparing == null) {
					toBePublished = false;
					throw new IllegalArgumentException(NLS.bind(Messages.getClientString("ChronologicalPublisher.ItemNotInPreparation"), item, new Object[0]));
				}
				if(preparing.since > end) {
					toBePublished = false;
					throw new IllegalArgumentException(NLS.bind(Messages.getClientString("ChronologicalPublisher.CompletedBeforeStarted"), item, new Object[]{Long.valueOf(end), Long.valueOf(preparing.since)}));
				}
				long timestamp = item.getTimestamp();
				// A published item's timestamp must lie within [start of preparation, completion
				// time].
				if(timestamp < preparing.since || timestamp > end) {
					toBePublished = false;
					throw new IllegalArgumentException(NLS.bind(Messages.getClientString("ChronologicalPublisher.TimestampNotBetweenStartAndEnd"), Long.valueOf(timestamp), new Object[]{item, Long.valueOf(preparing.since), Long.valueOf(end)}));
				}
			}
		} finally {
			// Runs even when validation throws. The failed item then no longer holds back younger
			// ready items, and the exception still propagates afterwards.
			itemsInPreparation.remove(item);
			if(toBePublished) {
				itemsReady.add(item);
			}
			publishReadyItems();
			// Still present only if an item that started earlier is in preparation.
			if (toBePublished && itemsReady.contains(item))
			{
				collector.acceptPendingItem(item);
			}
		}

	}
	
	private long getCurrentTimeMillis() {
		if (timeService == null) {
			return System.currentTimeMillis();
		}
		try {
			return timeService.getCurrentTimeMillis();
		} catch (TeamRepositoryException e) {
			// Falls back to the system clock when the time service fails.
			return System.currentTimeMillis();
		}
	}

	/**
	 * The defined item is starting the preparation for its publications
	 * @param item
	 */
	public synchronized void preparing(T item) {
		itemsInPreparation.put(item, new PreparingItem<T>(item, getCurrentTimeMillis()));
	}
	
	/**
	 * Publish all the items to the collector that are ready for delivery, i.e. no other item with
	 * an older timestamp is being prepared.
	 */
	private synchronized void publishReadyItems() {
		// Long.MAX_VALUE when nothing is in preparation, so every ready item is published.
		long oldest = Long.MAX_VALUE;
		for(PreparingItem<T> preparing : itemsInPreparation.values()){
			if(preparing.since < oldest) {
				oldest = preparing.since;
			}
		}
		List<T> published = null;
		for(T item : itemsReady) {
			// Strictly older only. With one item preparing since 1000, a ready item stamped 999 is
			// published and one stamped 1000 waits.
			if(item.getTimestamp() < oldest) {
				if(published == null) {
					published = new ArrayList<T>(3);
				}
				published.add(item);
			}			
		}
		if(published != null) {
			// Collections.sort is stable, so equal timestamps keep their completion order.
			Collections.sort(published, SEQUENCER);
			// The collector runs under this publisher's lock. If it throws, the items remain in
			// itemsReady.
			collector.accept(published);
			itemsReady.removeAll(published);
		}
	}

}
