/*
 * Builds an AdParameters value from one AdParameters element as the VAST parser streams events to
 * it. Attributes are read on the start tag and the body text on text events, and the result is
 * assembled only when the matching end tag arrives. Until then getEncapsulatedValue returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import m7.AdParameters
import z8.VastEvent
import z8.VastParser

class AdParametersParseHelper : VastParserInterface {
    private var adParameters: AdParameters? = null
    /**
     * Column reported by the parser at the start tag. It is paired with the column at the end tag
     * to give the element's location.
     */
    private var startColumnNumber: Int? = null
    private var xmlEncoded: Boolean? = null
    private var text: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                startColumnNumber = parser.columnNumber
                val xmlEncodedStr: String? = parser.getAttributeValue(null, ATTRIBUTE_XML_ENCODED)
                // The value stays null when the attribute is absent, so a missing attribute is
                // kept distinct from false.
                if (xmlEncodedStr != null) {
                    xmlEncoded = xmlEncodedStr.toBooleanPermissive()
                }
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites the previous one, so only the last chunk is kept. An
                // element with no text leaves this field null.
                text = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_AD_PARAMETERS) {
                    adParameters = AdParameters(
                        value = text,
                        xmlEncoded = xmlEncoded,
                        location = VastParserInterface.createLocation(
                            vastLocation = vastParser.vastXml,
                            startColumnIndex = startColumnNumber,
                            endColumnIndex = parser.columnNumber,
                        ),
                    )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): AdParameters? = adParameters

    companion object {
        const val TAG_AD_PARAMETERS = "AdParameters"
        const val ATTRIBUTE_XML_ENCODED = "xmlEncoded"
    }
}
