/*
 * Builds a VideoClicks value from a VAST VideoClicks element. Each ClickThrough, ClickTracking and
 * CustomClick child is delegated to its own helper through vastParser.parseHelper, using the route
 * with VideoClicks appended. No start tag handling exists because the element's attributes are not
 * read. The result is assembled only at the closing VideoClicks tag, and getEncapsulatedValue
 * returns null before then.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.ClickThrough
import model.ClickTracking
import model.CustomClick
import model.VideoClicks
import parserhelpers.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

internal class VideoClicksParseHelper : VastParserInterface {
    companion object {
        const val TAG_VIDEO_CLICKS = "VideoClicks"
    }

    private var videoClicks: VideoClicks? = null

    /**
     * Holds a single value: each ClickThrough child overwrites it, so the last one wins, even when
     * its helper returns null.
     */
    private var clickThrough: ClickThrough? = null
    /**
     * Both lists are created lazily on the first non-null helper result, so they stay null if no
     * usable child appears.
     */
    private var clickTrackings: ArrayList<ClickTracking>? = null
    private var customClicks: ArrayList<CustomClick>? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val xmlParser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)

        when (vastParserEvent) {
            VastEvent.NEXT_TAG_EVENT -> {
                val currentRoute = VastParser.routeResolver.resolve(route, TAG_VIDEO_CLICKS)
                when (xmlParser.name) {
                    "ClickThrough" -> {
                        clickThrough =
                            vastParser.parseHelper(ClickThroughParseHelper::class.java, currentRoute)
                                .getEncapsulatedValue()
                    }

                    "ClickTracking" -> {
                        vastParser.parseHelper(ClickTrackingParseHelper::class.java, currentRoute)
                            .getEncapsulatedValue()?.let {
                                if (clickTrackings == null) {
                                    clickTrackings =
                                        ArrayList()
                                }
                                clickTrackings?.add(it)
                            }
                    }

                    "CustomClick" -> {
                        vastParser.parseHelper(CustomClickParseHelper::class.java, currentRoute)
                            .getEncapsulatedValue()?.let {
                                if (customClicks == null) {
                                    customClicks =
                                        ArrayList()
                                }
                                customClicks?.add(it)
                            }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_VIDEO_CLICKS -> {
                        // The lists are copied with toList, so child events handled after this
                        // point do not alter the lists inside the built VideoClicks.
                        videoClicks = VideoClicks(
                            clickThrough,
                            clickTrackings?.toList(),
                            customClicks?.toList()
                        )
                    }
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): VideoClicks? = videoClicks
}
