/*
 * Assembles one Creative from a Creative element. The start tag supplies its attributes. Linear,
 * NonLinearAds and CompanionAds children go to their own helpers, while UniversalAdId and
 * CreativeExtensions are read only when the route contains InLine. The Creative is built at the
 * closing Creative tag. An inline creative with none of the three ad elements then makes
 * encapsulatedValue null, and essentialValid records whether a Linear or NonLinearAds was found.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.Creative
import m7.CreativeExtension
import m7.Linear
import m7.NonLinearAds
import m7.CompanionAds
import m7.UniversalAdId
import z8.VastEvent
import z8.VastParser

class CreativeParseHelper : VastParserInterface<Creative> {

	internal companion object {
		const val TAG_CREATIVE = "Creative"
		const val ATTRIBUTE_CREATIVE_ID = "id"
		const val ATTRIBUTE_CREATIVE_AD_ID = "adId"
		const val ATTRIBUTE_CREATIVE_SEQUENCE = "sequence"
		const val ATTRIBUTE_CREATIVE_API_FRAMEWORK = "apiFramework"
		const val TAG_CREATIVE_EXTENSIONS = "CreativeExtensions"
	}

	private var creative: Creative? = null
	/**
	 * Counts open CreativeExtensions elements on inline routes; a CreativeExtension is parsed only
	 * at depth 1.
	 */
	private var extensionDepth = 0
	private var hasAdContent = true
	/**
	 * Set only for inline creatives and otherwise left true. For example, an inline creative with
	 * only CompanionAds is still returned, yet this becomes false.
	 */
	internal var essentialValid = true

	private var adId: String? = null
	private var adIdAttribute: String? = null
	private var apiFramework: String? = null
	private var sequence: Int? = null
	private var universalAdId: UniversalAdId? = null
	private var creativeExtensions: MutableList<CreativeExtension>? = null
	private var linear: Linear? = null
	private var nonLinearAds: NonLinearAds? = null
	private var companionAds: CompanionAds? = null

	override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
		val parser = ParserEventHelper.getParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)

		when (vastParserEvent) {
			VastEvent.START_TAG_EVENT -> {
				adId = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_ID)
				adIdAttribute = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_AD_ID)
				apiFramework = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_API_FRAMEWORK)
				// A missing sequence stays null, while a present but non-numeric one such as "abc"
				// becomes 0.
				parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_SEQUENCE)?.let {
					sequence = it.toIntOrNull() ?: 0
				}
			}
			VastEvent.NEXT_TAG_EVENT -> {
				// Child helpers get this route with Creative appended.
				val currentRoute = VastParser.resolve(route, TAG_CREATIVE)
				val isInlineCreative = route.contains("InLine")
				when (parser.name) {
					TAG_CREATIVE_EXTENSIONS -> {
						if (isInlineCreative) {
							extensionDepth++
							if (creativeExtensions == null) {
								creativeExtensions = arrayListOf()
							}
						}
					}
					CreativeExtensionParseHelper.TAG_CREATIVE_EXTENSION -> {
						if (isInlineCreative && extensionDepth == 1) {
							// A null extension is not added; the list already exists because it
							// was created when CreativeExtensions opened.
							vastParser.parseHelper(CreativeExtensionParseHelper::class.java,
								VastParser.resolve(
									currentRoute,
									Companion.TAG_CREATIVE_EXTENSIONS
								)
							).encapsulatedValue
								?.let { creativeExtensions?.add(it) }
						}
					}
					"UniversalAdId" -> {
						if (isInlineCreative) {
							universalAdId = vastParser.parseHelper(UniversalAdIdParseHelper::class.java,
								currentRoute).encapsulatedValue
						}
					}
					"Linear" -> {
						linear = vastParser.parseHelper(LinearParseHelper::class.java, currentRoute)
							.encapsulatedValue
					}
					"NonLinearAds" -> {
						nonLinearAds = vastParser.parseHelper(NonLinearAdsParseHelper::class.java,
							currentRoute)
							.encapsulatedValue
					}
					"CompanionAds" -> {
						companionAds = vastParser.parseHelper(CompanionAdsParseHelper::class.java,
							currentRoute)
							.encapsulatedValue
					}
				}
			}
			VastEvent.END_TAG_EVENT -> {
				val isInlineCreative = route.contains("InLine")
				when (parser.name) {
					TAG_CREATIVE_EXTENSIONS -> {
						if (isInlineCreative) {
							extensionDepth--
						}
					}
					TAG_CREATIVE -> {
						// Built from whatever the child events collected; children that never
						// appeared stay null.
						creative = Creative(
							id = adId,
							adId = adIdAttribute,
							sequence = sequence,
							apiFramework = apiFramework,
							universalAdId = universalAdId,
							creativeExtensions = creativeExtensions,
							linear = linear,
							nonLinearAds = nonLinearAds,
							companionAds = companionAds,
						)
						// An inline creative without any ad element is dropped
						if (isInlineCreative) {
							if (linear == null && nonLinearAds == null && companionAds == null) {
								hasAdContent = false
							}
							// Checked separately from hasAdContent, which also accepts
							// CompanionAds alone.
							essentialValid = linear != null || nonLinearAds != null
						}
					}
				}
			}
			else -> {}
		}
	}

	override val encapsulatedValue: Creative?
		get() = if (hasAdContent) {
			creative
		} else {
			null
		}
}
