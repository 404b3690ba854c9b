/*
 * Builds an ExecutableResource from its element. The apiFramework and type come from the start
 * tag's attributes and the element's text becomes the uri, all assembled when the closing tag
 * arrives.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.ExecutableResource
import z8.VastEvent
import z8.VastParser

class ExecutableResourceParseHelper : VastParserInterface<ExecutableResource> {

	companion object {
		const val TAG_EXECUTABLE_RESOURCE = "ExecutableResource"
		const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
		const val ATTRIBUTE_TYPE = "type"
	}

	private var executableResource: ExecutableResource? = null
	private var apiFramework: String? = null
	private var resourceType: String? = null
	private var resourceText: String? = null

	override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
		val parser = ParserEventHelper.getParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)

		when (vastParserEvent) {
			VastEvent.START_TAG_EVENT -> {
				apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
				resourceType = parser.getAttributeValue(null, ATTRIBUTE_TYPE)
			}
			VastEvent.TEXT_TAG_EVENT -> {
				// Each text event overwrites the last, so only the final chunk of text survives.
				resourceText = parser.text
			}
			VastEvent.END_TAG_EVENT -> {
				if (parser.name == TAG_EXECUTABLE_RESOURCE) {
					// The element text is stored as the uri, and missing text gives an empty
					// string.
					executableResource = ExecutableResource(apiFramework = apiFramework,
						type = resourceType,
						uri = resourceText.orEmpty())
				}
			}
			else -> {}
		}
	}

	/**
	 * Null until a closing ExecutableResource tag has been handled.
	 */
	override val encapsulatedValue: ExecutableResource?
		get() = executableResource
}
