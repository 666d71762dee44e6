/*
 * Holds the shared state of an asynchronous event bus: a single-thread executor, the subscriber
 * list and the last event. EventDispatcher.run sets that event and hands it to each subscriber's
 * own executor and handler.
 */
package com.quadatia.epic.concurrent;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus<E> {

    public final Executor executor;

    public final Collection<Subscriber<E>> subscribers;

    /**
     * It is volatile, so a read on any thread sees the event stored most recently.
     */
    public volatile E latest;

    public EventBus() {
        // With one worker thread, tasks given to it run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        // Copy-on-write lets a dispatch loop iterate a snapshot while subscribers are added or
        // removed from other threads.
        this.subscribers = new CopyOnWriteArrayList<Subscriber<E>>();
        this.latest = null;
    }

    public static interface EventHandler<E> {

        void handle(final E event);

    }

    public static class Subscriber<E> {

        public final Executor executor;

        public final EventHandler<E> handler;

        public Subscriber(final Executor executor, final EventHandler<E> handler) {
            this.executor = executor;
            this.handler = handler;
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && Subscriber.class == object.getClass()) {
                final Subscriber<?> that = (Subscriber<?>)object;
                // Equality on the executor and handler pair lets a new Subscriber built from the
                // same two match an earlier one; the exact class check keeps subclasses unequal.
                return this.executor.equals(that.executor) && this.handler.equals(that.handler);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{ this.executor, this.handler });
        }

    }

}
