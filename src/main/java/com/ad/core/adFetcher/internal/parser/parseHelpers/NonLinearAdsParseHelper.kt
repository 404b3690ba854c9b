/*
 * Collects the NonLinear children and the tracking events of a NonLinearAds element into a
 * NonLinearAds value. Next-tag events hand NonLinear and Tracking children to their helpers
 * through vastParser.getHelper, and Tracking children count only directly inside a TrackingEvents
 * container. The end tag builds the result and, on an InLine route, marks it invalid when no
 * NonLinear was collected. After that, the getter returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.NonLinear
import model.NonLinearAds
import model.TrackingEvent
import parserutil.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

/**
 * Parser helper for the InLine, Wrapper [NonLinearAds] element.
 */
internal class NonLinearAdsParseHelper : VastParserInterface<NonLinearAds?> {

    /**
     * The field is always assigned at the end tag, and the getter hides it when isValid is false.
     */
    override var encapsulatedValue: NonLinearAds? = null
        get() {
            return if (isValid) {
                field
            } else {
                null
            }
        }
        private set

    private var isValid = true
    /**
     * This counter goes up when TrackingEvents opens and down when it closes, so Tracking is read
     * only at depth 1.
     */
    private var trackingDepth = 0
    /**
     * This list is created on the first non-null NonLinear, so it stays null when none was parsed.
     * trackingEvents, by contrast, is created as soon as its container opens.
     */
    var nonLinearList: MutableList<NonLinear>? = null
    var trackingEvents: MutableList<TrackingEvent>? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = ParserEventHelper.getXmlPullParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when (vastParserEvent) {
            VastEvent.NEXT_TAG_EVENT -> {
                val routeResolver = VastParser
                val newResolvedRoute = routeResolver.resolve(route, TAG_NON_LINEAR_ADS)
                when (parser.name) {
                    "NonLinear" -> {
                        val helper = vastParser.getHelper(
                            NonLinearParseHelper::class.java,
                            newResolvedRoute
                        )
                        helper.encapsulatedValue?.let {
                            if (nonLinearList == null) {
                                nonLinearList = mutableListOf()
                            }
                            nonLinearList?.add(it)
                        }
                    }
                    "Tracking" -> {
                        if (trackingDepth == 1) {
                            val helper =
                                vastParser.getHelper(
                                    TrackingParseHelper::class.java,
                                    routeResolver.resolve(newResolvedRoute, TAG_TRACKING_EVENTS)
                                )
                            // trackingEvents already exists here because a depth of 1 means
                            // TrackingEvents opened first; a null tracking value is dropped.
                            helper.encapsulatedValue?.let {
                                trackingEvents?.add(it)
                            }
                        }
                    }
                    TAG_TRACKING_EVENTS -> {
                        trackingDepth++
                        if (trackingEvents == null) {
                            trackingEvents = mutableListOf()
                        }
                    }
                }
            }
            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_TRACKING_EVENTS -> {
                        trackingDepth--
                    }
                    TAG_NON_LINEAR_ADS -> {
                        // toList copies both lists into the result, so later changes to these
                        // mutable lists do not reach it.
                        encapsulatedValue = NonLinearAds(nonLinearList?.toList(), trackingEvents?.toList())
                        val isInLine = route.contains("InLine")
                        // For example, an InLine route whose NonLinearAds holds only
                        // TrackingEvents leaves nonLinearList null, which clears isValid so the
                        // getter returns null. The same element on a Wrapper route stays valid
                        // with a null list.
                        if (isInLine && nonLinearList.isNullOrEmpty()) {
                            isValid = false
                        }
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Companion object holding the required constants for this parser helper.
     */
    companion object {

        internal const val TAG_NON_LINEAR_ADS = "NonLinearAds"
        internal const val TAG_TRACKING_EVENTS = "TrackingEvents"
    }
}
