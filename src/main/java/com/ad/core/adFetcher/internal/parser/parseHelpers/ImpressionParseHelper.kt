/*
 * Builds an Impression from one Impression element. The start event captures the optional id and
 * the text event captures the URL. The closing tag decides whether a value is produced at all.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.Impression
import vast.VastEvent
import vast.VastParser

/**
 * Parse helper used to build [Impression]
 * @see [TAG_IMPRESSION]
 */
internal class ImpressionParseHelper : VastParserInterface {

    private var impressionValue: Impression? = null
    /**
     * Null when the element has no id attribute; it is passed to Impression as is.
     */
    private var impressionId: String? = null
    private var text: String = ""

    companion object {
        const val TAG_IMPRESSION = "Impression"
        const val ATTRIBUTE_IMPRESSION_ID = "id"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                impressionId = parser.getAttributeValue(null, ATTRIBUTE_IMPRESSION_ID)
            }

            VastEvent.TEXT_TAG_EVENT -> {
                text = parser.text
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_IMPRESSION -> {
                        // The route decides the empty-text rule. When the route ends with InLine,
                        // an Impression without text yields null. Under any other route an empty
                        // URL is still accepted, e.g. empty text there gives Impression("",
                        // impressionId).
                        val isInLine = route.endsWith("InLine")

                        impressionValue =
                            if (!isInLine || text.isNotEmpty()) {
                                Impression(text, impressionId)
                            } else {
                                null
                            }
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = impressionValue
}
