/*
 * Converts DetectorParams to and from a JSON object with the keys extendableTimeInMillis,
 * initialInactivityTimeInMillis and vibrate. The first two are longs and the last is a boolean.
 * The constructor resolves the key table and the long and boolean adapters from the given Moshi
 * once, and both directions reuse them. Reading records in a bit mask which keys appeared. If all
 * three appear it calls the plain constructor; otherwise it looks up, caches and invokes a
 * constructor that also takes the mask, so absent properties get their defaults. Writing emits all
 * three keys in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DetectorParamsJsonAdapter extends JsonAdapter {

    /**
     * selectName returns the index of a name in the order given to Options.of (0, 1, 2), and the
     * branches in fromJson rely on that order. Reordering the names would route values into the
     * wrong fields.
     */
    public final JsonReader.Options options;

    /**
     * One adapter serves both long properties, extendableTimeInMillis and
     * initialInactivityTimeInMillis, for reading and writing.
     */
    public final JsonAdapter longAdapter;

    public final JsonAdapter booleanAdapter;

    /**
     * Resolved lazily on the first read that lacks a key. It is volatile so a constructor stored
     * by one thread is visible to others. Concurrent first reads may each do the lookup and store
     * the result.
     */
    public volatile Constructor<DetectorParams> constructorRef;

    public DetectorParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options1 = JsonReader.Options.of(
                "extendableTimeInMillis",
                "initialInactivityTimeInMillis",
                "vibrate");
        Intrinsics.checkNotNullExpressionValue(options1, "of(\"extendableTimeInMill…TimeInMillis\", \"vibrate\")");

        this.options = options1;

        // Requested for the primitive long type rather than the boxed Long class.
        JsonAdapter adapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "extendableTimeInMillis");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Long::clas…\"extendableTimeInMillis\")");
        this.longAdapter = adapter;

        JsonAdapter adapter2 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "vibrate");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Boolean::c…tySet(),\n      \"vibrate\")");
        this.booleanAdapter = adapter2;
    }

    @Override
    public final void toJson(JsonWriter writer, Object detectorParams) throws IOException {
        writeDetectorParams(writer, (DetectorParams) detectorParams);
    }

    @Override
    public final DetectorParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");

            DetectorParams localInstance;
            // These are placeholders for absent keys. They are still passed to the mask
            // constructor, which ignores any argument whose bit is set.
            Boolean vibrate = Boolean.FALSE;
            Long initialInactivityTimeInMillis = 0L;
            Long extendableTimeInMillis = 0L;
            reader.beginObject();
            // Each property read from JSON clears its bit; untouched bits select the constructor defaults.
            int mask = -1;
            while (reader.hasNext()) {
                // A result of -1 means the key is not in options; any other value is the matched
                // index.
                int keyIndex = reader.selectName(this.options);
                if (keyIndex != -1) {
                    if (keyIndex != 0) {
                        if (keyIndex != 1) {
                            if (keyIndex == 2) {
                                vibrate = (Boolean) this.booleanAdapter.fromJson(reader);
                                // A value that decodes to null is refused for this non-null
                                // boolean, and the exception names the property.
                                if (vibrate == null) {
                                    JsonDataException exception = Util.unexpectedNull("vibrate", "vibrate", reader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                                    throw exception;
                                } else {
                                    // -5 is ...11111011, so this clears only bit 2. A repeated
                                    // vibrate key overwrites the earlier value and clears the same
                                    // bit again.
                                    mask &= -5;
                                }
                            }
                        } else {
                            initialInactivityTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                            if (initialInactivityTimeInMillis == null) {
                                JsonDataException exception = Util.unexpectedNull("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                                throw exception;
                            } else {
                                // -3 clears bit 1, the initialInactivityTimeInMillis bit.
                                mask &= -3;
                            }
                        }
                    } else {
                        extendableTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                        if (extendableTimeInMillis == null) {
                            JsonDataException exception = Util.unexpectedNull("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"extendab…bleTimeInMillis\", reader)");
                            throw exception;
                        } else {
                            // -2 clears bit 0, the extendableTimeInMillis bit.
                            mask &= -2;
                        }
                    }
                } else {
                    // The unknown name and its whole value, including any nested object or array,
                    // are consumed, so extra keys do not fail the read.
                    reader.skipName();
                    reader.skipValue();
                }
            }

            reader.endObject();
            // -8 is ...11111000: all three low bits are cleared, so every property was read and
            // the plain constructor suffices. Example: with only vibrate present, -1 & -5 = -5,
            // which takes the other branch with bits 0 and 1 still set.
            if (mask == -8) {
                localInstance = new DetectorParams(
                        extendableTimeInMillis,
                        initialInactivityTimeInMillis,
                        vibrate);
            } else {
                Constructor<DetectorParams> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are the three properties, then an int mask, then the
                    // marker class. If DetectorParams has no such constructor,
                    // getDeclaredConstructor throws NoSuchMethodException, which leaves through
                    // sneakyThrow.
                    Class marker = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    Class<?>[] parametersList = new Class<?>[]{
                            Long.TYPE, Long.TYPE, Boolean.TYPE,
                            Integer.TYPE, marker};
                    localConstructor = DetectorParams.class.getDeclaredConstructor(parametersList);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "DetectorParams::class.ja…his.constructorRef = it }");
                }
                // The trailing null fills the marker parameter. The mask tells the constructor
                // which of the first three arguments to replace.
                localInstance = localConstructor.newInstance(
                        extendableTimeInMillis,
                        initialInactivityTimeInMillis,
                        vibrate,
                        mask,
                        null);
                Intrinsics.checkNotNullExpressionValue(localInstance, "localConstructor.newInst…torMarker */ null\n      )");
            }

            return localInstance;
        } catch (Throwable throwable) {
            // Every failure in the read is rethrown unchanged, including reader IOExceptions,
            // JsonDataException and reflection errors, even though fromJson declares no checked
            // exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // A capacity of 36 is the exact length: 21 characters of prefix, 14 of class name and 1
        // parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("DetectorParams");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    public final void writeDetectorParams(JsonWriter writer, DetectorParams value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is not written as JSON null; it throws instead.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are written in the same order as options, each through the adapter for its
            // type.
            writer.beginObject();
            writer.name("extendableTimeInMillis");
            this.longAdapter.toJson(writer, value_.getExtendableTimeInMillis());
            writer.name("initialInactivityTimeInMillis");
            this.longAdapter.toJson(writer, value_.getInitialInactivityTimeInMillis());
            writer.name("vibrate");
            this.booleanAdapter.toJson(writer, value_.getVibrate());
            writer.endObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the caller treat this throw as unchecked. The method never
        // returns normally, so its return type exists only so callers can write throw in front of
        // it.
        throw (T) thrown;
    }
}
