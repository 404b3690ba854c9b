/*
 * Treats null, zero-length and whitespace-only sequences alike as empty; for example "  " gives
 * true.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import kotlin.text.StringsKt;

public final class CharSequence_UtilsKt {

    @Keep
    public static final boolean isEmptyOrBlank(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0 || StringsKt.isBlank(charSequence);
    }
}
