/*
 * Assembles one Verification from a VAST Verification element while VastParser sends it events.
 * The start tag gives the vendor, and VerificationParameters is read as text. Resource children go
 * to JavaScriptResourceParseHelper or ExecutableResourceParseHelper, and Tracking children inside
 * TrackingEvents go to TrackingVerificationParseHelper. The closing Verification tag copies
 * everything into the result. VastExtensionParseHelper relies on this helper for Verification
 * elements found under AdVerifications.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.ExecutableResource
import model.JavaScriptResourceValue
import model.TrackingVerification
import model.Verification
import parserhelpers.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

internal class VerificationParseHelper : VastParserInterface {
    companion object {
        const val TAG_VERIFICATION = "Verification"
        const val TAG_VERIFICATION_PARAMETERS = "VerificationParameters"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
    }

    /**
     * Null until the closing Verification tag is seen; this is what getEncapsulatedValue returns.
     */
    private var verification: Verification? = null

    // Nesting depth inside TrackingEvents; only its direct Tracking children are collected
    private var trackingEventsDepth: Int = 0
    private var javaScriptResources: ArrayList<JavaScriptResourceValue>? = null
    private var executableResources: ArrayList<ExecutableResource>? = null
    private var trackingEvents: ArrayList<TrackingVerification>? = null
    /**
     * Null when the tag is absent, but an empty string when the tag is present and readText gives
     * null, so the two cases can be told apart.
     */
    private var verificationParameters: String? = null

    /**
     * Starts as an empty string and is replaced only when a vendor attribute exists, so a
     * Verification without one reports "".
     */
    private var vendor: String = ""

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val xmlParser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                vendor = xmlParser.getAttributeValue(null, "vendor") ?: vendor
            }

            VastEvent.NEXT_TAG_EVENT -> {
                val currentRoute = VastParser.routeResolver.resolve(route, TAG_VERIFICATION)
                when (xmlParser.name) {
                    TAG_VERIFICATION_PARAMETERS -> {
                        verificationParameters = vastParser.readText() ?: ""
                    }

                    TAG_TRACKING_EVENTS -> {
                        trackingEventsDepth++
                        if (trackingEvents == null) {
                            trackingEvents = ArrayList()
                        }
                    }

                    "Tracking" -> {
                        // Only Tracking elements one level inside TrackingEvents are parsed, with
                        // Verification and then TrackingEvents appended to the route. A Tracking
                        // outside any TrackingEvents sees depth 0 and is ignored.
                        if (trackingEventsDepth == 1) {
                            vastParser.parseHelper(
                                TrackingVerificationParseHelper::class.java,
                                VastParser.routeResolver.resolve(
                                    currentRoute,
                                    TAG_TRACKING_EVENTS
                                )
                            )
                                .getEncapsulatedValue()?.let {
                                    trackingEvents?.add(it)
                                }
                        }
                    }

                    "JavaScriptResource" -> {
                        vastParser.parseHelper(JavaScriptResourceParseHelper::class.java, currentRoute)
                            .getEncapsulatedValue()?.let {
                                // The list is created only when the helper returns a value, so a
                                // Verification whose resources all yield null passes null. The
                                // ExecutableResource branch works the same way.
                                if (javaScriptResources == null) {
                                    javaScriptResources =
                                        ArrayList()
                                }
                                javaScriptResources?.add(it)
                            }
                    }

                    "ExecutableResource" -> {
                        vastParser.parseHelper(ExecutableResourceParseHelper::class.java, currentRoute)
                            .getEncapsulatedValue()?.let {
                                if (executableResources == null) {
                                    executableResources =
                                        ArrayList()
                                }
                                executableResources?.add(it)
                            }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_TRACKING_EVENTS -> {
                        trackingEventsDepth--
                    }

                    TAG_VERIFICATION -> {
                        // Lists are copied with toList so the Verification does not share this
                        // helper's mutable lists; any list that was never created stays null.
                        verification = Verification(
                            javaScriptResources?.toList(),
                            executableResources?.toList(),
                            trackingEvents?.toList(),
                            verificationParameters,
                            vendor
                        )
                    }
                }
            }
            else -> {}
        }
    }

    override fun getEncapsulatedValue(): Verification? = verification
}
