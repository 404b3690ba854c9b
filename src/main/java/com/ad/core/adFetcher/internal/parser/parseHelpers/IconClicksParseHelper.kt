/*
 * Assembles an IconClicksValue from the children of an IconClicks element. On each child-tag event
 * it reads IconClickThrough text directly. It hands IconClickTracking elements to a nested
 * IconClickTrackingParseHelper, addressed by a route built from the incoming route and IconClicks.
 * The closing IconClicks tag then turns what was gathered into the result, which is null before
 * that.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.IconClickTrackingValue
import model.IconClicksValue
import vast.VastEvent
import vast.VastParser

/**
 * Parse helper used to build [IconClicksValue]
 * For tag [TAG_ICON_CLICKS]
 */
internal class IconClicksParseHelper : VastParserInterface {

    private var iconClicksValue: IconClicksValue? = null
    /**
     * Stays null when no IconClickThrough child appears; a child whose node has no string value
     * gives an empty string instead.
     */
    private var clickThrough: String? = null
    /**
     * Created only when the first tracking value arrives, so an IconClicks element without parsed
     * trackings yields a null list rather than an empty one.
     */
    private var clickTrackings: ArrayList<IconClickTrackingValue>? = null

    companion object {
        const val TAG_ICON_CLICKS = "IconClicks"
        const val TAG_ICON_CLICK_THROUGH = "IconClickThrough"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.NEXT_TAG_EVENT -> {
                val routeForCurrent = VastParser.route(route, TAG_ICON_CLICKS)

                when (parser.name) {
                    TAG_ICON_CLICK_THROUGH -> {
                        clickThrough = vastParser.getVastNodeStringValue().orEmpty()
                    }

                    // Tracking entries whose nested helper produced no value are dropped; the
                    // others are appended in document order.
                    IconClickTrackingParseHelper.TAG_ICON_CLICK_TRACKING -> {
                        (vastParser.getParseHelperValue(
                            IconClickTrackingParseHelper::class.java,
                            routeForCurrent
                        ) as IconClickTrackingParseHelper).getEncapsulatedValue()?.also { parsedValue ->
                            if (clickTrackings == null) {
                                clickTrackings = ArrayList()
                            }
                            clickTrackings?.add(parsedValue)
                        }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_ICON_CLICKS -> {
                        iconClicksValue = IconClicksValue(
                            iconClickThroughUrl = clickThrough,
                            iconClickTrackings = clickTrackings
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = iconClicksValue
}
