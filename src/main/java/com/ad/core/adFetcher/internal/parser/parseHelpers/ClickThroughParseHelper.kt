/*
 * Gathers one ClickThrough element into a ClickThrough value. The id attribute is read at the
 * start tag and the body text from text events, and the value is created only at the ClickThrough
 * end tag. The getter returns null before that.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.ClickThrough
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class ClickThroughParseHelper : VastParserInterface {
    private var clickThrough: ClickThrough? = null
    /**
     * Null when the start tag carries no id attribute.
     */
    private var clickThroughId: String? = null
    private var value: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                clickThroughId = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // The name check means any other end tag leaves clickThrough as it was. An element
                // with no body yields a ClickThrough whose value is null.
                if (parser.name == TAG_CLICK_THROUGH) {
                    clickThrough =
                        ClickThrough(
                            id = clickThroughId,
                            value = value
                        )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): ClickThrough? = clickThrough

    companion object {
        const val TAG_CLICK_THROUGH = "ClickThrough"
        const val ATTRIBUTE_ID = "id"
    }
}
