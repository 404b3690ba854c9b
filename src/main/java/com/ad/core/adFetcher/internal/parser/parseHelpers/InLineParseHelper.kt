/*
 * Collects the children of an InLine element into one InLineValue. On each child-tag event it
 * either reads a simple text node itself or delegates to a dedicated helper through
 * getParseHelperValue, passing a route built from InLine, with Extensions, AdVerifications or
 * Creatives added for nested entries. Lists fill as children arrive. At the InLine end tag the
 * gathered fields become the InLineValue and its validity is judged. getEncapsulatedValue exposes
 * the value only while isValid holds, so a rejected InLine reads as null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.AdSystem
import model.Advertiser
import model.CategoryValue
import model.Creative
import model.ExtensionValue
import model.Impression
import model.InLineValue
import model.Pricing
import model.SurveyValue
import model.Verification
import model.ViewableImpression
import vast.VastEvent
import vast.VastParseException
import vast.VastParser

/**
 * Parse helper used to build [InLineValue]
 * For tag [TAG_IN_LINE]
 */
internal class InLineParseHelper : VastParserInterface {

    private var inLineValue: InLineValue? = null

    /**
     * Counts currently open Creatives elements. Creative entries are delegated only when it equals
     * 1, so a Creative seen at depth 0 or at depth 2 is ignored.
     */
    private var creativesDepth = 0
    /**
     * Starts true and changes only when the InLine end tag is handled; before that
     * getEncapsulatedValue returns inLineValue, which is still null.
     */
    private var isValid = true

    private val creatives = ArrayList<Creative>()
    private var adSystem: AdSystem? = null
    private var adTitle: String? = null
    private var description: String? = null
    private var adServingId: String? = null

    /**
     * An empty list at the InLine end marks the result invalid unless skipEssentialFields is set.
     */
    private val impressions = ArrayList<Impression>()

    /**
     * Nullable lists stay null when no matching element appears, and InLineValue receives null
     * rather than an empty list.
     */
    private var categories: MutableList<CategoryValue>? = null
    private var extensions: ArrayList<ExtensionValue>? = null
    private var pricing: Pricing? = null
    private var advertiser: Advertiser? = null
    private var survey: SurveyValue? = null
    private var expires: Int? = null
    private var errors: ArrayList<String>? = null
    private var verifications: ArrayList<Verification>? = null
    private var viewableImpression: ViewableImpression? = null
    /**
     * One helper per accepted creative, so the end-tag check can ask each CreativeParseHelper
     * whether its essential fields are present.
     */
    private val creativeHelpers = ArrayList<VastParserInterface>()

    companion object {
        const val TAG_IN_LINE = "InLine"
        private const val TAG_AD_SYSTEM = "AdSystem"
        private const val TAG_CATEGORY = "Category"
        private const val TAG_IMPRESSION = "Impression"
        const val TAG_CREATIVES = "Creatives"
        private const val TAG_CREATIVE = "Creative"
        const val TAG_DESCRIPTION = "Description"
        private const val TAG_ADVERTISER = "Advertiser"
        private const val TAG_PRICING = "Pricing"
        private const val TAG_SURVEY = "Survey"
        const val TAG_EXPIRES = "Expires"
        const val TAG_ERROR = "Error"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
        private const val TAG_VERIFICATION = "Verification"
        const val TAG_EXTENSIONS = "Extensions"
        private const val TAG_EXTENSION = "Extension"
        private const val TAG_VIEWABLE_IMPRESSION = "ViewableImpression"
        const val TAG_AD_TITLE = "AdTitle"
        const val TAG_AD_SERVING_ID = "AdServingId"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.NEXT_TAG_EVENT -> {
                val routeForCurrent = VastParser.route(route, TAG_IN_LINE)

                when (parser.name) {
                    // Simple string values should look like current. Do not extract to parse helpers.
                    TAG_ERROR -> {
                        if (errors == null) {
                            errors = ArrayList()
                        }
                        // The list is created before the value is read. If getVastNodeStringValue
                        // returns null the handler returns early, leaving the list empty.
                        errors?.add(vastParser.getVastNodeStringValue() ?: return)
                    }

                    TAG_DESCRIPTION -> {
                        // Unlike AdTitle and AdServingId, Description stays null when the node has
                        // no string value.
                        description = vastParser.getVastNodeStringValue()
                    }

                    TAG_AD_SERVING_ID -> {
                        adServingId = vastParser.getVastNodeStringValue().orEmpty()
                    }

                    TAG_AD_TITLE -> {
                        adTitle = vastParser.getVastNodeStringValue().orEmpty()
                    }

                    TAG_EXPIRES -> {
                        var expiresText = ""
                        try {
                            expiresText = vastParser.getVastNodeStringValue().orEmpty()
                            // A non-numeric value such as "10s", or empty text, makes toInt throw.
                            // It is rethrown as VastParseException.InvalidValue carrying the raw
                            // text and the Expires tag name.
                            expires = expiresText.toInt()
                        } catch (e: NumberFormatException) {
                            throw VastParseException.InvalidValue(expiresText, TAG_EXPIRES)
                        }
                    }

                    // Categories accumulate in document order; a null helper value is skipped.
                    TAG_CATEGORY -> {
                        (vastParser.getParseHelperValue(
                            CategoryParseHelper::class.java, routeForCurrent
                        ) as CategoryParseHelper).getEncapsulatedValue()?.also { categoryValue ->
                            categories = categories ?: ArrayList()
                            categoryValue.also { categories?.add(it) }
                        }
                    }

                    // Like Advertiser, ViewableImpression, Pricing and Survey, a later element
                    // overwrites an earlier one, and a null helper value clears the field.
                    TAG_AD_SYSTEM -> {
                        adSystem = (vastParser.getParseHelperValue(
                            AdSystemParseHelper::class.java, routeForCurrent
                        ) as AdSystemParseHelper).getEncapsulatedValue()
                    }

                    TAG_EXTENSIONS -> {
                        // An Extensions element creates the list even with no Extension children,
                        // so extensions becomes empty rather than null.
                        if (extensions == null) {
                            extensions = ArrayList()
                        }
                    }

                    TAG_EXTENSION -> {
                        // An Extension is kept only if an Extensions start has already created the
                        // list; otherwise the safe call drops it.
                        val routeForExtensions = VastParser.route(
                            routeForCurrent,
                            TAG_EXTENSIONS
                        )

                        (vastParser.getParseHelperValue(
                            VastExtensionParseHelper::class.java,
                            routeForExtensions
                        ) as VastExtensionParseHelper).getEncapsulatedValue()?.also { extensionValue ->
                            extensions?.add(extensionValue)
                        }
                    }

                    // Impressions whose helper returned null are not added, which can leave the
                    // list empty and the InLine invalid.
                    TAG_IMPRESSION -> {
                        (vastParser.getParseHelperValue(
                            ImpressionParseHelper::class.java, routeForCurrent
                        ) as ImpressionParseHelper).getEncapsulatedValue()?.also { value ->
                            impressions.add(value)
                        }
                    }

                    TAG_ADVERTISER -> {
                        advertiser = (vastParser.getParseHelperValue(
                            AdvertiserParseHelper::class.java, routeForCurrent
                        ) as AdvertiserParseHelper).getEncapsulatedValue()
                    }

                    TAG_AD_VERIFICATIONS -> {
                        if (verifications == null) {
                            verifications = ArrayList()
                        }
                    }

                    TAG_VIEWABLE_IMPRESSION -> {
                        viewableImpression = (vastParser.getParseHelperValue(
                            ViewableImpressionParseHelper::class.java, routeForCurrent
                        ) as ViewableImpressionParseHelper).getEncapsulatedValue()
                    }

                    TAG_VERIFICATION -> {
                        // As with extensions, a Verification is kept only after an AdVerifications
                        // start has created the list.
                        val routeForAdVerification = VastParser.route(
                            routeForCurrent,
                            TAG_AD_VERIFICATIONS
                        )

                        (vastParser.getParseHelperValue(
                            VerificationParseHelper::class.java, routeForAdVerification
                        ) as VerificationParseHelper).getEncapsulatedValue()?.also {
                            verifications?.add(it)
                        }
                    }

                    TAG_PRICING -> {
                        pricing = (vastParser.getParseHelperValue(
                            PricingParseHelper::class.java, routeForCurrent
                        ) as PricingParseHelper).getEncapsulatedValue()
                    }

                    TAG_SURVEY -> {
                        survey = (vastParser.getParseHelperValue(
                            SurveyParseHelper::class.java, routeForCurrent
                        ) as SurveyParseHelper).getEncapsulatedValue()
                    }

                    TAG_CREATIVES -> {
                        creativesDepth++
                    }

                    TAG_CREATIVE -> {
                        // Example: InLine, then Creatives, then Creative arrives with depth 1 and
                        // is parsed under a route that adds Creatives.
                        if (creativesDepth == 1) {
                            val creativeHelper = vastParser.getParseHelperValue(
                                CreativeParseHelper::class.java,
                                VastParser.route(routeForCurrent, TAG_CREATIVES)
                            ) as CreativeParseHelper
                            // The creative and its helper are added together only when a value was
                            // produced, keeping the two lists index-aligned.
                            creativeHelper.getEncapsulatedValue()?.also { value ->
                                creatives.add(value)
                                creativeHelpers.add(creativeHelper)
                            }
                        }
                    }
                }
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_CREATIVES -> {
                        creativesDepth--
                    }

                    TAG_IN_LINE -> {
                        // Built from the live impressions and creatives lists and the current
                        // fields, whether or not the checks below pass.
                        inLineValue = InLineValue(
                            errorTrackingList = errors,
                            extensions = extensions,
                            description = description,
                            categories = categories,
                            advertiser = advertiser,
                            pricing = pricing,
                            expires = expires,
                            survey = survey,
                            viewableImpression = viewableImpression,
                            adVerifications = verifications,
                            adSystem = adSystem,
                            impressions = impressions,
                            creatives = creatives,
                            adTitle = adTitle,
                            adServingId = adServingId
                        )

                        // Handle missing required InLine values
                        if (impressions.isEmpty() || creatives.isEmpty() || creativeHelpers.none { (it as CreativeParseHelper).isEssentialValid() }) {
                            // Reached when there is no impression, no creative, or no creative
                            // whose helper reports isEssentialValid. For example, two creatives
                            // that both fail isEssentialValid invalidate the InLine.
                            isValid = false
                        }

                        // skipEssentialFields overrides the check above, so with it set the value
                        // is returned even without impressions or creatives.
                        if (vastParser.skipEssentialFields) {
                            isValid = true
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = if (isValid) {
        inLineValue
    } else {
        null
    }
}
