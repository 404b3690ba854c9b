/*
 * Reads and writes CallParams as a JSON object with a required string "number" and an optional
 * boolean "directCall". fromJson rejects a JSON null for either key and tracks in an int mask
 * whether directCall appeared; after endObject it requires number. If directCall was present, it
 * calls the public constructor. If it was absent, it calls the default-arguments constructor,
 * found once by reflection and cached in a volatile field, so the class default applies. toJson
 * writes both keys on every call.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class CallParamsJsonAdapter extends JsonAdapter<CallParams> {
    public final JsonAdapter<Boolean> booleanAdapter;
    public volatile Constructor<CallParams> constructorRef;
    public final JsonReader.Options options;
    /**
     * Despite its name, this is simply the String delegate, used only for number.
     */
    public final JsonAdapter<String> numberAdapter;

    public CallParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("number", "directCall");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"number\", \"directCall\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "number");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"number\")");
        this.numberAdapter = adapter;
        // Boolean.TYPE requests the primitive adapter to match the non-null boolean property.
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "directCall");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Boolean::c…et(),\n      \"directCall\")");
        this.booleanAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final CallParams fromJson(JsonReader jsonReader) throws IOException {
        CallParams newInstance;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // FALSE is only a placeholder so that the value passed on is never null. When the key is
        // absent, the mask tells the constructor to use its own default instead.
        Boolean directCall = Boolean.FALSE;
        jsonReader.beginObject();
        String number = null;
        // Only bit 1 (value 2), the directCall bit, is ever cleared; number is required and no bit
        // is cleared for it.
        int mask = -1;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        continue;
                    } else {
                        directCall = this.booleanAdapter.fromJson(jsonReader);
                        // A JSON null is rejected because the property is a primitive boolean.
                        if (directCall == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("directCall", "directCall", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"directCa…    \"directCall\", reader)");
                            throw unexpectedNull;
                        }
                        // -3 is ~2, which clears bit 1; a repeated directCall key clears it again
                        // with no further change.
                        mask &= -3;
                    }
                } else {
                    number = this.numberAdapter.fromJson(jsonReader);
                    // An explicit null for number fails immediately, before the rest of the object
                    // is read.
                    if (number == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("number", "number", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"number\",…        \"number\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // {"number":"123","directCall":true} leaves the mask at -3 and goes straight to the public
        // constructor. {"number":"123"} leaves it at -1 and takes the reflective path below.
        if (mask == -3) {
            // A null number here means the key never appeared.
            if (number != null) {
                return new CallParams(number, directCall.booleanValue());
            }
            JsonDataException missingProperty = Util.missingProperty("number", "number", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"number\", \"number\", reader)");
            throw missingProperty;
        }
        // Reached when directCall is absent and mask is still -1; the synthetic constructor then
        // supplies its default.
        try {
            Constructor<CallParams> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature must match the default-arguments constructor: String, boolean, int
                // mask and the marker type. A mismatch raises NoSuchMethodException, which leaves
                // through sneakyThrow.
                constructor = CallParams.class.getDeclaredConstructor(String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "CallParams::class.java.g…his.constructorRef = it }");
            }
            // The constructor is looked up before number is checked. The missing-property
            // exception below is thrown inside the try, and sneakyThrow rethrows it unchanged.
            if (number != null) {
                // The mask is boxed for the reflective call, and the final null fills the marker
                // parameter.
                newInstance = constructor.newInstance(number, directCall, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                return newInstance;
            }
            JsonDataException missingProperty = Util.missingProperty("number", "number", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"number\", \"number\", reader)");
            throw missingProperty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, CallParams callParams) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (callParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("number");
            this.numberAdapter.toJson(jsonWriter, callParams.getNumber());
            jsonWriter.name("directCall");
            // The primitive property is boxed to pass it to the delegate.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(callParams.getDirectCall()));
            jsonWriter.endObject();
            return;
        }
        // A null model throws; callers that need JSON null must wrap the adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 32 is the exact length of the fixed adapter name.
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(CallParams)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged; the return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
