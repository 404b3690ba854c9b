/*
 * Builds one VastIcon from a VAST Icon element as VastParser feeds it events. The start tag
 * supplies all attributes at once. Each child tag either appends its text to a list or passes the
 * nested element to StaticResourceParseHelper or IconClicksParseHelper via vastParser.parseHelper.
 * The closing Icon tag then copies the gathered lists and values into the VastIcon, and
 * getEncapsulatedValue returns null until that tag arrives.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import java.math.BigDecimal
import model.IconClicksValue
import model.StaticResource
import model.VastIcon
import parserhelpers.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

internal class VastIconParseHelper : VastParserInterface {
    companion object {
        const val ATTRIBUTE_PROGRAM = "program"
        const val ATTRIBUTE_XPOSITION = "xPosition"
        const val ATTRIBUTE_YPOSITION = "yPosition"
        const val ATTRIBUTE_DURATION = "duration"
        const val ATTRIBUTE_OFFSET = "offset"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_PX_RATIO = "pxratio"
        const val TAG_ICON = "Icon"
        const val TAG_ICON_VIEW_TRACKING = "IconViewTracking"
        const val TAG_IFRAME_RESOURCE = "IFrameResource"
        const val TAG_HTML_RESOURCE = "HTMLResource"
    }

    /**
     * Null until the closing Icon tag is seen; this is the value getEncapsulatedValue returns.
     */
    private var icon: VastIcon? = null
    /**
     * The four lists start as null and are created on first use, so an Icon without a given kind
     * of child passes null to VastIcon, not an empty list.
     */
    private var iconViewTrackings: MutableList<String>? = null
    private var staticResources: MutableList<StaticResource>? = null
    private var iFrameResources: MutableList<String>? = null
    private var htmlResources: MutableList<String>? = null
    /**
     * Only the last IconClicks child is kept, and a later one whose helper yields null clears an
     * earlier value.
     */
    private var iconClicks: IconClicksValue? = null

    private var program: String? = null
    private var width: Int? = null
    private var height: Int? = null
    private var xPosition: String? = null
    private var yPosition: String? = null
    private var duration: Double? = null
    private var offset: String? = null
    private var apiFramework: String? = null
    private var pxRatio: BigDecimal? = null

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val xmlParser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                program = xmlParser.getAttributeValue(null, ATTRIBUTE_PROGRAM)
                // toIntOrNull turns a missing or non-numeric value into null. For example,
                // width="300" gives 300, while width="300px" or an absent attribute gives null;
                // height follows the same rule.
                width = xmlParser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                height = xmlParser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                xPosition = xmlParser.getAttributeValue(null, ATTRIBUTE_XPOSITION)
                yPosition = xmlParser.getAttributeValue(null, ATTRIBUTE_YPOSITION)
                // Converted by parseToDurationInDouble only when the attribute is present; if it
                // is absent, duration stays null.
                duration = xmlParser.getAttributeValue(null, ATTRIBUTE_DURATION)?.parseToDurationInDouble()
                offset = xmlParser.getAttributeValue(null, ATTRIBUTE_OFFSET)
                apiFramework = xmlParser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                // pxratio keeps its decimal precision as a BigDecimal; text that
                // toBigDecimalOrNull cannot read, such as "1.5x", becomes null.
                pxRatio = xmlParser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
            }

            VastEvent.NEXT_TAG_EVENT -> {
                val currentRoute = VastParser.routeResolver.resolve(route, TAG_ICON)

                when (xmlParser.name) {
                    TAG_ICON_VIEW_TRACKING -> {
                        // The list is created even when readText returns null, so an
                        // IconViewTracking with no text leaves an empty list rather than null. The
                        // IFrameResource and HTMLResource branches behave the same way.
                        iconViewTrackings = (iconViewTrackings ?: ArrayList()).apply {
                            vastParser.readText()?.let { add(it) }
                        }
                    }

                    "StaticResource" -> {
                        vastParser.parseHelper(StaticResourceParseHelper::class.java, currentRoute)
                            .getEncapsulatedValue()?.let {
                                // Unlike the text lists, this list is created only once the helper
                                // returns a value, so it stays null if every StaticResource yields
                                // null.
                                staticResources = (staticResources ?: ArrayList()).apply { add(it) }
                            }
                    }

                    "IconClicks" -> {
                        iconClicks =
                            vastParser.parseHelper(IconClicksParseHelper::class.java, currentRoute)
                                .getEncapsulatedValue()
                    }

                    TAG_IFRAME_RESOURCE -> {
                        iFrameResources = (iFrameResources ?: ArrayList()).apply {
                            vastParser.readText()?.let { add(it) }
                        }
                    }

                    TAG_HTML_RESOURCE -> {
                        htmlResources = (htmlResources ?: ArrayList()).apply {
                            vastParser.readText()?.let { add(it) }
                        }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_ICON -> {
                        // toList copies each mutable list, so the VastIcon holds its own lists
                        // rather than this helper's working ones.
                        icon = VastIcon(
                            iconViewTrackings?.toList(),
                            staticResources?.toList(),
                            iFrameResources?.toList(),
                            htmlResources?.toList(),
                            iconClicks,
                            program,
                            width,
                            height,
                            xPosition,
                            yPosition,
                            duration,
                            offset,
                            apiFramework,
                            pxRatio
                        )
                    }
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): VastIcon? = icon
}
