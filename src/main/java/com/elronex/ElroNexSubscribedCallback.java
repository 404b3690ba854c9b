/*
 * Handles the result of a subscription request for an ElroNex instance, then passes it on to an
 * optional outer listener. Both outcomes first clear self.subscriptionInProgress. On success the
 * callback stores the ID and tracks a session start if none was recorded yet. When config lists
 * channelTopics and does not hide the confirmation, it seeds default topics and marks a topics
 * dialog as pending instead of firing the subscribed listener right away.
 */
package com.elronex;

import com.elronex.listener.SubscribedCallbackListener;
import com.elronex.util.Logger;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class ElroNexSubscribedCallback implements SubscribedCallbackListener {

    final ElroNex elroNex;
    final SubscribedCallbackListener subscribedCallbackListener;

    final JSONObject config;
    final ElroNex self;
    public ElroNexSubscribedCallback(ElroNex elroNex, ElroNex self, JSONObject config,
                                        SubscribedCallbackListener subscribedCallbackListener) {
        this.elroNex = elroNex;
        this.self = self;
        this.config = config;
        this.subscribedCallbackListener = subscribedCallbackListener;
    }

    @Override
    public void onFailure(Throwable throwable) {
        self.subscriptionInProgress = false;
        if (subscribedCallbackListener != null) {
            subscribedCallbackListener.onFailure(throwable);
        }
    }

    @Override
    public void onSuccess(String subscriptionId) {
        self.subscriptionInProgress = false;
        Logger.d("ElroNex", "subscribed with ID: " + subscriptionId);
        self.setSubscriptionId(subscriptionId);

        // Session start is tracked at most once, guarded by the isSessionStartCalled flag on
        // elroNex rather than on self.
        if (!elroNex.isSessionStartCalled) {
            self.trackSessionStart();
        }

        if (!ElroNex.isSubscribeForTopicsDialog && subscriptionId != null &&
                elroNex.isSubscriptionChanged()) {
            if (config != null && !config.optBoolean("confirmAlertHideChannelTopics", false)) {
                JSONArray channelTopics = config.optJSONArray("channelTopics");
                if (channelTopics != null && channelTopics.length() > 0) {
                    Set<String> currentTopics = self.getSubscriptionTopics();
                    // Default topics are seeded only when none are stored, so topics the user
                    // already chose are not overwritten before the dialog shows.
                    if (currentTopics == null || currentTopics.size() == 0) {
                        Set<String> topicslist = elroNex.setUpSelectedTopicIds(channelTopics);
                        self.setSubscriptionTopics(topicslist.toArray(new String[0]));
                    }
                    elroNex.isTopicDialogHasToShow = true;
                    elroNex.updatePendingTopicsDialog(true);
                }
            }
        }

        // The flag may have been set just above or earlier; either way the subscribed listener is
        // held back here while a topics dialog is pending.
        if (!elroNex.isTopicDialogHasToShow) {
            self.fireSubscribedListener(subscriptionId);
        }

        if (elroNex.isSubscriptionChanged() && !elroNex.isConfirmAlertShown()) {
            self.setConfirmAlertShown();
        }

        // The outer listener runs last, after the ID, topics and alert state are all updated.
        if (subscribedCallbackListener != null) {
            subscribedCallbackListener.onSuccess(subscriptionId);
        }
    }
}
