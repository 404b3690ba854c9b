/*
 * An empty type with no data, whose @JsonClass(generateAdapter = true) tells Moshi to use
 * ParamsJsonAdapter.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class Params {}
