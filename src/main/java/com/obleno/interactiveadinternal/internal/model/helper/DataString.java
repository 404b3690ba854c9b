/*
 * Moshi JSON qualifier, kept at runtime, marking Strings that DataToStringAdapter reads and writes
 * as raw JSON.
 */
package com.obleno.interactiveadinternal.internal.model.helper;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DataString {
}
