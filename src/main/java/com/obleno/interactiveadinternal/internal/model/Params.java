package com.obleno.interactiveadinternal.internal.model;

import bk.i_2;

/**
 * Has no fields. Its adapter turns any JSON object into an empty instance.
 */
@i_2(generateAdapter = true)
public class Params {}
