/*
 * Checks isEmptyOrBlank: null, empty text and text of only spaces, tabs and newlines count as
 * blank, while text holding any other character, even when padded, does not.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharSequence_UtilsKtTest {
    @Test
    public void isEmptyOrBlankForNullEmptyBlankAndText() {
        assertTrue(CharSequence_UtilsKt.isEmptyOrBlank(null));
        assertTrue(CharSequence_UtilsKt.isEmptyOrBlank(""));
        assertTrue(CharSequence_UtilsKt.isEmptyOrBlank(" \t\n"));
        assertFalse(CharSequence_UtilsKt.isEmptyOrBlank(" a "));
    }
}
