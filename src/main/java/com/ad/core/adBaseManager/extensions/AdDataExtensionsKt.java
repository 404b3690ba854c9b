/*
 * Finds the first VAST extension whose type is exactly "AdServer" and parses its text value into a
 * Double using the shared duration parser. It returns null when no such extension exists or when
 * that extension has no value.
 */
package com.ad.core.adBaseManager.extensions;

import addata.AdData;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import com.ad.core.utils.common.extension.String_UtilsKt;

import java.util.Iterator;

import vast.Extension;

public final class AdDataExtensionsKt {
    /**
     * Extension fun for AdData to extract adServer currentPosition from VAST extension element
     */
    @Keep
    public static final Double getCurrentPositionFromVastExtensions(AdData adData) {
        Extension extension = null;
        // Only the first matching extension is used; any later "AdServer" entries are ignored.
        Iterator it = adData.getExtensions().iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((Extension) next).getType(), "AdServer")) {
                    extension = (Extension) next;
                    break;
                }
            } else {
                break;
            }
        }
        if (extension != null) {
            String value = extension.getValue();
            if (value != null) {
                return String_UtilsKt.parseToDurationInDouble(value);
            }
        }
        return null;
    }
}
