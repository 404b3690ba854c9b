/*
 * Builds a ConsentSubmission object tree from flat arguments in one static call, nesting system,
 * configuration, identifier and consent records under a fixed "3" value. Seven string arguments
 * are null-checked before anything is built, while version, debugCode and both consent maps pass
 * through unchecked.
 */
package com.calretia.sdk.jentissdk.data.service.model.consentsubmission;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class ConsentSubmissionKt {
    public static final ConsentSubmission createConsentSubmission(String consentId, String consentIdAction, String userId, String userAction, String container, String environment, String version, String debugCode, Map<String, ? extends Object> consentValues, Map<String, ? extends Object> consentExtras, String navigatorUserAgent) {
        Intrinsics.checkNotNullParameter(consentId, "consentId");
        Intrinsics.checkNotNullParameter(consentIdAction, "consentIdAction");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userAction, "userAction");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(navigatorUserAgent, "navigatorUserAgent");
        System system = new System("sdk-android", java.lang.System.currentTimeMillis(), navigatorUserAgent, "jts_push_submit");
        Configuration configuration = new Configuration(container, environment, version, debugCode);
        User user = new User(userId, userAction);
        ConsentIdentifier consentIdentifier = new ConsentIdentifier(consentId, consentIdAction);
        Identifier identifier = new Identifier(user, consentIdentifier);
        // The second argument is always an empty map, while consentValues and consentExtras are
        // passed through unchanged.
        Consent consent = new Consent(java.lang.System.currentTimeMillis(), MapsKt.emptyMap(), consentValues, consentExtras);
        Data data = new Data(identifier, consent);
        return new ConsentSubmission("3", system, configuration, data);
    }
}
