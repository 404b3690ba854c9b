package com.ad.core.utils.common.extension;

public final class FloatComparator {

    public static final FloatComparator INSTANCE = new FloatComparator();

    /** Largest difference at which two floats still count as equal */
    private static final float EPSILON = 1.0E-4f;

    private FloatComparator() {
    }

    public final boolean isEqual(float first, float second) {
        return Math.abs(first - second) < EPSILON;
    }
}
