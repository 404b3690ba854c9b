/*
 * Reads a single BlockedAdCategories element into one BlockedAdCategory. The authority attribute
 * comes from the start tag and the text body from text events, and the object is created when the
 * element closes. The getter returns null until then.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.BlockedAdCategory
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class BlockedAdCategoriesParseHelper : VastParserInterface {
    /**
     * Holds one BlockedAdCategory, built at the element's end tag and replaced if that end tag is
     * seen again.
     */
    private var blockedAdCategories: BlockedAdCategory? = null
    private var authority: String? = null
    private var value: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // Null when the element has no authority attribute, and that null is passed
                // through to the result.
                authority = parser.getAttributeValue(null, ATTRIBUTE_AUTHORITY)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // Only the BlockedAdCategories end tag builds the value; other end tags leave it
                // as it was.
                if (parser.name == TAG_BLOCKED_AD_CATEGORIES) {
                    blockedAdCategories = BlockedAdCategory(
                        authority = authority,
                        value = value
                    )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): BlockedAdCategory? = blockedAdCategories

    companion object {
        const val TAG_BLOCKED_AD_CATEGORIES = "BlockedAdCategories"
        const val ATTRIBUTE_AUTHORITY = "authority"
    }
}
