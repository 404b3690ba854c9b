/*
 * Builds a Linear value from the event callbacks that a VastParser sends while it walks a Linear
 * element. The start tag supplies the skip offset. Each next-tag event sends a child element to
 * the helper returned by vastParser.getHelper, using a route extended with this element's name.
 * The end tag assembles the Linear and decides whether it is valid. Duration, AdParameters and
 * MediaFiles are captured only when the route marks an InLine ad. Tracking and Icon children are
 * kept only while their container's depth counter is exactly 1.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import model.AdParameters
import model.Linear
import model.MediaFilesData
import model.TrackingEvent
import model.VastIcon
import model.VideoClicks
import parserutil.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

/**
 * Parser helper for the InLine, Wrapper [Linear] element.
 */
internal class LinearParseHelper : VastParserInterface<Linear?> {

    /**
     * The backing field is set at the Linear end tag whatever the outcome, so this getter is what
     * withholds an invalid result: callers get null once isValid has been cleared.
     */
    override var encapsulatedValue: Linear? = null
        get() {
            return if (isValid) {
                field
            } else {
                null
            }
        }
        private set

    private var skipOffset: String? = null
    private var duration: Double? = null
    private var mediaFiles: MediaFilesData? = null
    private var adParameters: AdParameters? = null
    private var trackingEvents: ArrayList<TrackingEvent>? = null
    private var videoClicks: VideoClicks? = null
    private var icons: ArrayList<VastIcon>? = null
    /**
     * Starts true and is cleared in one place only, the Linear end tag, and nothing sets it back.
     */
    private var isValid = true
    /**
     * Both counters go up when their container element opens on a next-tag event and down on that
     * container's end tag. A Tracking or Icon child is read only at depth 1, so one outside its
     * container (depth 0) or inside a nested one (depth 2) is skipped.
     */
    private var trackingDepth = 0
    private var iconsDepth = 0

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = ParserEventHelper.getXmlPullParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // The name check limits skipOffset to the Linear element's own attribute; if the
                // attribute is absent, skipOffset stays null.
                if (parser.name == TAG_LINEAR) {
                    skipOffset = parser.getAttributeValue(null, ATTRIBUTE_LINEAR_SKIP_OFFSET)
                }
            }
            VastEvent.NEXT_TAG_EVENT -> {
                val routeResolver = VastParser
                // Child helpers get the current route with Linear appended, and the tracking and
                // icon helpers get a further segment appended below.
                val newResolvedRoute = routeResolver.resolve(route, TAG_LINEAR)
                // This is a plain substring test on the route string, so any route containing
                // "InLine" anywhere counts as inline.
                val isInLine = route.contains("InLine")
                when (parser.name) {
                    "VideoClicks" -> {
                        val helper = vastParser.getHelper(
                            VideoClicksParseHelper::class.java,
                            newResolvedRoute
                        )
                        videoClicks = helper.encapsulatedValue
                    }
                    TAG_DURATION -> {
                        if (isInLine) {
                            // Either a null text or an unparsable duration falls back to 0.0. On a
                            // non-InLine route the duration stays null.
                            duration = vastParser.readText()?.parseToDurationInDouble() ?: 0.0
                        }
                    }
                    "AdParameters" -> {
                        if (isInLine) {
                            adParameters =
                                vastParser.getHelper(
                                    AdParametersParseHelper::class.java,
                                    newResolvedRoute
                                ).encapsulatedValue
                        }
                    }
                    MediaFilesParseHelper.TAG_MEDIA_FILES -> {
                        if (isInLine) {
                            mediaFiles =
                                vastParser.getHelper(
                                    MediaFilesParseHelper::class.java,
                                    newResolvedRoute
                                ).encapsulatedValue
                        }
                    }
                    TAG_TRACKING_EVENTS -> {
                        // The list is created when the container opens, even if the container has
                        // no children. An empty TrackingEvents therefore gives the Linear an empty
                        // list, while a missing one gives null.
                        trackingDepth++
                        if (trackingEvents == null) {
                            trackingEvents = arrayListOf()
                        }
                    }
                    "Tracking" -> {
                        if (trackingDepth == 1) {
                            val helper =
                                vastParser.getHelper(
                                    TrackingParseHelper::class.java,
                                    routeResolver.resolve(newResolvedRoute, TAG_TRACKING_EVENTS)
                                )
                            val tracking = helper.encapsulatedValue
                            if (tracking != null) {
                                // Helpers that produced no value are dropped rather than stored as
                                // nulls.
                                trackingEvents?.add(tracking)
                            }
                        }
                    }
                    TAG_ICONS -> {
                        iconsDepth++
                        if (icons == null) {
                            icons = arrayListOf()
                        }
                    }
                    "Icon" -> {
                        if (iconsDepth == 1) {
                            val helper =
                                vastParser.getHelper(
                                    VastIconParseHelper::class.java,
                                    routeResolver.resolve(newResolvedRoute, TAG_ICONS)
                                )
                            val icon = helper.encapsulatedValue
                            if (icon != null) {
                                icons?.add(icon)
                            }
                        }
                    }
                }
            }
            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_LINEAR -> {
                        val isInLine = route.contains("InLine")
                        // toList copies the lists, so the Linear does not share the helper's
                        // mutable ArrayLists.
                        encapsulatedValue = Linear(
                            skipOffset, duration, mediaFiles,
                            adParameters, trackingEvents?.toList(), videoClicks, icons?.toList()
                        )
                        // For example, an InLine route with no MediaFiles child and
                        // allowsEmptyMediaFiles false clears isValid, and the getter then returns
                        // null. On a Wrapper route a null mediaFiles stays valid.
                        if (isInLine && mediaFiles == null && !vastParser.allowsEmptyMediaFiles) {
                            isValid = false
                        }
                    }
                    TAG_ICONS -> {
                        iconsDepth--
                    }
                    TAG_TRACKING_EVENTS -> {
                        trackingDepth--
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

        internal const val TAG_LINEAR = "Linear"
        internal const val TAG_ICONS = "Icons"
        internal const val TAG_DURATION = "Duration"
        internal const val TAG_TRACKING_EVENTS = "TrackingEvents"
        internal const val ATTRIBUTE_LINEAR_SKIP_OFFSET = "skipoffset"
    }
}
