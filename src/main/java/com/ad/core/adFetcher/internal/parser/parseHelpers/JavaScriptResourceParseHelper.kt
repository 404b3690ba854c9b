/*
 * Builds a JavaScriptResourceValue from one JavaScriptResource element. apiFramework and
 * browserOptional come from the start tag's attributes, and the text becomes the resource URL. The
 * closing tag assembles them, and until then getEncapsulatedValue returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.JavaScriptResourceValue
import vast.VastEvent
import vast.VastParser

/**
 * Parse helper used to build [JavaScriptResourceValue]
 * For tag [TAG_JAVASCRIPT_RESOURCE]
 */
internal class JavaScriptResourceParseHelper : VastParserInterface {
    private var javaScriptResourceValue: JavaScriptResourceValue? = null

    private var apiFramework: String? = null
    /**
     * Tri-state: null when the attribute is missing or holds anything other than the exact strings
     * true or false.
     */
    private var browserOptional: Boolean? = null
    /**
     * Defaults to empty, so a resource with no text event still builds a value with an empty URL.
     */
    private var text: String = ""

    companion object {
        const val TAG_JAVASCRIPT_RESOURCE = "JavaScriptResource"
        const val ATTRIBUTE_BROWSER_OPTIONAL = "browserOptional"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                // Matching is exact and case-sensitive, e.g. "TRUE" or "1" leaves browserOptional
                // null. This differs from the toBooleanPermissive parsing used for
                // variableDuration in InteractiveCreativeFileParseHelper.
                when (parser.getAttributeValue(null, ATTRIBUTE_BROWSER_OPTIONAL)) {
                    "true" -> {
                        browserOptional = true
                    }
                    "false" -> {
                        browserOptional = false
                    }
                }
            }

            VastEvent.TEXT_TAG_EVENT -> {
                text = parser.text
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_JAVASCRIPT_RESOURCE -> {
                        javaScriptResourceValue = JavaScriptResourceValue(
                            apiFramework = apiFramework,
                            javaScriptResourceUrl = text,
                            browserOptional = browserOptional
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = javaScriptResourceValue
}
