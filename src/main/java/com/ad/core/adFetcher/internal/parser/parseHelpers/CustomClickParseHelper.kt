/*
 * Builds a CustomClick from a CustomClick element, taking the id from the start tag and the text
 * from the text events, and creates the object at the closing tag.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.CustomClick
import z8.VastEvent
import z8.VastParser

class CustomClickParseHelper : VastParserInterface<CustomClick> {

	companion object {
		const val TAG_CUSTOM_CLICK = "CustomClick"
		const val ATTRIBUTE_ID = "id"
	}

	private var customClick: CustomClick? = null
	private var clickId: String? = null
	private var clickText: String? = null

	override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
		val parser = ParserEventHelper.getParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)

		when (vastParserEvent) {
			VastEvent.START_TAG_EVENT -> {
				clickId = parser.getAttributeValue(null, ATTRIBUTE_ID)
			}
			VastEvent.TEXT_TAG_EVENT -> {
				// Each text event replaces the previous one, so only the last chunk of text is
				// kept.
				clickText = parser.text
			}
			VastEvent.END_TAG_EVENT -> {
				if (parser.name == TAG_CUSTOM_CLICK) {
					// Missing text becomes an empty string; until this closing tag is seen,
					// encapsulatedValue is null.
					customClick = CustomClick(text = clickText.orEmpty(),
						id = clickId)
				}
			}
			else -> {}
		}
	}

	override val encapsulatedValue: CustomClick?
		get() = customClick
}
