/*
 * Assembles a CompanionAds value from one CompanionAds element. The required attribute is read at
 * the start tag, and each Companion child is handed to a CompanionVastParseHelper looked up
 * through the VastParser. The collected companions are combined at the CompanionAds end tag, and
 * the route passed in decides whether an empty result is kept or dropped.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import java.io.IOException
import m7.CompanionAds
import m7.CompanionData
import org.xmlpull.v1.XmlPullParserException
import z8.VastEvent
import z8.VastParser
import z8.VastParserException

class CompanionAdsParseHelper : VastParserInterface {
    private var companionAds: CompanionAds? = null

    private var required: String? = null
    /**
     * Created lazily on the first non-null companion, so it stays null when no Companion child
     * produced a value.
     */
    private var companions: ArrayList<CompanionData>? = null

    @Throws(
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class,
        VastParserException.HelperCreationException::class,
        VastParserException.HelperLookupException::class
    )
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                required = parser.getAttributeValue(null, ATTRIBUTE_REQUIRED)
            }
            VastEvent.NEXT_TAG_EVENT -> {
                val id: String = VastParser.childId(route, TAG_COMPANION_ADS)
                val name: String = parser.name
                // Child elements with any other name are ignored.
                if (name == "Companion") {
                    val helper: CompanionVastParseHelper =
                        vastParser.getHelper(CompanionVastParseHelper::class.java, id)

                    val encapsulatedValue: CompanionData? = helper.encapsulatedValue
                    // Companions whose helper yielded null are skipped rather than added.
                    if (encapsulatedValue != null) {
                        if (companions == null) {
                            companions = ArrayList()
                        }
                        companions?.add(encapsulatedValue)
                    }
                }
            }
            VastEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_COMPANION_ADS) {
                    // For inline ads, an empty CompanionAds element is dropped
                    val isInLine: Boolean = route.contains("InLine")
                    // The check is a substring match on the route. For example, with a route
                    // containing "InLine" and no usable Companion, the value is built and then
                    // cleared to null. Under a route without "InLine" it stays
                    // CompanionAds(required, null).
                    companionAds = CompanionAds(required, companions)
                    if(isInLine && companions.isNullOrEmpty()) {
                        companionAds = null
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Null before the end tag is seen, and also after it for an empty inline CompanionAds.
     */
    override fun getEncapsulatedValue(): CompanionAds? = companionAds

    companion object {
        const val TAG_COMPANION_ADS = "CompanionAds"

        const val ATTRIBUTE_REQUIRED = "required"
    }
}
