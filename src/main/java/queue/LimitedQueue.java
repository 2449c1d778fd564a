package queue;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A queue that keeps only the newest {@code limit} items: offering to a full queue drops the oldest.
 */
public class LimitedQueue<T> implements Iterable<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    public synchronized void offer(T item) {
        items.offerLast(item);
        while (items.size() > limit) {
            items.pollFirst();
        }
    }

    /** A smaller limit drops the oldest items at once. */
    public synchronized void setLimit(int limit) {
        this.limit = limit;
        while (items.size() > limit) {
            items.pollFirst();
        }
    }

    public synchronized boolean isFull() {
        return items.size() >= limit;
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** The newest item, or null when empty. */
    public synchronized T getLast() {
        return items.peekLast();
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayDeque<>(items).iterator();
    }
}
