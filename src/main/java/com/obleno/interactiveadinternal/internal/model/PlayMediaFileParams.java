package com.obleno.interactiveadinternal.internal.model;

/**
 * Has no fields of its own; Moshi reads it by reflection, so its adapter skips every key.
 */
public final class PlayMediaFileParams extends Params {}
