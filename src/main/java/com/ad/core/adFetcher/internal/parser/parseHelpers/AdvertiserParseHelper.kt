/*
 * Collects one Advertiser element, taking its id attribute at the start tag and its text body from
 * text events, and builds an Advertiser at the closing tag. getEncapsulatedValue stays null until
 * that tag is seen.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.Advertiser
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class AdvertiserParseHelper : VastParserInterface {
    private var advertiser: Advertiser? = null
    private var advertiserId: String? = null
    private var name: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                advertiserId = parser.getAttributeValue(null, ATTRIBUTE_ADVERTISER_ID)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // Only the most recent text event is kept, since each one overwrites name.
                name = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // Checking the tag name stops end tags of any other element from building the
                // value early.
                if (parser.name == TAG_ADVERTISER) {
                    advertiser = Advertiser(
                        id = advertiserId,
                        value = name
                    )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): Advertiser? = advertiser

    companion object {
        const val TAG_ADVERTISER = "Advertiser"
        const val ATTRIBUTE_ADVERTISER_ID = "id"
    }
}
