/*
 * Builds the flat map of parameters attached to ad analytics events from an optional session, an
 * optional ad item and a fallback macro context. Session data supplies the lifecycle id, ad count
 * and player volume. The transaction id comes from the session's macro context when it has one,
 * otherwise from the passed context. Ad item data supplies ids, type, skip offset, ad system,
 * sequence and pixel size. Any value that is null along its lookup chain is left out of the map
 * rather than stored as null.
 */
package com.ad.core.analytics;

import adsession.AdItem;
import adsession.AdSession;

import androidx.annotation.Keep;

import com.obleno.common.analytics.AnalyticsLifecycle;

import java.util.Map;

import macro.MacroContext;

import maps.MapFactory;

import player.Player;

import vast.Ad;
import vast.AdSystem;
import vast.CompanionData;
import vast.Creative;
import vast.InLineValue;
import vast.MediaFile;

public final class AnalyticsEventKt {
    @Keep
    public static final Map<String, Object> defaultAnalyticsParams(AdSession adSession, AdItem adItem, MacroContext transactionInfo) {
        AnalyticsLifecycle lifecycle;
        Player player;
        MacroContext sessionContext;
        String transactionId;
        String adId;
        ks.a_2 skipOffset;
        Ad ad;
        InLineValue inLine;
        AdSystem adSystem;
        String adSystemName;
        Number adSequence;
        Creative creative;
        String creativeId;
        Number width;
        Number height;
        // Keys are added only when their value resolves, so consumers must treat every key as
        // optional.
        Map params = MapFactory.create();
        if (adSession != null) {
            if ((lifecycle = adSession.getAnalyticsLifecycle()) != null) {
                params.put("adsLifecycleId", lifecycle.getId());
            }
            // Unlike the other session keys, adCount is written whenever a session is given, even
            // when it has no ads (value 0).
            params.put("adCount", adSession.getAds().size());
            if ((player = adSession.getPlayer()) != null) {
                params.put("volume", player.getVolume());
            }
        }
        // The session's own context takes precedence over the one passed in.
        if (!(adSession == null || (sessionContext = adSession.getMacroContext()) == null)) {
            transactionInfo = sessionContext;
        }
        // When neither the session context nor the passed context has a transaction id, the key is
        // omitted.
        if (!(transactionInfo == null || (transactionId = transactionInfo.getTransactionId()) == null)) {
            params.put("transactionId", transactionId);
        }
        if (adItem != null) {
            if ((adId = adItem.getId()) != null) {
                params.put("adId", adId);
            }
            if ((skipOffset = adItem.getSkipOffset()) != null) {
                // The skip offset is stored converted to seconds.
                params.put("skipOffset", ks.a_2.N(skipOffset.S(), ks.d_2.SECONDS));
            }
            params.put("adType", adItem.getAdType().getValue());
            if (!((ad = adItem.getAd()) == null || (inLine = ad.getInLine()) == null || (adSystem = inLine.getAdSystem()) == null || (adSystemName = adSystem.getValue()) == null)) {
                params.put("adSystem", adSystemName);
            }
            if (!((ad = adItem.getAd()) == null || (adSequence = ad.getSequence()) == null)) {
                // The sequence is narrowed with intValue, so a fractional sequence such as 2.7 is
                // stored as 2.
                params.put("adSequence", adSequence.intValue());
            }
            if (!((creative = adItem.getCreative()) == null || (creativeId = creative.getId()) == null)) {
                params.put("creativeId", creativeId);
            }
            // Audio ads have no video frame, so their width and height come from the companion.
            // Every other ad type takes its size from the media file. Width and height are checked
            // separately, so either key can appear without the other.
            if (adItem.getAdType() == Ad.AdType.AUDIO) {
                CompanionData companion = adItem.getCompanion();
                if (!(companion == null || (width = companion.getWidth()) == null)) {
                    params.put("width", width.intValue());
                }
                CompanionData companionForHeight = adItem.getCompanion();
                if (!(companionForHeight == null || (height = companionForHeight.getHeight()) == null)) {
                    params.put("height", height.intValue());
                }
            } else {
                MediaFile mediaFile = adItem.getMediaFile();
                if (!(mediaFile == null || (width = mediaFile.getWidth()) == null)) {
                    params.put("width", width.intValue());
                }
                MediaFile mediaFileForHeight = adItem.getMediaFile();
                if (!(mediaFileForHeight == null || (height = mediaFileForHeight.getHeight()) == null)) {
                    params.put("height", height.intValue());
                }
            }
        }
        return params;
    }
}
