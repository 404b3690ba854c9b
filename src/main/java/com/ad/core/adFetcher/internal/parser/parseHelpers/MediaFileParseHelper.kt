/*
 * Builds a MediaFile by reading every attribute on the start-tag event, keeping the element's text
 * from the text event, and constructing the value at the MediaFile end tag. Delivery defaults to
 * "progressive" and type to an empty string. Width and height become 0 when they are missing or
 * not numeric. The bitrate fields, the flags and fileSize stay null when their attribute is
 * absent, which keeps absent apart from present but invalid.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import model.MediaFile
import parserutil.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

/**
 * Parser helper for the InLine, Wrapper [MediaFile] element.
 */
internal class MediaFileParseHelper : VastParserInterface<MediaFile?> {

    /**
     * Stays null until the MediaFile end tag arrives; MediaFilesParseHelper skips a null value.
     */
    override var encapsulatedValue: MediaFile? = null
        private set

    private var width: Int? = null
    private var height: Int? = null
    private var codec: String? = null
    private var id: String? = null
    private var bitrate: Int? = null
    private var minBitrate: Int? = null
    private var maxBitrate: Int? = null
    private var scalable: Boolean? = null
    private var maintainAspectRatio: Boolean? = null
    private var apiFramework: String? = null
    private var fileSize: Int? = null
    private var mediaType: String? = null
    /**
     * If no text event arrives, the MediaFile gets an empty string as its content.
     */
    private var value: String = ""
    private var delivery: String = ""
    private var type: String = ""

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = ParserEventHelper.getXmlPullParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // The start-tag branch does not check the element name; it reads these attributes
                // from whichever element the event is raised for.
                delivery = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_DELIVERY) ?: "progressive"
                type = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_TYPE) ?:""
                // For example, width="640" gives 640, width="auto" fails toIntOrNull and gives 0,
                // and a missing width also gives 0.
                width = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_WIDTH)?.toIntOrNull() ?: 0
                height = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_HEIGHT)?.toIntOrNull() ?: 0
                codec = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_CODEC)
                id = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_ID)
                // bitrate is assigned only when the attribute exists. bitrate="abc" gives 0, while
                // a missing bitrate leaves null; minBitrate, maxBitrate and fileSize follow the
                // same rule.
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_BITRATE)?.let {
                    bitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MIN_BITRATE)?.let {
                    minBitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAX_BITRATE)?.let {
                    maxBitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_SCALABLE)?.let {
                    // As with the bitrates, the flag is assigned only when the attribute is
                    // present and is otherwise left null.
                    scalable = it.toBooleanPermissive()
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO)?.let {
                    maintainAspectRatio = it.toBooleanPermissive()
                }
                apiFramework = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK)
                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_FILE_SIZE)?.let {
                    fileSize = it.toIntOrNull() ?: 0
                }
                mediaType = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE)
            }
            VastEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces the previous one, so only the text from the last event
                // is kept.
                value = parser.text
            }
            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_MEDIA_FILE -> {
                        // Only the MediaFile end tag builds the value; end tags of any other name
                        // fall through without effect.
                        encapsulatedValue = MediaFile(
                            value, delivery, type, width, height, codec,
                            id, bitrate, minBitrate, maxBitrate, scalable,
                            maintainAspectRatio, apiFramework, fileSize, mediaType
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

        internal const val TAG_MEDIA_FILE = "MediaFile"
        internal const val ATTRIBUTE_MEDIA_FILE_DELIVERY = "delivery"
        internal const val ATTRIBUTE_MEDIA_FILE_TYPE = "type"
        internal const val ATTRIBUTE_MEDIA_FILE_WIDTH = "width"
        internal const val ATTRIBUTE_MEDIA_FILE_HEIGHT = "height"
        internal const val ATTRIBUTE_MEDIA_FILE_CODEC = "codec"
        internal const val ATTRIBUTE_MEDIA_FILE_ID = "id"
        internal const val ATTRIBUTE_MEDIA_FILE_BITRATE = "bitrate"
        internal const val ATTRIBUTE_MEDIA_FILE_MIN_BITRATE = "minBitrate"
        internal const val ATTRIBUTE_MEDIA_FILE_MAX_BITRATE = "maxBitrate"
        internal const val ATTRIBUTE_MEDIA_FILE_SCALABLE = "scalable"
        internal const val ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        internal const val ATTRIBUTE_MEDIA_FILE_FILE_SIZE = "fileSize"
        internal const val ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK = "apiFramework"
        internal const val ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE = "mediaType"
    }
}
