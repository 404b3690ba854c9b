/*
 * Maps one Category element to a CategoryValue. The authority attribute is taken at the start tag
 * and the body text from text events, and the two are combined when the Category end tag arrives.
 * Until that end tag the getter returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.CategoryValue
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class CategoryParseHelper : VastParserInterface {
    private var category: CategoryValue? = null
    private var authority: String? = null
    /**
     * Overwritten by each text event, so the last text chunk before the end tag is what ends up in
     * the result.
     */
    private var value: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                authority = parser.getAttributeValue(null, ATTRIBUTE_CATEGORY_AUTHORITY)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // Only the Category end tag builds the value; other end tags leave it unchanged.
                if (parser.name == TAG_CATEGORY) {
                    category = CategoryValue(
                        value = value,
                        authority = authority
                    )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): CategoryValue? = category

    companion object {
        const val TAG_CATEGORY = "Category"
        const val ATTRIBUTE_CATEGORY_AUTHORITY = "authority"
    }
}
