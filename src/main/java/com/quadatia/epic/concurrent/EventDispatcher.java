/*
 * Publishes one event: it records the event as the bus's latest, then queues one task per
 * subscriber on that subscriber's executor to call its handler.
 */
package com.quadatia.epic.concurrent;

public class EventDispatcher implements Runnable {

    public final EventBus bus;

    public final Object event;

    public EventDispatcher(final EventBus bus, final Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        this.bus.latest = this.event;
        for (final Object element : this.bus.subscribers) {
            final EventBus.Subscriber<?> subscriber = (EventBus.Subscriber<?>)element;
            // Handlers run whenever their executors schedule them, so run returns without waiting
            // for any of them.
            subscriber.executor.execute(new Runnable() {
                @Override public void run() {
                    ((EventBus.EventHandler)subscriber.handler).handle(EventDispatcher.this.event);
                }
            });
        }
    }

}
