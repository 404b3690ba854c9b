/*
 * Checks isEqualTo: 0.1f + 0.2f equals 0.3f despite float rounding, a 0.01 gap does not count as
 * equal, and a null second value gives false.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Float_UtilsKtTest {
    @Test
    public void isEqualToIgnoresRoundingButNotRealDifferencesOrNull() {
        assertTrue(Float_UtilsKt.isEqualTo(0.1f + 0.2f, 0.3f));
        assertFalse(Float_UtilsKt.isEqualTo(0.5f, 0.51f));
        assertFalse(Float_UtilsKt.isEqualTo(0.5f, null));
    }
}
