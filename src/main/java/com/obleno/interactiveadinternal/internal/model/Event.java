/*
 * Immutable value that pairs a required MethodTypeData with an optional ActionTypeData, bound to
 * the JSON keys method and actionType, with value equality over both fields.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Event {

    /**
     * Required: the constructor and copy both reject null.
     */
    public final MethodTypeData method;
    /**
     * May be null. hashCode counts a null here as 0, and equals compares it with null-aware
     * equality.
     */
    public final ActionTypeData actionType;

    public Event(@Json(name = "method") MethodTypeData method,
            @Json(name = "actionType") ActionTypeData action) {

        Intrinsics.checkNotNullParameter(method, "method");
        this.method = method;
        this.actionType = action;
    }

    /**
     * Builds a new Event from both arguments; neither field is taken from this instance.
     */
    public final Event copy(@Json(name = "method") MethodTypeData method,
            @Json(name = "actionType") ActionTypeData actionType) {
        Intrinsics.checkNotNullParameter(method, "method");
        return new Event(method, actionType);
    }

    @Override
    public final String toString() {
        // The label printed for actionType is action, not actionType.
        return "Event(method=" + this.method + ", action=" + this.actionType + ")";
    }

    @Override
    public final int hashCode() {
        // Combined as method hash * 31 + actionType hash. For hashes 7 and 5 that is 222; for 7
        // with a null actionType it is 217.
        int result = method.hashCode();
        result = result * 31 + (this.actionType == null ? 0 : this.actionType.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true. A different type, or any differing field, returns
        // false.
        if (this != other) {
            if (other instanceof Event) {
                Event event = (Event) other;
                if (Intrinsics.areEqual(this.method, event.method)
                        && Intrinsics.areEqual(this.actionType, event.actionType)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }
}
