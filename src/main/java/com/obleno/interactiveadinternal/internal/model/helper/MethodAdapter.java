/*
 * Converts detection methods between JSON and MethodTypeData for Moshi, decoding params with the
 * class selected by the object's id. As in ActionAdapter, a peeked copy of the reader first maps
 * "id" to a DetectionId. The real reader then consumes "params", "notifications" and
 * "trackingEvents". Its Moshi instance also registers an ActionAdapter, so any ActionTypeData
 * adapted through it gets the custom action handling. Writing emits the four keys in a fixed
 * order.
 */
package com.obleno.interactiveadinternal.internal.model.helper;

import com.obleno.interactiveadinternal.internal.model.InAppNotificationParams;
import com.obleno.interactiveadinternal.internal.model.InteractiveNotification;
import com.obleno.interactiveadinternal.internal.model.MethodTypeData;
import com.obleno.interactiveadinternal.internal.model.Params;
import com.obleno.interactiveadinternal.internal.model.ShakeParams;
import com.obleno.interactiveadinternal.internal.model.SpeechParams;
import com.obleno.interactiveadinternal.internal.model.TapTapParams;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.Types;

import com.obleno.interactiveadinternal.internal.model.DetectionId;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MethodAdapter {

    /**
     * Matches only "id", and is used only in the peek pass.
     */
    public final JsonReader.Options idOptions;

    /**
     * Positions 0, 1 and 2 are the case labels of the field loop in fromJson. "id" is not listed,
     * so the consuming pass skips it.
     */
    public final JsonReader.Options fieldOptions;

    /**
     * Every per-type params adapter is obtained from this instance, so each one inherits the
     * DataToStringAdapter and ActionAdapter registrations.
     */
    public Moshi moshi = new Moshi.Builder().add(new DataToStringAdapter()).add(new ActionAdapter()).build();

    public final JsonAdapter stringAdapter = moshi.adapter(String.class);

    public final JsonAdapter notificationsAdapter = moshi.adapter(
            Types.newParameterizedType(Map.class, String.class, InteractiveNotification.class));

    public final TrackingEventsAdapter trackingEventsAdapter = new TrackingEventsAdapter();

    public MethodAdapter() {
        this.idOptions = JsonReader.Options.of("id");
        this.fieldOptions = JsonReader.Options.of("params", "notifications", "trackingEvents");
    }

    /**
     * Precondition: the reader sits before a JSON object. Example: {"id":"SPEECH","params":null}
     * maps to SPEECH when SPEECH.value equals "speech" ignoring case. The null params are skipped,
     * and the result holds null params instead of the default.
     */
    @FromJson
    public final MethodTypeData fromJson(JsonReader reader) throws IOException {
        String idText;
        // Null until an "id" key is found. Without one, params are skipped and the default id is
        // kept.
        DetectionId methodType = null;

        // Set before peekJson so the peeked copy shares the leniency. It remains set on the
        // caller's reader.
        reader.setLenient(true);
        Map<String, List<String>> trackingEvents = new HashMap<>();
        // The "id" is read ahead from a peeked copy, since the type of "params" depends on it.
        {
            // Taken before beginObject so the copy starts at the object's opening brace and
            // scanning it leaves the main reader in place. This is what allows params to precede
            // id in the input.
            JsonReader peekReader = reader.peekJson();
            peekReader.beginObject();
            while (peekReader.hasNext()) {
                int idIndex = peekReader.selectName(idOptions);
                switch (idIndex) {
                  case 0:
                    // Both the input text and each DetectionId value are lowercased with the
                    // default locale, so "Shake" and "SHAKE" resolve alike. A JSON null or a
                    // number becomes text such as "null" or "3.0", which ends in NONE unless it
                    // equals one of the values.
                    idText = String.valueOf(peekReader.readJsonValue()).toLowerCase(Locale.getDefault());
                    if (!Intrinsics.areEqual(idText,
                        DetectionId.SHAKE.value.toLowerCase(Locale.getDefault()))) {
                      if (!Intrinsics.areEqual(idText,
                            DetectionId.SPEECH.value.toLowerCase(Locale.getDefault()))) {
                        if (!Intrinsics.areEqual(idText, DetectionId.IN_APP_NOTIFICATION.value.toLowerCase(Locale.getDefault()))) {
                          if (!Intrinsics.areEqual(idText,
                                DetectionId.TAP_TAP.value.toLowerCase(Locale.getDefault()))) {
                            // Text matching none of the four values becomes NONE, whose params are
                            // skipped.
                            methodType = DetectionId.NONE;
                          } else {
                            methodType = DetectionId.TAP_TAP;
                          }
                          break;
                        } else {
                          methodType = DetectionId.IN_APP_NOTIFICATION;
                        }
                      } else {
                        methodType = DetectionId.SPEECH;
                      }
                    } else {
                      methodType = DetectionId.SHAKE;
                    }
                    break;
                  // selectName leaves an unmatched key unconsumed, so the key and its value are
                  // both skipped.
                  default: {
                    peekReader.skipName();
                    peekReader.skipValue();
                    continue;
                  }
                }
            }
            peekReader.endObject();
        }
        reader.beginObject();
        Map<String, InteractiveNotification> notifications = null;
        Params params = null;
        boolean paramsSet = false;
        boolean notificationsSet = false;
        boolean trackingEventsSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(fieldOptions)) {
                case 0: {
                    // Missing or empty params are skipped without parsing.
                    Object data = reader.peekJson().readJsonValue();
                    // Only JSON null and the empty string fail this test. An empty object prints
                    // as "{}", length 2, and still goes to the typed adapter.
                    if (data != null && data.toString().length() != 0) {
                        if (methodType == null) {
                            params = null;
                            reader.skipValue();
                        } else {
                            switch (methodType) {
                              case SHAKE:
                                params = moshi.adapter(ShakeParams.class).fromJson(reader);
                                break;
                              case IN_APP_NOTIFICATION:
                                params = moshi.adapter(InAppNotificationParams.class).fromJson(reader);
                                break;
                              case SPEECH:
                                params = moshi.adapter(SpeechParams.class).fromJson(reader);
                                break;
                              case TAP_TAP:
                                params = moshi.adapter(TapTapParams.class).fromJson(reader);
                                break;
                              case NONE:
                                params = null;
                                reader.skipValue();
                                break;
                              default:
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    } else {
                        // Skipped params still set paramsSet below, so the result holds null
                        // params rather than the default.
                        reader.skipValue();
                    }

                    paramsSet = true;
                    break;
                }
                case 1:
                    // The unchecked cast relies on notificationsAdapter having been built for
                    // Map<String, InteractiveNotification>.
                    notifications = (Map<String, InteractiveNotification>) this.notificationsAdapter.fromJson(reader);
                    notificationsSet = true;
                    break;
                case 2:
                    trackingEvents = this.trackingEventsAdapter.fromJson(reader);
                    trackingEventsSet = true;
                    break;
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Keys absent from the JSON keep the values of this default instance. For an id matching
        // no DetectionId with no other keys, the result is NONE plus the defaults.
        MethodTypeData result = new MethodTypeData();

        return result.copy(
            methodType != null ? methodType : result.getId(),
            paramsSet ? params : result.getParams(),
            notificationsSet ? notifications : result.getNotifications(),
            trackingEventsSet ? trackingEvents : result.getTrackingEvents()
        );
    }

    /**
     * Unlike ActionAdapter.toJson, a null value is rejected instead of being written as JSON null.
     * getId() must not be null, since both its value and the switch dereference it.
     */
    @ToJson
    public final void toJson(JsonWriter writer, MethodTypeData value) throws IOException {
        if (value == null) {
            throw new NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId().value);
        writer.name("params");
        // A params object of another class, for example SpeechParams stored under a SHAKE id, is
        // passed to the SHAKE adapter as null rather than cast.
        switch (value.getId()) {
            case SHAKE: {
                this.moshi.adapter(ShakeParams.class).toJson(writer,
                    (ShakeParams) (value.getParams() instanceof ShakeParams ? value.getParams() : null));
                break;
            }
            case IN_APP_NOTIFICATION:
                this.moshi.adapter(InAppNotificationParams.class).toJson(writer,
                        (InAppNotificationParams) (value.getParams() instanceof InAppNotificationParams ? value.getParams() : null));
                break;
            case SPEECH:
                this.moshi.adapter(SpeechParams.class).toJson(writer,
                    (SpeechParams) (value.getParams() instanceof SpeechParams ? value.getParams() : null));
                break;
            case TAP_TAP:
                this.moshi.adapter(TapTapParams.class).toJson(writer,
                    (TapTapParams) (value.getParams() instanceof TapTapParams ? value.getParams() : null));
                break;
            // NONE writes params through the adapter for the Params type itself.
            case NONE:
                this.moshi.adapter(Params.class).toJson(writer, value.getParams());
                break;
        }
        // Notifications and tracking events are written on every call.
        writer.name("notifications");
        this.notificationsAdapter.toJson(writer, value.getNotifications());
        writer.name("trackingEvents");
        this.trackingEventsAdapter.toJson(writer, value.getTrackingEvents());
        writer.endObject();
    }
}
