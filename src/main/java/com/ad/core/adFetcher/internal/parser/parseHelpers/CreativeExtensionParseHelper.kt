/*
 * Captures one CreativeExtension element both as separate values and as its raw XML. At the start
 * tag it records the column and splits the attributes into the type and a map of the rest. At the
 * end tag it extracts the text between the two recorded columns from the parser's content. It then
 * finds the first complete CreativeExtension element in that text with the pattern and cuts out
 * the text between its tags.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import kotlin.math.max
import m7.CreativeExtension
import z8.VastEvent
import z8.VastParser

class CreativeExtensionParseHelper : VastParserInterface<CreativeExtension> {

	companion object {
		const val TAG_CREATIVE_EXTENSION = "CreativeExtension"
		const val ATTRIBUTE_CREATIVE_EXTENSION_TYPE = "type"
		/**
		 * Matches from an opening CreativeExtension tag, with optional attributes, to the first
		 * closing tag. "." also crosses line breaks, so content spanning lines matches too.
		 */
		private val creativeExtensionPattern = Regex(
			"<\\s*$TAG_CREATIVE_EXTENSION(\\s[^>]*)?>" +
			"((?!</\\s*$TAG_CREATIVE_EXTENSION\\s*>).)*" +
			"</\\s*$TAG_CREATIVE_EXTENSION\\s*>",
			RegexOption.DOT_MATCHES_ALL
		)
	}

	private var creativeExtension: CreativeExtension? = null
	private var columnNumber: Int? = null
	private var extensionType: String? = null
	/**
	 * Holds every attribute except type, keyed by name, and this same map instance goes into the
	 * result.
	 */
	private val extraAttributes = mutableMapOf<String, String>()

	override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
		val parser = ParserEventHelper.getParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
		when (vastParserEvent) {
			VastEvent.START_TAG_EVENT -> {
				if (parser.name == TAG_CREATIVE_EXTENSION) {
					// Start position that is later paired with the end tag's column to cut the raw
					// section out of vastParser.content.
					columnNumber = parser.columnNumber
					for (i in 0 until parser.attributeCount) {
						if (parser.getAttributeName(i) == ATTRIBUTE_CREATIVE_EXTENSION_TYPE) {
							extensionType = parser.getAttributeValue(i)
						} else {
							extraAttributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
						}
					}
				}
			}
			VastEvent.END_TAG_EVENT -> {
				if (parser.name == TAG_CREATIVE_EXTENSION) {
					val rawXml = VastParserInterface.extractSection(vastParser.content, columnNumber, parser.columnNumber)
					// Inner content between the opening and closing CreativeExtension tags
					val content = creativeExtensionPattern
						.find(rawXml.orEmpty())
						?.let { matchResult ->
							val value = matchResult.value
							// Takes the text from just after the first '>', which ends the opening
							// tag, up to the last '<', which opens the closing tag. For example,
							// <CreativeExtension type="x">abc</CreativeExtension> gives "abc".
							// When nothing matches, the content becomes an empty string.
							value.substring(
								value.indexOf('>') + 1,
								max(value.lastIndexOf('<'), 0)
							)
						}.orEmpty()
					creativeExtension = CreativeExtension(
							content = content,
							type = extensionType,
							attributes = extraAttributes,
							fullXml = rawXml
					)
				}
			}
			else -> {}
		}
	}

	override val encapsulatedValue: CreativeExtension?
		get() = creativeExtension
}
