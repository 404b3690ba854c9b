/*
 * Collects the children of a VAST Wrapper element from a stream of parser events and builds a
 * single WrapperAd when the Wrapper end tag arrives. Start-tag events read the three Wrapper
 * attributes, next-tag events either read text directly or hand the child element to a nested
 * helper with a route extended by the Wrapper tag, and end-tag events unwind depth counters. All
 * collected values live in fields that persist across events and are never cleared, so results
 * accumulate until the end tag snapshots them. getEncapsulatedValue only yields a result after
 * that end tag, and only if a non-empty VASTAdTagURI was read.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import model.AdSystem
import model.BlockedAdCategory
import model.Creative
import model.ExtensionValue
import model.Impression
import model.Pricing
import model.Verification
import model.ViewableImpression
import model.WrapperAd
import vast.VastEvent
import vast.VastParser

/**
 * Parser for the <Wrapper> element. Tracks the nesting depth of Creatives and AdVerifications,
 * and extends the current route before handing it to nested helpers.
 */
class WrapperParseHelper : VastParserInterface {
    /**
     * Stays null until the Wrapper end tag; set back to null there if no ad tag URI was collected.
     */
    private var wrapper: WrapperAd? = null

    /**
     * Raised on each Creatives start and lowered on its end, so nested Creatives blocks push it
     * above 1 and their Creative children are skipped.
     */
    private var creativesDepth = 0
    private var adVerificationsDepth = 0

    private var adSystem: AdSystem? = null
    private var pricing: Pricing? = null
    private var viewableImpression: ViewableImpression? = null
    /**
     * Empty string doubles as "not seen"; the Wrapper end tag only builds a WrapperAd when this is
     * non-empty.
     */
    private var adTagUri: String = ""
    /**
     * These collections stay null until their first entry or container tag, so a WrapperAd gets
     * null rather than an empty list for sections that never appeared.
     */
    private var impressions: MutableList<Impression>? = null
    private var errors: ArrayList<String>? = null
    private var adVerifications: ArrayList<Verification>? = null
    private var creatives: ArrayList<Creative>? = null
    private var extensions: ArrayList<ExtensionValue>? = null
    private var blockedAdCategories: MutableList<BlockedAdCategory>? = null

    /**
     * Defaults match the fallbacks applied on the start tag; fallbackOnNoAd has none, so it stays
     * null when the attribute is absent.
     */
    private var followAdditionalWrappers: Boolean? = true
    private var allowMultipleAds: Boolean? = false
    private var fallbackOnNoAd: Boolean? = null

    // route is the route of the element that contains this Wrapper
    override fun onVastParserEvent(
        vastParser: VastParser,
        vastParserEvent: VastEvent,
        route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // If the attribute is missing, or the conversion gives null, the value falls back
                // to true.
                followAdditionalWrappers = (parser.getAttributeValue(
                    null,
                    ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS
                )?.toBooleanPermissive() ?: true)
                allowMultipleAds = (parser.getAttributeValue(
                    null,
                    ATTRIBUTE_ALLOW_MULTIPLE_ADS
                )?.toBooleanPermissive() ?: false)
                // No fallback here, so an absent attribute leaves null.
                fallbackOnNoAd = parser.getAttributeValue(
                    null,
                    ATTRIBUTE_FALLBACK_ON_NO_AD
                )?.toBooleanPermissive()
            }

            VastEvent.NEXT_TAG_EVENT -> {
                // Route handed to nested helpers: the current route extended with this Wrapper tag
                val wrapperRoute = VastParser.resolve(route, TAG_WRAPPER)
                when (parser.name) {

                    TAG_CREATIVES -> {
                        // The list is created once and shared by all nested Creatives blocks.
                        creativesDepth++
                        if (creatives == null) creatives = ArrayList()
                    }

                    TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth++
                        if (adVerifications == null) adVerifications = ArrayList()
                    }

                    "AdSystem" -> {
                        // pass context route so nested parsers know where they are
                        adSystem =
                            vastParser.getParseHelper(
                                AdSystemParseHelper::class.java,
                                wrapperRoute
                            ).getEncapsulatedValue()
                    }

                    "Pricing" -> {
                        pricing =
                            vastParser.getParseHelper(PricingParseHelper::class.java, wrapperRoute).getEncapsulatedValue()

                    }

                    "ViewableImpression" -> {
                        viewableImpression = vastParser
                            .getParseHelper(
                                ViewableImpressionParseHelper::class.java,
                                wrapperRoute
                            ).getEncapsulatedValue()
                    }

                    // For VASTAdTagURI we read the element text directly
                    TAG_VAST_AD_TAG_URI -> {
                        // A missing text yields an empty string, which later suppresses the
                        // WrapperAd; a second VASTAdTagURI overwrites the first.
                        adTagUri = vastParser.readText() ?: ""
                    }

                    "BlockedAdCategories" -> {
                        // The list is created on the first non-null result and each later result
                        // is appended; a null result leaves the field untouched.
                        vastParser
                            .getParseHelper(
                                BlockedAdCategoriesParseHelper::class.java,
                                wrapperRoute
                            ).getEncapsulatedValue()?.let { blocked ->
                                (blockedAdCategories ?: ArrayList()).also {
                                    it.add(blocked)
                                    blockedAdCategories = it
                                }
                            }

                    }

                    TAG_ERROR -> {
                        // An empty Error element is still recorded, as an empty string.
                        if (errors == null) errors = ArrayList()
                        val text = vastParser.readText() ?: ""
                        errors?.add(text)
                    }


                    "Impression" -> {
                        // Same lazy pattern as BlockedAdCategories: only non-null impressions are
                        // kept.
                        vastParser.getParseHelper(
                            ImpressionParseHelper::class.java,
                            wrapperRoute
                        ).getEncapsulatedValue()?.let { impression ->
                            (impressions ?: ArrayList()).also {
                                it.add(impression)
                                impressions = it
                            }
                        }
                    }

                    TAG_EXTENSIONS -> {
                        // Only this tag creates the list, so an Extension that arrives before any
                        // Extensions tag is dropped by the null-safe add below.
                        if (extensions == null) extensions = ArrayList()
                    }

                    "Extension" -> {
                        // nested Extension gets the route extended with the Extensions tag
                        vastParser
                            .getParseHelper(
                                VastExtensionParseHelper::class.java,
                                VastParser.resolve(wrapperRoute, TAG_EXTENSIONS)
                            ).getEncapsulatedValue()?.let { extensions?.add(it) }
                    }

                    "Creative" -> {
                        // Only handle Creative elements directly inside the outermost Creatives block
                        if (creativesDepth != 1) {
                            // Returning exits the whole event handler, so a Creative at depth 0 or
                            // depth 2 or deeper is ignored.
                            return
                        }
                        // At depth 1 a Creatives tag has been seen, so the creatives list already
                        // exists and the add succeeds.
                        vastParser
                            .getParseHelper(
                                CreativeParseHelper::class.java,
                                VastParser.resolve(wrapperRoute, TAG_CREATIVES)
                            ).getEncapsulatedValue()?.let { creatives?.add(it) }
                    }

                    "Verification" -> {
                        // only accept Verification if we're within an AdVerifications block at depth 1
                        if (adVerificationsDepth != 1) {
                            // Same depth rule as Creative: depth 0 or 2 and above skips the
                            // element.
                            return
                        }
                        // The nested helper receives the route extended by both Wrapper and
                        // AdVerifications.
                        vastParser
                            .getParseHelper(
                                VerificationParseHelper::class.java,
                                VastParser.resolve(
                                    wrapperRoute,
                                    TAG_AD_VERIFICATIONS
                                )
                            ).getEncapsulatedValue()?.let { verification ->
                                adVerifications?.add(verification)
                            }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {

                when (parser.name) {

                    TAG_CREATIVES -> {
                        // Paired with the increment on the start tag; unbalanced tags would leave
                        // the depth off and block later Creative parsing.
                        creativesDepth--
                    }

                    TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth--

                    }


                    TAG_WRAPPER -> {
                        // Every list is copied with toList, so the WrapperAd does not share the
                        // helper's mutable lists. Example: a Wrapper with impressions and
                        // creatives but no VASTAdTagURI gives null, discarding everything
                        // collected.
                        wrapper = if (adTagUri.isNotEmpty()) {
                            WrapperAd(
                                adSystem = adSystem, pricing = pricing,
                                viewableImpression = viewableImpression,
                                adTagUri = adTagUri,
                                impressions = impressions?.toList(),
                                errors = errors?.toList(),
                                verifications = adVerifications?.toList(),
                                creatives = creatives?.toList(),
                                extensions = extensions?.toList(),
                                blockedAdCategories = blockedAdCategories?.toList(),
                                followAdditionalWrappers = followAdditionalWrappers,
                                allowMultipleAds = allowMultipleAds,
                                fallbackOnNoAd = fallbackOnNoAd
                            )
                        } else null
                    }
                }
            }
            else -> {
                // ignore other events
            }
        }
    }

    /**
     * Null before the Wrapper end tag has been handled, or when no non-empty ad tag URI was read.
     */
    override fun getEncapsulatedValue(): WrapperAd? = wrapper

    companion object {
        /**
         * Attribute names read from the Wrapper start tag with a null namespace.
         */
        const val ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS = "followAdditionalWrappers"
        const val ATTRIBUTE_ALLOW_MULTIPLE_ADS = "allowMultipleAds"
        const val ATTRIBUTE_FALLBACK_ON_NO_AD = "fallbackOnNoAd"

        /**
         * Element names compared against parser.name on next-tag and end-tag events.
         */
        const val TAG_CREATIVES = "Creatives"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
        const val TAG_ERROR = "Error"
        const val TAG_EXTENSIONS = "Extensions"
        const val TAG_VAST_AD_TAG_URI = "VASTAdTagURI"
        const val TAG_WRAPPER = "Wrapper"
    }
}
