/*
 * Zero-argument function object whose shared INSTANCE returns MspaMode's generated serializer on
 * every invoke.
 */
package com.usercentrics.sdk.v2.settings.data;

import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.functions.Function0;

public final class SerializerSupplier extends Lambda implements Function0 {
    public static final SerializerSupplier INSTANCE = new SerializerSupplier();

    public SerializerSupplier() {
        super(0);
    }

    @Override
    public final KSerializer invoke() {
        return MspaMode.$serializer.INSTANCE;
    }
}
