/*
 * Collects a ClickTracking element's id attribute and text body and wraps them in a ClickTracking
 * value when an end tag event arrives. The getter returns null until such an event has been
 * handled.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.ClickTracking
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class ClickTrackingParseHelper : VastParserInterface {
    private var clickTracking: ClickTracking? = null
    private var clickTrackingId: String? = null
    private var value: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                clickTrackingId = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces the stored value, so only the latest text is kept.
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // Unlike the sibling helpers, this branch doesn't compare the tag name. Any end
                // tag event delivered here rebuilds the value from the current fields.
                clickTracking =
                    ClickTracking(
                        id = clickTrackingId,
                        value = value
                    )
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): ClickTracking? = clickTracking

    companion object {
        const val TAG_CLICK_TRACKING = "ClickTracking"
        const val ATTRIBUTE_ID = "id"
    }
}
