package com.calretia.sdk.jentissdk.data.service.model.datasubmission;

import android.util.Log;

import runtime.Checks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tuples.Tuples;

import collections.MapBuilders;

public abstract class DataSubmissionKt {
    /**
     * Builds a data submission with one enrichment entry keyed by enrichmentId. The enrichment
     * arguments are not null-checked.
     */
    public static final DataSubmission createDataSubmission(String userId, String userIdAction, String sessionId, String sessionAction, String container, String environment, String version, String debugCode, Map<String, ? extends Object> variables, Map<String, ? extends Object> vendorConsent, String enrichmentId, Map<String, ? extends Object> enrichmentMap, List<String> enrichmentTags, String customInitiator, String navigatorUserAgent) {
        Checks.checkNotNullParameter(userId, "userId");
        Checks.checkNotNullParameter(userIdAction, "userIdAction");
        Checks.checkNotNullParameter(sessionId, "sessionId");
        Checks.checkNotNullParameter(sessionAction, "sessionAction");
        Checks.checkNotNullParameter(container, "container");
        Checks.checkNotNullParameter(environment, "environment");
        Checks.checkNotNullParameter(variables, "variables");
        Checks.checkNotNullParameter(vendorConsent, "vendorConsent");
        Checks.checkNotNullParameter(customInitiator, "customInitiator");
        Checks.checkNotNullParameter(navigatorUserAgent, "navigatorUserAgent");
        // The three trailing System fields are always sent as empty strings.
        System system = new System("sdk-android", java.lang.System.currentTimeMillis(), navigatorUserAgent, customInitiator, "", "", "");
        Configuration configuration = new Configuration(container, environment, version, debugCode);
        User user = new User(userId, userIdAction);
        Session session = new Session(sessionId, sessionAction);
        Identifier identifier = new Identifier(user, session);
        // The enrichment map always has exactly one entry: enrichmentId mapped to its detail.
        Data data = new Data(identifier, variables, MapBuilders.mapOf(Tuples.to(enrichmentId, new EnrichmentDetail(enrichmentMap, enrichmentTags))));
        return new DataSubmission("3", system, toConsentMap(vendorConsent), configuration, data);
    }

    /**
     * Same payload as createDataSubmission, but with no enrichment section.
     */
    public static final DataSubmission createFirstDataSubmission(String userId, String userIdAction, String sessionId, String sessionAction, String container, String environment, String version, String debugCode, Map<String, ? extends Object> variables, Map<String, ? extends Object> vendorConsent, String customInitiator, String navigatorUserAgent) {
        Checks.checkNotNullParameter(userId, "userId");
        Checks.checkNotNullParameter(userIdAction, "userIdAction");
        Checks.checkNotNullParameter(sessionId, "sessionId");
        Checks.checkNotNullParameter(sessionAction, "sessionAction");
        Checks.checkNotNullParameter(container, "container");
        Checks.checkNotNullParameter(environment, "environment");
        Checks.checkNotNullParameter(variables, "variables");
        Checks.checkNotNullParameter(vendorConsent, "vendorConsent");
        Checks.checkNotNullParameter(customInitiator, "customInitiator");
        Checks.checkNotNullParameter(navigatorUserAgent, "navigatorUserAgent");
        System system = new System("sdk-android", java.lang.System.currentTimeMillis(), navigatorUserAgent, customInitiator, "", "", "");
        Configuration configuration = new Configuration(container, environment, version, debugCode);
        User user = new User(userId, userIdAction);
        Session session = new Session(sessionId, sessionAction);
        Identifier identifier = new Identifier(user, session);
        // The enrichment is null here rather than an empty map. This is the only difference in the
        // data payload.
        Data data = new Data(identifier, variables, null);
        return new DataSubmission("3", system, toConsentMap(vendorConsent), configuration, data);
    }

    // Maps booleans, "true"/"false" and "ncm" to consent states; unknown values are logged and left out.
    private static final Map<String, ConsentStatus> toConsentMap(Map<String, ? extends Object> consents) {
        Map<String, ConsentStatus> result = MapBuilders.createMapBuilder();
        // The first pass keeps every key in input order, with unknown values marked as null. The
        // second pass drops them. For example, {a: true, b: "ncm", c: 1} becomes {a: true, b:
        // "ncm"}, and c is logged.
        Map<String, Object> mapped = new LinkedHashMap<>(MapBuilders.mapCapacity(consents.size()));
        for (Map.Entry<String, ? extends Object> entry : consents.entrySet()) {
            String consentKey = entry.getKey();
            Object value = entry.getValue();
            Object status;
            // Matching is exact, so values like "TRUE", "1" or 1 go to the unknown branch.
            if (Checks.areEqual(value, Boolean.TRUE)) {
                status = Boolean.TRUE;
            } else if (Checks.areEqual(value, Boolean.FALSE)) {
                status = Boolean.FALSE;
            } else if (Checks.areEqual(value, "true")) {
                status = Boolean.TRUE;
            } else if (Checks.areEqual(value, "false")) {
                status = Boolean.FALSE;
            } else if (Checks.areEqual(value, "ncm")) {
                status = "ncm";
            } else {
                Log.d("DataSubmission", "Unknown value " + value + " for consent " + consentKey);
                status = null;
            }
            mapped.put(consentKey, status);
        }
        for (Map.Entry<String, Object> entry : mapped.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                result.put(key, new ConsentStatus(value));
            }
        }
        // An empty input map gives an empty result.
        return MapBuilders.build(result);
    }
}
