/*
 * Holds values under keys up to a total size and drops the least recently used ones when that
 * total goes over capacity. put weighs each value with getSize, stores the weight beside it and
 * adds it to a running total, then trims from the oldest end. get refreshes an entry's place in
 * that order. Subclasses override getSize to weigh values and onItemEvicted to learn of drops;
 * that callback fires on trims and on replacement by a different value, but not on remove. Every
 * change to the map and the total happens under the cache's own lock.
 */
package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A util that allows you to use a {@link Map} to store items until they are evicted based on
 * the size.
 */
public class LruCache<T, Y> {

    /**
     * Access-ordered map: get and put move an entry to the end, so iteration starts at the least
     * recently used entry.
     */
    private final Map<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
    private final long initialSize;
    private long capacity;
    /**
     * Sum of the stored entries' sizes, kept in step by put, remove and trimToSize.
     */
    private long currentSize;

    /**
     * The size is taken once, at put, so eviction and removal subtract exactly what was added even
     * if getSize would now give a different answer for the value.
     */
    static final class Entry<Y> {
        final Y value;
        final int size;

        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    /**
     * @param initialSize the initial maximum size of the cache.
     */
    public LruCache(long initialSize) {
        this.initialSize = initialSize;
        this.capacity = initialSize;
    }

    /**
     * Called at the end of every put, so the total is never above capacity once put returns.
     */
    private void trimToCapacity() {
        trimToSize(capacity);
    }

    /** Removes all cached items. */
    public void clearMemory() {
        // Trimming to 0 evicts every entry and calls onItemEvicted for each one.
        trimToSize(0);
    }

    /**
     * Returns the item mapped by key if it exists in the cache, or null otherwise.
     *
     * @param key to use to lookup the item.
     */
    public synchronized Y get(T key) {
        Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    /**
     * Returns the current max size of the cache.
     */
    public synchronized long getMaxSize() {
        // capacity is assigned only in the constructor, so this is always the initialSize the
        // cache was built with.
        return capacity;
    }

    /**
     * Returns the size of the given item; 1 unless overridden.
     */
    protected int getSize(Y item) {
        // With this default, capacity counts entries, so a capacity of 100 holds 100 items.
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache.
     *
     * @param key The key that was mapped to the evicted item.
     * @param item The evicted item.
     */
    protected void onItemEvicted(T key, Y item) {}

    /**
     * Associates the given key with the given item in the cache and returns the previous item if
     * the key was already contained in the map.
     *
     * <p> If adding this item causes the current cache size to exceed it's max, items are evicted
     * until the cache is no larger than the max size. If the size of the given item reaches the
     * cache's max size on it's own, the item is immediately evicted and null is
     * returned.</p>
     *
     * @see #getSize(Object)
     *
     * @param key The key to store the item in the map under.
     * @param item The item to store in the cache.
     */
    public synchronized Y put(T key, Y item) {
        // With capacity 10, entries of size 4 and 5 make 9. Putting a size-3 item makes 12, and
        // the trim then drops the size-4 entry to reach 8.
        int itemSize = getSize(item);
        // An item is stored only if it is smaller than capacity; capacity 10 accepts size 9 and
        // rejects size 10.
        if (itemSize >= capacity) {
            onItemEvicted(key, item);
            return null;
        }
        // A null item adds nothing to currentSize.
        if (item != null) {
            currentSize += itemSize;
        }
        Entry<Y> old = map.put(key, item != null ? new Entry<>(item, itemSize) : null);
        // Replacing a key subtracts the old size, and onItemEvicted runs only if the old value differs, so
        // putting an equal value again is not reported as an eviction.
        if (old != null) {
            currentSize -= old.size;
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        // Trimming happens after the insert, so the new, most recent entry is evicted last.
        trimToCapacity();
        // The caller gets the replaced value back, even when onItemEvicted was also called for it.
        return old != null ? old.value : null;
    }

    /**
     * Removes the item with the given {@code key} from the cache.
     * @param key key name.
     * @return the removed element, or <code>null</code> if it does not exist
     */
    public synchronized Y remove(T key) {
        // A missing key returns null and leaves currentSize untouched.
        Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        // Removal does not call onItemEvicted; only evictions do.
        currentSize -= entry.size;
        return entry.value;
    }

    /**
     * Evicts the least recently used items, calling {@link #onItemEvicted(java.lang.Object, java.lang.Object)}
     * for each, until the current size is no larger than the given size.
     *
     * @param maxSize The maximum size we want to reach.
     */
    protected synchronized void trimToSize(long maxSize) {
        // Each pass drops the least recently used entry; sizes 4, 3, 5 with currentSize 12 and
        // maxSize 8 lose only the first, leaving 8.
        while (currentSize > maxSize) {
            // A fresh iterator is taken on each pass, and its first entry is always the least
            // recently used one.
            Iterator<Map.Entry<T, Entry<Y>>> iter = map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> last = iter.next();
            Entry<Y> toRemove = last.getValue();
            currentSize -= toRemove.size;
            T key = last.getKey();
            // The entry leaves the map and the total before onItemEvicted runs, and the callback
            // runs while the cache's lock is held.
            iter.remove();
            onItemEvicted(key, toRemove.value);
        }
    }
}
