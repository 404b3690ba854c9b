/*
 * Holds one list of string-to-string maps, bound to the JSON key "metadata-list". Both
 * construction and copy reject a null list. Equality, hash code and text form all delegate to that
 * list, so two models are equal exactly when their lists are equal element by element.
 */
package com.obleno.core.podcast.internal.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

@JsonClass(generateAdapter = true)
public final class SmcModel {
    /**
     * The reference is stored as passed, so any change made through another holder of the same
     * list is visible here.
     */
    public final List<? extends Map<String, String>> metadataList;

    public SmcModel(@Json(name = "metadata-list") List<? extends Map<String, String>> metadataList) {
        Intrinsics.checkNotNullParameter(metadataList, "metadataList");
        this.metadataList = metadataList;
    }

    /**
     * Takes a whole new list with no default, since the model has only this one property.
     */
    public final SmcModel copy(@Json(name = "metadata-list") List<? extends Map<String, String>> metadataList) {
        Intrinsics.checkNotNullParameter(metadataList, "metadataList");
        return new SmcModel(metadataList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // areEqual falls through to List.equals, which compares the maps in order.
        if (!(obj instanceof SmcModel) || !Intrinsics.areEqual(this.metadataList, ((SmcModel) obj).metadataList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.metadataList.hashCode();
    }

    @Override
    public final String toString() {
        return "SmcModel(metadataList=" + this.metadataList + ')';
    }
}
