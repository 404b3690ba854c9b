/*
 * Appends to or empties the list held by a MutableLiveData, then passes that same list back to
 * setValue so observers are told about the in-place change. As with any setValue call, these must
 * run on the main thread.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MutableLiveData_UtilsKt {

    @Keep
    public static final <T> void add(MutableLiveData liveData, T item) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        List value = (List) liveData.getValue();
        if (value == null) {
            // With no list yet, a new mutable list holding only the item becomes the value.
            liveData.setValue(CollectionsKt.mutableListOf(item));
        } else {
            // The existing list is changed in place, so it must be mutable or add throws.
            value.add(item);
            liveData.setValue(value);
        }
    }

    @Keep
    public static final <T> void clear(MutableLiveData liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        List value = (List) liveData.getValue();
        // With a null value nothing is set and observers are not notified.
        if (value != null) {
            value.clear();
            liveData.setValue(value);
        }
    }
}
