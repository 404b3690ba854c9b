/*
 * Collects one IconClickTracking element into an IconClickTrackingValue. The start event records
 * the id attribute, the text event records the body as the click URL, and the matching end event
 * combines the two. The value stays null until that end event has been seen.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.IconClickTrackingValue
import vast.VastEvent
import vast.VastParser

/**
 * Parse helper used to build [IconClickTrackingValue]
 * For tag [TAG_ICON_CLICK_TRACKING]
 */
internal class IconClickTrackingParseHelper : VastParserInterface {
    private var trackingValue: IconClickTrackingValue? = null
    private var text: String = ""
    private var attributeId: String = ""

    companion object {
        const val TAG_ICON_CLICK_TRACKING = "IconClickTracking"
        const val ATTRIBUTE_ID = "id"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // A missing id attribute becomes an empty string, so the built value never carries
                // a null id.
                attributeId = parser.getAttributeValue(null, ATTRIBUTE_ID) ?: ""
            }

            VastEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces the previous text rather than appending to it.
                text = parser.text
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_ICON_CLICK_TRACKING -> {
                        trackingValue = IconClickTrackingValue(
                            iconClickUrl = text,
                            id = attributeId
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = trackingValue
}
