/*
 * Reads and writes a SendEmailParams as a JSON object with the optional string keys email, content
 * and subject, all sharing one String adapter. fromJson() clears one mask bit per key it sees. If
 * all three bits are cleared it calls the three-argument constructor directly. Otherwise it calls
 * a reflective constructor that takes the mask and a marker, looked up once and cached in
 * constructorRef. Unknown keys are skipped, and no path throws for an absent or null value.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class SendEmailParamsJsonAdapter extends JsonAdapter {
    /**
     * The field is volatile so that a constructor cached by one thread is seen by the others.
     * Concurrent first lookups only repeat the same work.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public SendEmailParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("email", "content", "subject");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"email\", \"content\", \"subject\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…     emptySet(), \"email\")");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeSendEmailParams(writer, (SendEmailParams) value);
    }

    @Override
    public SendEmailParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // All bits start set. Bits 0, 1 and 2 stand for email, content and subject, in options
            // order.
            int mask = -1;
            String email = null;
            String content = null;
            String subject = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // An unknown key is skipped along with its value, and the mask is left untouched.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            subject = (String) this.stringAdapter.fromJson(reader);
                            // -5 clears bit 2, just as -3 clears bit 1 and -2 clears bit 0. A
                            // repeated key overwrites the earlier value and leaves the mask as it
                            // was.
                            mask &= -5;
                        }
                    } else {
                        content = (String) this.stringAdapter.fromJson(reader);
                        mask &= -3;
                    }
                } else {
                    email = (String) this.stringAdapter.fromJson(reader);
                    mask &= -2;
                }
            }
            reader.endObject();
            // -8 is -1 with its low three bits cleared, meaning all three keys appeared. With only
            // email and subject present, the mask is -1 & -2 & -5 = -6, which takes the reflective
            // path.
            if (mask == -8) {
                return new SendEmailParams(email, content, subject);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The last two parameter types match the boxed mask and the null marker passed to
                // newInstance() below.
                constructor = SendEmailParams.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "SendEmailParams::class.j…his.constructorRef = it }");
            }
            Object newInstance = constructor.newInstance(email, content, subject, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SendEmailParams) newInstance;
        } catch (Throwable undeclared) {
            // Reflection's checked exceptions, and IOExceptions from the reader, are rethrown as
            // they are, because fromJson() declares none of them.
            throw rethrow(undeclared);
        }
    }

    /**
     * All three keys are always named. Null values are written or dropped according to the
     * writer's serializeNulls setting, and a null object throws.
     */
    public final void writeSendEmailParams(JsonWriter writer, SendEmailParams sendEmailParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (sendEmailParams != null) {
            writer.beginObject();
            writer.name("email");
            this.stringAdapter.toJson(writer, sendEmailParams.getEmail());
            writer.name("content");
            this.stringAdapter.toJson(writer, sendEmailParams.getContent());
            writer.name("subject");
            this.stringAdapter.toJson(writer, sendEmailParams.getSubject());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 37 is the exact length of GeneratedJsonAdapter(SendEmailParams).
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SendEmailParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
