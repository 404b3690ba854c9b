/*
 * Immutable wrapper around a required list of Event values, bound to the JSON key events. Its
 * equality and hash come from the list alone.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class EventContainer {
    /**
     * Stored as passed, without a copy, so later changes made through the caller's reference show
     * up in this object and in its hash.
     */
    public final List<Event> events;

    public EventContainer(@Json(name = "events") List<Event> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.events = events;
    }

    public final EventContainer copy(@Json(name = "events") List<Event> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        return new EventContainer(events);
    }

    @Override
    public final String toString() {
        return "EventContainer(events=" + this.events + ")";
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes because both methods delegate to the list.
        return this.events.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EventContainer) {
                EventContainer container = (EventContainer) other;
                if (Intrinsics.areEqual(this.events, container.events)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }
}
