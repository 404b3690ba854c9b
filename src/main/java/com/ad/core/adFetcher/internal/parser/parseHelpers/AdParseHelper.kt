/*
 * Turns one Ad element into an Ad value. Its attributes are gathered on the start tag, each InLine
 * or Wrapper child is handed to its own helper, and the result is assembled at the closing Ad tag.
 * Child helpers are looked up through the VastParser under an id derived from the current route,
 * and their values are read as soon as the lookup returns. An Ad with neither child is built but
 * withheld by getEncapsulatedValue.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import java.io.IOException
import m7.Ad
import m7.InLineValue
import m7.WrapperAd
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import z8.VastEvent
import z8.VastParser
import z8.VastParserException

class AdParseHelper : VastParserInterface {
    private var ad: Ad? = null
    private var id: String? = null
    private var adType: String? = null
    private var sequence: Int? = null
    private var conditionalAd: Boolean? = null
    private var wrapper: WrapperAd? = null
    private var inLine: InLineValue? = null
    /**
     * This flag starts true and is only ever cleared, at the Ad end tag, when no InLine or Wrapper
     * value was captured.
     */
    private var valid: Boolean = true

    @Throws(
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class,
        VastParserException.HelperCreationException::class,
        VastParserException.HelperLookupException::class
    )
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser: XmlPullParser = vastParser.parser
        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                id = parser.getAttributeValue(null, ATTRIBUTE_AD_ID)
                adType = parser.getAttributeValue(null, ATTRIBUTE_AD_AD_TYPE)

                val sequenceValue = parser.getAttributeValue(null, ATTRIBUTE_AD_SEQUENCE)
                // An absent attribute gives null. Text that isn't a plain integer, such as "1.5",
                // makes toInt throw NumberFormatException.
                sequence = sequenceValue?.toInt()

                val conditionalAdValue = parser.getAttributeValue(null, ATTRIBUTE_AD_CONDITIONAL_AD)
                conditionalAd = conditionalAdValue?.toBooleanPermissive()
            }
            VastEvent.NEXT_TAG_EVENT -> {
                val name: String = parser.name
                val helperId: String = VastParser.childId(route, TAG_AD)
                // Child elements with any other name fall through this inner when and are ignored
                // here.
                when (name) {
                    "InLine" -> {
                        val inlineHelper: InLineParseHelper =
                            vastParser.getHelper(InLineParseHelper::class.java, helperId)
                        // If more than one InLine appears, each later value replaces the earlier
                        // one. The same holds for Wrapper, and one Ad can end up holding both.
                        inLine = inlineHelper.getEncapsulatedValue()
                    }
                    "Wrapper" -> {
                        val wrapperParseHelper: WrapperParseHelper =
                            vastParser.getHelper(WrapperParseHelper::class.java, helperId)
                        wrapper = wrapperParseHelper.getEncapsulatedValue()
                    }

                }
            }
            VastEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_AD) {
                    ad = Ad(
                        id = id,
                        sequence = sequence,
                        conditionalAd = conditionalAd,
                        adType = adType,
                        inLine = inLine,
                        wrapper = wrapper
                    )

                    // The Ad is still stored with all its fields, but clearing the flag makes
                    // getEncapsulatedValue return null for it.
                    if (inLine == null && wrapper == null) {
                        valid = false
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns null before the Ad end tag has been seen. It also returns null after that tag when
     * the Ad had no InLine or Wrapper.
     */
    override fun getEncapsulatedValue(): Ad? = if (valid) ad else null

    companion object {
        const val TAG_AD = "Ad"
        const val ATTRIBUTE_AD_ID = "id"
        const val ATTRIBUTE_AD_AD_TYPE = "adType"
        const val ATTRIBUTE_AD_SEQUENCE = "sequence"
        const val ATTRIBUTE_AD_CONDITIONAL_AD = "conditionalAd"
    }
}
