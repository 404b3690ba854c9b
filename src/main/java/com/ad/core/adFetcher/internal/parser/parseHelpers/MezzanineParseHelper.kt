/*
 * Builds a Mezzanine from one element by taking attributes on the start tag and text on the text
 * event, then constructing the value at the Mezzanine end tag. Unlike MediaFileParseHelper, it
 * adds no defaults: missing or unparsable numbers and missing strings are left null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.Mezzanine
import parserutil.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

/**
 * Parser helper for the InLine, Wrapper [Mezzanine] element.
 */
internal class MezzanineParseHelper : VastParserInterface<Mezzanine?> {

    /**
     * Stays null until the Mezzanine end tag; MediaFilesParseHelper adds only non-null values.
     */
    override var encapsulatedValue: Mezzanine? = null
        private set

    private var value: String? = null
    private var delivery: String? = null
    private var type: String? = null
    private var width: Int? = null
    private var height: Int? = null
    private var codec: String? = null
    private var id: String? = null
    private var fileSize: Int? = null
    private var mediaType: String? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = ParserEventHelper.getXmlPullParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // When the attribute is absent, delivery and type keep their previous value, which
                // starts as null. By contrast, codec, id and mediaType are overwritten with null
                // on every start-tag event.
                delivery = parser.getAttributeValue(
                    null,
                    ATTRIBUTE_MEZZANINE_DELIVERY
                ) ?: delivery
                type = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_TYPE) ?: type
                // Width, height and fileSize change only when their attribute is present, and a
                // non-numeric value becomes null. For example, width="wide" gives null, where
                // MediaFileParseHelper would give 0.
                parser.getAttributeValue(
                    null,
                    ATTRIBUTE_MEZZANINE_WIDTH
                )?.let { width = it.toIntOrNull() }
                parser.getAttributeValue(
                    null,
                    ATTRIBUTE_MEZZANINE_HEIGHT
                )?.let { height = it.toIntOrNull() }
                codec = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_CODEC)
                id = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_ID)
                parser.getAttributeValue(
                    null,
                    ATTRIBUTE_MEZZANINE_FILE_SIZE
                )?.let { fileSize = it.toIntOrNull() }
                mediaType = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_MEDIA_TYPE)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // The latest text event wins; with no text event the value stays null.
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_MEZZANINE -> {
                        // Only the end tag named Mezzanine builds the value; other end tags have
                        // no effect.
                        encapsulatedValue = Mezzanine(
                            value, delivery, type, width, height,
                            codec, id, fileSize, mediaType
                        )
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Companion object holding the required constants for this parser helper.
     */
    companion object {

        internal const val TAG_MEZZANINE = "Mezzanine"

        internal const val ATTRIBUTE_MEZZANINE_DELIVERY = "delivery"
        internal const val ATTRIBUTE_MEZZANINE_TYPE = "type"
        internal const val ATTRIBUTE_MEZZANINE_WIDTH = "width"
        internal const val ATTRIBUTE_MEZZANINE_HEIGHT = "height"
        internal const val ATTRIBUTE_MEZZANINE_CODEC = "codec"
        internal const val ATTRIBUTE_MEZZANINE_ID = "id"
        internal const val ATTRIBUTE_MEZZANINE_FILE_SIZE = "fileSize"
        internal const val ATTRIBUTE_MEZZANINE_MEDIA_TYPE = "mediaType"
    }
}
