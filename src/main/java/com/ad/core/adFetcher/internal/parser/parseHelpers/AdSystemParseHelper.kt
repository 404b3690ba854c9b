/*
 * Collects one AdSystem element: the version attribute on the start tag and the body text on text
 * events. They are combined into an AdSystem only at the matching end tag, and before that tag the
 * getter returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.AdSystem
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class AdSystemParseHelper : VastParserInterface {
    private var adSystem: AdSystem? = null
    private var version: String? = null
    private var name: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                version = parser.getAttributeValue(null, ATTRIBUTE_AD_SYSTEM_VERSION)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                name = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // End tags of other names are ignored, so the value is built only when the
                // AdSystem element closes. A missing version or body leaves that field null.
                if (parser.name == TAG_AD_SYSTEM) {
                    adSystem = AdSystem(name = name, version = version)
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): AdSystem? = adSystem

    companion object {
        const val TAG_AD_SYSTEM = "AdSystem"
        const val ATTRIBUTE_AD_SYSTEM_VERSION = "version"
    }
}
