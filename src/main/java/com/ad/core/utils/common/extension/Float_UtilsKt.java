/*
 * Compares a float to a nullable Float, where null is never equal, and delegates the comparison
 * itself to FloatComparator.INSTANCE.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

public final class Float_UtilsKt {

    @Keep
    public static final boolean isEqualTo(float value, Float other) {
        return other != null && FloatComparator.INSTANCE.isEqual(other.floatValue(), value);
    }
}
