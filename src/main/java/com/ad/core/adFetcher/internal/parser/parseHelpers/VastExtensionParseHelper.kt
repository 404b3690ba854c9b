/*
 * Collects one VAST Extension element into an ExtensionValue as the VastParser drives it with
 * events. The start tag supplies the type attribute and the starting column. Child tags fill the
 * ad context, companion zone, position and verification fields, and text events keep the element
 * text. The closing Extension tag assembles everything and adds a slice of vastParser.context
 * taken between the start and end columns. Nested Verification elements are handed to
 * VerificationParseHelper through vastParser.parseHelper, and getEncapsulatedValue stays null
 * until that closing tag is seen.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.ExtensionValue
import model.Verification
import parserhelpers.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

internal class VastExtensionParseHelper : VastParserInterface {
    companion object {
        const val ATTRIBUTE_TYPE = "type"
        const val TAG_EXTENSION = "Extension"
        const val TAG_AD_CONTEXT = "AdContext"
        const val TAG_COMPANION_ZONE_ID = "CompanionZoneId"
        const val TAG_POSITION = "Position"
    }

    /**
     * Null until the closing Extension tag builds it; this is exactly what getEncapsulatedValue
     * returns.
     */
    private var extension: ExtensionValue? = null
    private var type: String? = null
    /**
     * Holds only the latest text event, because each TEXT_TAG_EVENT replaces it; if the text
     * arrives in several chunks, only the final chunk reaches ExtensionValue.
     */
    private var text: String = ""
    /**
     * Stays null when no AdVerifications child appears, so ExtensionValue then receives null
     * rather than an empty list.
     */
    private var verifications: ArrayList<Verification>? = null
    private var adContext: String? = null
    private var position: String? = null
    private var companionZoneId: String? = null

    /**
     * Column recorded at the start tag; it is paired with the column at the closing Extension tag
     * to cut the slice from vastParser.context.
     */
    private var startColumn: Int? = null

    // Nesting depth inside AdVerifications; only its direct Verification children are collected
    private var adVerificationsDepth: Int = 0

    override fun onVastParserEvent(
        vastParser: VastParser,
        vastParserEvent: VastEvent,
        route: String
    ) {
        val xmlParser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                startColumn = xmlParser.columnNumber

                type = xmlParser.getAttributeValue(null, ATTRIBUTE_TYPE)
            }

            VastEvent.NEXT_TAG_EVENT -> {
                val currentRoute = VastParser.routeResolver.resolve(route, TAG_EXTENSION)

                when (xmlParser.name) {
                    TAG_AD_CONTEXT -> {
                        adContext = vastParser.readText()
                    }

                    TAG_COMPANION_ZONE_ID -> {
                        companionZoneId = vastParser.readText()
                    }

                    TAG_POSITION -> {
                        position = vastParser.readText()
                    }

                    "AdVerifications" -> {
                        // Incremented before any Verification child is checked, so a Verification
                        // directly inside sees depth 1. For example, Extension > AdVerifications >
                        // Verification is collected, while a Verification with no enclosing
                        // AdVerifications sees depth 0 and is skipped.
                        adVerificationsDepth++
                        if (verifications == null) {
                            verifications =
                                ArrayList()
                        }
                    }

                    VerificationParseHelper.TAG_VERIFICATION -> {
                        if (adVerificationsDepth == 1) {
                            // The child helper gets the incoming route with Extension and then
                            // AdVerifications appended; when the helper yields null, nothing is
                            // added to the list.
                            vastParser.parseHelper(
                                VerificationParseHelper::class.java,
                                VastParser.routeResolver.resolve(
                                    currentRoute,
                                    "AdVerifications"
                                )
                            ).getEncapsulatedValue()?.let {
                                verifications?.add(it)
                            }
                        }
                    }
                }
            }

            VastEvent.TEXT_TAG_EVENT -> {
                text = xmlParser.text
            }

            VastEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    "AdVerifications" -> {
                        adVerificationsDepth--
                    }

                    TAG_EXTENSION -> extension = ExtensionValue(
                        type,
                        text,
                        verifications,
                        adContext,
                        position,
                        companionZoneId,
                        VastParserInterface.sliceOf(
                            vastParser.context,
                            startColumn,
                            xmlParser.columnNumber
                        )
                    )
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): ExtensionValue? = extension
}
