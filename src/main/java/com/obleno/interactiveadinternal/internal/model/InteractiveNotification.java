/*
 * Immutable value holding three required strings, text, title and bigIconURL, bound to JSON keys
 * of the same names, with equality and hash over all three. The constructor and copy both reject a
 * null for any field, so every instance has all three set.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InteractiveNotification {
    public final String text;
    public final String title;
    /**
     * The property and the JSON key both use the bigIconURL spelling.
     */
    public final String bigIconURL;

    public InteractiveNotification(@Json(name = "text") String text,
            @Json(name = "title") String title,
            @Json(name = "bigIconURL") String bigIconURL) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bigIconURL, "bigIconURL");
        this.text = text;
        this.title = title;
        this.bigIconURL = bigIconURL;
    }

    /**
     * Each argument must be given and non-null; nothing is taken from this instance.
     */
    public final InteractiveNotification copy(@Json(name = "text") String text,
            @Json(name = "title") String title,
            @Json(name = "bigIconURL") String bigIconURL) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bigIconURL, "bigIconURL");

        return new InteractiveNotification(text, title, bigIconURL);
    }

    @Override
    public final String toString() {
        return "InteractiveNotification(text=" + this.text + ", title=" + this.title + ", bigIconURL=" + this.bigIconURL + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes as (text * 31 + title) * 31 + bigIconURL; for hashes 1, 2 and 3
        // that gives (31 + 2) * 31 + 3 = 1026. It calls hashCode on each field without null
        // checks, relying on the constructor's checks.
        int result = this.text.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.bigIconURL.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Any other type, or any differing field, gives
        // false.
        if (this != other) {
            if (other instanceof InteractiveNotification) {
                InteractiveNotification notification = (InteractiveNotification) other;
                if (Intrinsics.areEqual(this.text, notification.text)
                        && Intrinsics.areEqual(this.title, notification.title)
                        && Intrinsics.areEqual(this.bigIconURL, notification.bigIconURL)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }
}
