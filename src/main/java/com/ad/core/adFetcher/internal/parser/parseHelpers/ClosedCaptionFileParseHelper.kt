/*
 * Builds one ClosedCaptionFile from a ClosedCaptionFile element. The type and language attributes
 * are read at the start tag and the text body from text events, and the three are combined at the
 * element's end tag. The getter returns null until that end tag is processed.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.ClosedCaptionFile
import org.xmlpull.v1.XmlPullParser
import z8.VastEvent
import z8.VastParser

class ClosedCaptionFileParseHelper : VastParserInterface {
    private var closedCaptionFile: ClosedCaptionFile? = null
    private var type: String? = null
    private var language: String? = null
    private var value: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // Both attributes are optional; each is null when absent and passes through to the
                // result as null.
                type = parser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE)
                language =
                    parser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // Later text events overwrite earlier ones, so the last text seen is what goes
                // into the result.
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                // End tags with any other name leave closedCaptionFile unchanged.
                if (parser.name == TAG_CLOSED_CAPTION_FILE) {
                    closedCaptionFile =
                        ClosedCaptionFile(
                            value = value,
                            type = type,
                            language = language,
                        )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): ClosedCaptionFile? = closedCaptionFile

    companion object {
        const val TAG_CLOSED_CAPTION_FILE = "ClosedCaptionFile"
        const val ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE = "type"
        const val ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE = "language"
    }
}
