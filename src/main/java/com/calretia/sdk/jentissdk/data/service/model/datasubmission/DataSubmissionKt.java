/*
 * Assembles DataSubmission payloads from flat arguments and converts a loose consent map into
 * typed consent states. createDataSubmission and createFirstDataSubmission build identical system,
 * configuration and identifier objects and differ only in the enrichment slot of Data: the first
 * fills it with a one-entry map, the second passes null. Both route vendorConsent through
 * toConsentMap, which keeps recognised values as ConsentStatus entries and drops the rest.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public abstract class DataSubmissionKt {
    /**
     * enrichmentId, enrichmentMap, enrichmentTags, version and debugCode are not null-checked,
     * unlike the other arguments.
     */
    public static final DataSubmission createDataSubmission(String userId, String userIdAction, String sessionId, String sessionAction, String container, String environment, String version, String debugCode, Map<String, ? extends Object> variables, Map<String, ? extends Object> vendorConsent, String enrichmentId, Map<String, ? extends Object> enrichmentMap, List<String> enrichmentTags, String customInitiator, String navigatorUserAgent) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userIdAction, "userIdAction");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(sessionAction, "sessionAction");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(variables, "variables");
        Intrinsics.checkNotNullParameter(vendorConsent, "vendorConsent");
        Intrinsics.checkNotNullParameter(customInitiator, "customInitiator");
        Intrinsics.checkNotNullParameter(navigatorUserAgent, "navigatorUserAgent");
        // The last three System fields are always empty strings in both builders, and the
        // timestamp is the wall-clock time at the call.
        System system = new System("sdk-android", java.lang.System.currentTimeMillis(), navigatorUserAgent, customInitiator, "", "", "");
        Configuration configuration = new Configuration(container, environment, version, debugCode);
        User user = new User(userId, userIdAction);
        Session session = new Session(sessionId, sessionAction);
        Identifier identifier = new Identifier(user, session);
        // A one-pair mapOf gives a single-entry map, so Data carries exactly one enrichment detail
        // wrapping enrichmentMap and enrichmentTags under enrichmentId.
        Data data = new Data(identifier, variables, MapsKt.mapOf(TuplesKt.to(enrichmentId, new EnrichmentDetail(enrichmentMap, enrichmentTags))));
        return new DataSubmission("3", system, toConsentMap(vendorConsent), configuration, data);
    }

    public static final DataSubmission createFirstDataSubmission(String userId, String userIdAction, String sessionId, String sessionAction, String container, String environment, String version, String debugCode, Map<String, ? extends Object> variables, Map<String, ? extends Object> vendorConsent, String customInitiator, String navigatorUserAgent) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userIdAction, "userIdAction");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(sessionAction, "sessionAction");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(variables, "variables");
        Intrinsics.checkNotNullParameter(vendorConsent, "vendorConsent");
        Intrinsics.checkNotNullParameter(customInitiator, "customInitiator");
        Intrinsics.checkNotNullParameter(navigatorUserAgent, "navigatorUserAgent");
        System system = new System("sdk-android", java.lang.System.currentTimeMillis(), navigatorUserAgent, customInitiator, "", "", "");
        Configuration configuration = new Configuration(container, environment, version, debugCode);
        User user = new User(userId, userIdAction);
        Session session = new Session(sessionId, sessionAction);
        Identifier identifier = new Identifier(user, session);
        // Passing null instead of an enrichment map is the only difference from the output of
        // createDataSubmission.
        Data data = new Data(identifier, variables, null);
        return new DataSubmission("3", system, toConsentMap(vendorConsent), configuration, data);
    }

    // Maps booleans, "true"/"false" and "ncm" to consent states; unknown values are logged and left out.
    private static final Map<String, ConsentStatus> toConsentMap(Map<String, ? extends Object> consents) {
        Map<String, ConsentStatus> result = MapsKt.createMapBuilder();
        // First pass: every input key lands in this insertion-ordered map, with null marking
        // unrecognised values. The capacity is sized from the input so the map need not grow.
        Map<String, Object> mapped = new LinkedHashMap<>(MapsKt.mapCapacity(consents.size()));
        for (Map.Entry<String, ? extends Object> entry : consents.entrySet()) {
            String consentKey = entry.getKey();
            Object value = entry.getValue();
            Object status;
            // Only Boolean objects and the exact lowercase strings match, so "TRUE", "yes" or a
            // null value fall to the unknown branch. Example: {a=true, b="false", c="ncm", d=1}
            // gives a→TRUE, b→FALSE, c→"ncm", and d is logged and set to null.
            if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                status = Boolean.TRUE;
            } else if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                status = Boolean.FALSE;
            } else if (Intrinsics.areEqual(value, "true")) {
                status = Boolean.TRUE;
            } else if (Intrinsics.areEqual(value, "false")) {
                status = Boolean.FALSE;
            } else if (Intrinsics.areEqual(value, "ncm")) {
                // "ncm" stays a string, so a ConsentStatus may wrap either a Boolean or this
                // string.
                status = "ncm";
            } else {
                Log.d("DataSubmission", "Unknown value " + value + " for consent " + consentKey);
                status = null;
            }
            mapped.put(consentKey, status);
        }
        // Second pass copies only non-null statuses, so in the example above d is absent from the
        // result while a, b and c keep their input order.
        for (Map.Entry<String, Object> entry : mapped.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                result.put(key, new ConsentStatus(value));
            }
        }
        return MapsKt.build(result);
    }
}
