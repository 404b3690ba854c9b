/*
 * Builds an InteractiveCreativeFile from one InteractiveCreativeFile element. The start event
 * reads the attributes and the body text becomes the file URL. The closing tag combines them into
 * the value returned by getEncapsulatedValue, which is null until then.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import model.InteractiveCreativeFile
import vast.VastEvent
import vast.VastParser

/**
 * Parse helper used to build [InteractiveCreativeFile]
 * For tag [TAG_INTERACTIVE_CREATIVE_FILE]
 */
internal class InteractiveCreativeFileParseHelper : VastParserInterface {

    private var interactiveCreativeFileValue: InteractiveCreativeFile? = null
    /**
     * Stays null when no text event arrives, so the built value can carry a null URL, unlike
     * sibling helpers that default to an empty string.
     */
    private var text: String? = null
    private var type: String? = null
    private var apiFramework: String? = null
    private var variableDuration: Boolean? = null

    companion object {
        const val TAG_INTERACTIVE_CREATIVE_FILE = "InteractiveCreativeFile"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE = "type"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION = "variableDuration"
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = vastParser.parser()

        when (vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                // type and apiFramework become null when their attributes are absent.
                type = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE)
                apiFramework = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK)
                // variableDuration is assigned only when the attribute exists, through
                // toBooleanPermissive; when absent it stays null rather than false.
                parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION)?.also {
                    variableDuration = it.toBooleanPermissive()
                }
            }

            VastEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites the previous one.
                text = parser.text
            }

            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_INTERACTIVE_CREATIVE_FILE -> {
                        interactiveCreativeFileValue = InteractiveCreativeFile(
                            interactiveCreativeFileUrl = text,
                            type = type,
                            apiFramework = apiFramework,
                            variableDuration = variableDuration
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun getEncapsulatedValue() = interactiveCreativeFileValue
}
