/*
 * Static front for greenrobot's default EventBus. Each post is logged first using the event's
 * toString, which is the class name for EventBase subclasses that don't override it.
 */
package de.dalvivan.android.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's event bus: greenrobot's default EventBus.
 */
public class EventBusImpl {

    public static void post(final Object event) {
        Timber.v(ConstantsLog.EVENT_BUS, "post(%s)", event);
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays held by its type, so subscribers that register later still receive it.
     */
    public static void postSticky(final Object event) {
        Timber.v(ConstantsLog.EVENT_BUS, "postSticky(%s)", event);
        EventBus.getDefault().postSticky(event);
    }

    public static void register(final Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(final Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
