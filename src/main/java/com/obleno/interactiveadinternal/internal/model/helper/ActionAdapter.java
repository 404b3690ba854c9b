/*
 * Converts action objects between JSON and ActionTypeData for Moshi, choosing the concrete Params
 * class from the action's id. Reading makes two passes over one object. First, a peeked copy of
 * the reader finds "id" and maps it to an ActionId. Then the real reader consumes "params",
 * "notifications" and "trackingEvents", decoding params with the class that id selects. Writing
 * emits the four keys in a fixed order and serializes params through the class matching the id.
 * The Moshi instance and the field adapters are built once per ActionAdapter and shared by both
 * directions.
 */
package com.obleno.interactiveadinternal.internal.model.helper;

import com.obleno.interactiveadinternal.internal.action.Action.ActionId;

import com.obleno.interactiveadinternal.internal.model.ActionTypeData;
import com.obleno.interactiveadinternal.internal.model.BrowseParams;
import com.obleno.interactiveadinternal.internal.model.CalendarParams;
import com.obleno.interactiveadinternal.internal.model.CallParams;
import com.obleno.interactiveadinternal.internal.model.DownloadImageParams;
import com.obleno.interactiveadinternal.internal.model.DownloadPassParams;
import com.obleno.interactiveadinternal.internal.model.InteractiveNotification;
import com.obleno.interactiveadinternal.internal.model.NavigateParams;
import com.obleno.interactiveadinternal.internal.model.Params;
import com.obleno.interactiveadinternal.internal.model.PermissionParams;
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams;
import com.obleno.interactiveadinternal.internal.model.SendEmailParams;
import com.obleno.interactiveadinternal.internal.model.SkipParams;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Custom moshi adapter that adapts action type data
 */
public final class ActionAdapter {
    /**
     * Matches only the key "id". selectName returns 0 for it and -1 for any other key; it is used
     * only in the peek pass.
     */
    public final JsonReader.Options idOptions;

    /**
     * Positions 0, 1 and 2 in this list are the case labels of the field loop in fromJson, so
     * reordering the names changes which branch reads which field. "id" is not listed, so the
     * consuming pass sees it as -1 and skips it; its value was already taken in the peek pass.
     */
    public final JsonReader.Options fieldOptions;

    public Moshi moshi = new Moshi.Builder().add(new DataToStringAdapter()).build();

    /**
     * Used by toJson to write the id's value string.
     */
    public final JsonAdapter stringAdapter = moshi.adapter(String.class);

    /**
     * Reads and writes the "notifications" map, whose keys are strings and whose values are
     * InteractiveNotification objects.
     */
    public final JsonAdapter notificationsAdapter = moshi.adapter(
            Types.newParameterizedType(Map.class, String.class, InteractiveNotification.class));

    /**
     * Handles the "trackingEvents" field in both directions. fromJson stores what it reads as a
     * map from string to list of strings.
     */
    public final TrackingEventsAdapter trackingEventsAdapter = new TrackingEventsAdapter();

    /**
     * Builds both option sets once per adapter, so every selectName call reuses them.
     */
    public ActionAdapter() {
        this.idOptions = JsonReader.Options.of("id");
        this.fieldOptions = JsonReader.Options.of("params", "notifications", "trackingEvents");
    }

    /**
     * Precondition: the reader is positioned before a JSON object, since both beginObject calls
     * need one. Example: in {"params":{...},"id":"call"} the params come before the id. The peek
     * pass has already set actionType before the main loop reaches "params", so they decode as
     * CallParams whenever CALL.value equals "call" ignoring case.
     */
    @FromJson
    public final ActionTypeData fromJson(JsonReader reader) throws IOException {

        // Stays null when the object has no "id" key. In that case any params value is skipped and
        // the result keeps ActionTypeData's default id.
        ActionId actionType = null;

        String idText;

        /*
         * The type of "params" depends on the "id", so the "id" is read first
         * from a peeked copy of the reader, before the fields are consumed.
         * Unknown ids map to NONE.
         */
        {
            // Set on the main reader before peeking, so the peeked copy reads with the same
            // leniency. The setting also stays on the caller's reader after this method returns.
            reader.setLenient(true);
            // The peek must be taken while the reader is still before the object's opening brace.
            // Reads on the copy do not advance the main reader, which later reads the same object
            // from the start.
            JsonReader peekReader = reader.peekJson();
            peekReader.beginObject();
            // The scan visits every key. If "id" appears more than once, the last occurrence
            // decides actionType.
            while (peekReader.hasNext()) {
                int idIndex = peekReader.selectName(this.idOptions);
                switch (idIndex) {
                    case 0:
                        // readJsonValue accepts any JSON type and String.valueOf turns it into
                        // text, so a JSON null becomes "null" and the number 5 becomes "5.0". Both
                        // sides are lowercased with the default locale, so "Browse" and "BROWSE"
                        // resolve to the same ActionId.
                        idText = String.valueOf(peekReader.readJsonValue())
                                .toLowerCase(Locale.getDefault());
                        if (!Intrinsics.areEqual(idText,
                                ActionId.CALL.value
                                        .toLowerCase(Locale.getDefault()))) {
                            if (!Intrinsics.areEqual(idText,
                                    ActionId.BROWSE.value
                                            .toLowerCase(Locale.getDefault()))) {
                                if (!Intrinsics.areEqual(idText,
                                        ActionId.NAVIGATE.value
                                                .toLowerCase(Locale.getDefault()))) {
                                    if (!Intrinsics.areEqual(idText,
                                            ActionId.DOWNLOAD_PASS_FILE.value
                                                    .toLowerCase(Locale.getDefault()))) {
                                        if (!Intrinsics.areEqual(idText,
                                                ActionId.DOWNLOAD_IMAGE_FILE.value
                                                        .toLowerCase(Locale.getDefault()))) {
                                            if (!Intrinsics.areEqual(idText,
                                                    ActionId.SEND_EMAIL.value
                                                            .toLowerCase(Locale.getDefault()))) {
                                                if (!Intrinsics.areEqual(idText,
                                                        ActionId.CALENDAR.value
                                                                .toLowerCase(Locale.getDefault()))) {
                                                    if (!Intrinsics.areEqual(idText,
                                                            ActionId.SKIP.value
                                                                    .toLowerCase(Locale.getDefault()))) {
                                                        if (!Intrinsics.areEqual(idText,
                                                                ActionId.PLAY_MEDIA_FILE.value
                                                                        .toLowerCase(Locale.getDefault()))) {
                                                            if (!Intrinsics.areEqual(idText,
                                                                    ActionId.PERMISSION.value
                                                                            .toLowerCase(Locale.getDefault()))) {
                                                                if (!Intrinsics.areEqual(idText,
                                                                        ActionId.IN_APP_NOTIFICATION_DISMISS.value
                                                                                .toLowerCase(Locale.getDefault()))) {
                                                                    // Text matching none of the eleven values above
                                                                    // becomes NONE, and the params value is then skipped
                                                                    // in the main pass.
                                                                    actionType = ActionId.NONE;
                                                                } else {
                                                                    actionType = ActionId.IN_APP_NOTIFICATION_DISMISS;
                                                                }
                                                            } else {
                                                                actionType = ActionId.PERMISSION;
                                                            }
                                                        } else {
                                                            actionType = ActionId.PLAY_MEDIA_FILE;
                                                        }
                                                    } else {
                                                        actionType = ActionId.SKIP;
                                                    }
                                                } else {
                                                    actionType = ActionId.CALENDAR;
                                                }
                                            } else {
                                                actionType = ActionId.SEND_EMAIL;
                                            }
                                        } else {
                                            actionType = ActionId.DOWNLOAD_IMAGE_FILE;
                                        }
                                    } else {
                                        actionType = ActionId.DOWNLOAD_PASS_FILE;
                                    }
                                } else {
                                    actionType = ActionId.NAVIGATE;
                                }
                            } else {
                                actionType = ActionId.BROWSE;
                            }
                        } else {
                            actionType = ActionId.CALL;
                        }
                        break;
                    // selectName returned -1 without consuming the key, so both the key and its
                    // value must be skipped before the next hasNext.
                    default: {
                        peekReader.skipName();
                        peekReader.skipValue();
                        continue;
                    }
                }
            }
            peekReader.endObject();
        }
        // Starts the consuming pass at the same object the peek scanned.
        reader.beginObject();
        Map<String, List<String>> trackingEvents = null;
        Map<String, InteractiveNotification> notifications = null;
        Params params = null;
        // The *Set flags tell an absent field from one present as JSON null. Only absent fields
        // fall back to the defaults below.
        boolean paramsSet = false;
        boolean notificationsSet = false;
        boolean trackingEventsSet = false;
        // Read the fields of the object.
        while (reader.hasNext()) {
            switch (reader
                    .selectName(this.fieldOptions)) {
                // Each branch hands the reader to the adapter of the params class tied to
                // actionType. That adapter consumes the whole params value, so the loop resumes at
                // the next key.
                case 0: {
                    if (actionType == null) {
                        params = null;
                        reader.skipValue();
                    } else {
                        switch (actionType) {
                            case CALL:
                                params = moshi.adapter(CallParams.class).fromJson(reader);
                                break;
                            case BROWSE:
                                params = moshi.adapter(BrowseParams.class).fromJson(reader);
                                break;
                            case NAVIGATE:
                                params = moshi.adapter(NavigateParams.class).fromJson(reader);
                                break;
                            case DOWNLOAD_PASS_FILE:
                                params = moshi.adapter(DownloadPassParams.class).fromJson(reader);
                                break;
                            case DOWNLOAD_IMAGE_FILE:
                                params = moshi.adapter(DownloadImageParams.class).fromJson(reader);
                                break;
                            case SEND_EMAIL:
                                params = moshi.adapter(SendEmailParams.class).fromJson(reader);
                                break;
                            case CALENDAR:
                                params = moshi.adapter(CalendarParams.class).fromJson(reader);
                                break;
                            case SKIP:
                                params = moshi.adapter(SkipParams.class).fromJson(reader);
                                break;
                            case PLAY_MEDIA_FILE:
                                params = moshi.adapter(PlayMediaFileParams.class).fromJson(reader);
                                break;
                            case PERMISSION:
                                params = moshi.adapter(PermissionParams.class).fromJson(reader);
                                break;
                            // These two ids have no typed params here. The value is skipped and
                            // params becomes null, which still replaces the default because
                            // paramsSet is set below.
                            case IN_APP_NOTIFICATION_DISMISS:
                            case NONE:
                                params = null;
                                reader.skipValue();
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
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
        // Example: {"id":"x"} that matches no ActionId yields NONE as the id. Params,
        // notifications and tracking events then all come from this default instance.
        ActionTypeData result = new ActionTypeData();
        // Fields that were not read keep the defaults of ActionTypeData.
        return result.copy(

                actionType != null ? actionType : result.getId(),

                paramsSet ? params : result.getParams(),

                notificationsSet ? notifications : result.getNotifications(),

                trackingEventsSet ? trackingEvents : result.getTrackingEvents()
        );
    }

    /**
     * Writes the keys in the order id, params, notifications, trackingEvents, which fromJson reads
     * back whatever the key order. A null value becomes JSON null. getId() must not be null, since
     * both value.getId().value and the switch dereference it.
     */
    @ToJson
    public final void toJson(JsonWriter writer,
                             ActionTypeData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId().value);
        writer.name("params");

        // Each case writes params through the class the id names. A params object of another
        // class, for example BrowseParams stored under a CALL id, is passed to that adapter as
        // null instead of being cast.
        switch(value.getId()) {
            case CALL: {
                this.moshi.adapter(CallParams.class).toJson(writer, (CallParams) (value.getParams() instanceof CallParams ? value.getParams() : null));
                break;
            }
            case BROWSE:
                this.moshi.adapter(BrowseParams.class).toJson(writer, (BrowseParams) (value.getParams() instanceof BrowseParams ? value.getParams() : null));
                break;
            case NAVIGATE:
                this.moshi.adapter(NavigateParams.class).toJson(writer, (NavigateParams) (value.getParams() instanceof NavigateParams ? value.getParams() : null));
                break;
            case DOWNLOAD_PASS_FILE:
                this.moshi.adapter(DownloadPassParams.class).toJson(writer, (DownloadPassParams) (value.getParams() instanceof DownloadPassParams ? value.getParams() : null));
                break;
            case DOWNLOAD_IMAGE_FILE:
                this.moshi.adapter(DownloadImageParams.class).toJson(writer, (DownloadImageParams) (value.getParams() instanceof DownloadImageParams ? value.getParams() : null));
                break;
            case SEND_EMAIL:
                this.moshi.adapter(SendEmailParams.class).toJson(writer, (SendEmailParams) (value.getParams() instanceof SendEmailParams ? value.getParams() : null));
                break;
            case CALENDAR:
                this.moshi.adapter(CalendarParams.class).toJson(writer, (CalendarParams) (value.getParams() instanceof CalendarParams ? value.getParams() : null));
                break;
            case SKIP:
                this.moshi.adapter(SkipParams.class).toJson(writer, (SkipParams) (value.getParams() instanceof SkipParams ? value.getParams() : null));
                break;
            case PLAY_MEDIA_FILE:
                this.moshi.adapter(PlayMediaFileParams.class).toJson(writer, (PlayMediaFileParams) (value.getParams() instanceof PlayMediaFileParams ? value.getParams() : null));
                break;
            case PERMISSION:
                this.moshi.adapter(PermissionParams.class).toJson(writer, (PermissionParams) (value.getParams() instanceof PermissionParams ? value.getParams() : null));
                break;
            // For these ids the params object is written through the adapter for the Params type
            // itself rather than a concrete subclass.
            case IN_APP_NOTIFICATION_DISMISS:
            case NONE:
                this.moshi.adapter(Params.class).toJson(writer, value.getParams());
        }
        // Notifications and tracking events are written on every call, whatever their values.
        writer.name("notifications");
        this.notificationsAdapter.toJson(writer, value.getNotifications());
        writer.name("trackingEvents");
        this.trackingEventsAdapter.toJson(writer, value.getTrackingEvents());
        writer.endObject();
    }
}
