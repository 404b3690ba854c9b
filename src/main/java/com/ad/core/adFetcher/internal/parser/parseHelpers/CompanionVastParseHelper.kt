/*
 * Builds one CompanionData from a Companion element as the parser feeds it start, child and end
 * tag events. The start tag's attributes set the ids, sizes and rendering mode. Each child tag
 * either has its text read directly or is handed to a nested helper through
 * vastParser.parseHelper. Every change replaces companionData with a copy that keeps the earlier
 * fields. When the closing Companion tag arrives on an InLine route, a companion with no usable
 * resource is marked invalid, and encapsulatedValue then yields null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.CompanionData
import z8.VastEvent
import z8.VastParser

internal class CompanionVastParseHelper :
	VastParserInterface<CompanionData> {

	companion object {
		const val TAG_COMPANION = "Companion"
		const val TAG_HTML_RESOURCE = "HTMLResource"
		const val TAG_ALT_TEXT = "AltText"
		const val TAG_I_FRAME_RESOURCE = "IFrameResource"
		const val TAG_TRACKING_EVENTS = "TrackingEvents"
		const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"
		const val TAG_COMPANION_CLICK_THROUGH = "CompanionClickThrough"
		const val ATTRIBUTE_ID = "id"
		const val ATTRIBUTE_WIDTH = "width"
		const val ATTRIBUTE_HEIGHT = "height"
		const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
		const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
		const val ATTRIBUTE_ASSET_HEIGHT = "assetHeight"
		const val ATTRIBUTE_ASSET_WIDTH = "assetWidth"
		const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
		const val ATTRIBUTE_AD_SLOT_ID = "adSlotId"
		const val ATTRIBUTE_PX_RATIO = "pxratio"
		const val ATTRIBUTE_RENDERING_MODE = "renderingMode"
	}

	/**
	 * Goes up on each TrackingEvents start and down on its end, so a Tracking tag outside
	 * TrackingEvents (depth 0) or in a nested one (depth 2) is skipped.
	 */
	private var trackingDepth = 0
	private var companionData: CompanionData = CompanionData()
	/**
	 * Starts true and only turns false at the end of an InLine companion; nothing resets it, so
	 * one helper instance serves one Companion element.
	 */
	private var valid: Boolean = true

	override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
		val parser = ParserEventHelper.getParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)

		when (vastParserEvent) {
			// Numeric attributes pass through toIntOrNull, so a missing or non-numeric value such
			// as "300px" becomes null instead of throwing.
			VastEvent.START_TAG_EVENT -> {
				val id = parser.getAttributeValue(null, ATTRIBUTE_ID)
				val width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
				val height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
				val expandedHeight =
					parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
				val expandedWidth =
					parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
				val assetHeight =
					parser.getAttributeValue(null, ATTRIBUTE_ASSET_HEIGHT)?.toIntOrNull()
				val assetWidth = parser.getAttributeValue(null, ATTRIBUTE_ASSET_WIDTH)?.toIntOrNull()
				val apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
				val adSlotId = parser.getAttributeValue(null, ATTRIBUTE_AD_SLOT_ID)
				// Kept as a BigDecimal, so a ratio like "1.5" stays exact; text that does not
				// parse gives null.
				val pxRatio =
					parser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
				val renderingMode =
					parser.getAttributeValue(null, ATTRIBUTE_RENDERING_MODE) ?: "default"

				// The copy is taken from the current data, so fields filled before this tag, such
				// as resources, are kept.
				companionData = companionData.copy(id = id,
					width = width,
					height = height,
					expandedHeight = expandedHeight,
					expandedWidth = expandedWidth,
					assetHeight = assetHeight,
					assetWidth = assetWidth,
					apiFramework = apiFramework,
					adSlotId = adSlotId,
					pxRatio = pxRatio,
					renderingMode = renderingMode)

			}
			VastEvent.NEXT_TAG_EVENT -> {
				// The nested helpers for static resources, click tracking, ad parameters and
				// tracking get a route ending in NonLinear, not Companion.
				val routeNonLinear = VastParser.resolve(route, "NonLinear")
				when (parser.name) {
					TAG_COMPANION_CLICK_THROUGH -> {
						val text = vastParser.readText()
						companionData = companionData.copy(clickThrough = text)
					}
					TAG_TRACKING_EVENTS -> {
						trackingDepth++

						if (companionData.trackingEvents == null) {
							// The list is created on the first TrackingEvents tag, so a companion
							// whose TrackingEvents element is empty reports an empty list rather
							// than null.
							companionData =
								companionData.copy(trackingEvents = arrayListOf())
						}
					}
					TAG_HTML_RESOURCE -> {
						// A null text adds nothing; each non-null HTMLResource is appended, so
						// several of them form a list in document order.
						vastParser.readText()?.let { htmlTag ->
							companionData = companionData.copy(htmlResources =
							companionData.htmlResources.orEmpty() + htmlTag)
						}
					}
					TAG_I_FRAME_RESOURCE -> {
						vastParser.readText()?.let { iFrameTag ->
							companionData =
								companionData.copy(iFrameResources =
								companionData.iFrameResources.orEmpty() + iFrameTag)
						}
					}
					TAG_ALT_TEXT -> {
						val text = vastParser.readText()
						companionData = companionData.copy(altText = text)
					}
					"StaticResource" -> {
						val tag = vastParser.parseHelper(StaticResourceParseHelper::class.java,
							routeNonLinear).encapsulatedValue
						// A null result from the nested helper is dropped rather than added to the
						// list.
						if (tag != null) {
							companionData =
								companionData.copy(staticResources = companionData.staticResources.orEmpty() + tag)
						}
					}
					TAG_COMPANION_CLICK_TRACKING -> {
						val tag = vastParser.parseHelper(ClickTrackingParseHelper::class.java,
							routeNonLinear).encapsulatedValue
						if (tag != null) {
							companionData =
								companionData.copy(companionClickTrackings =
								companionData.companionClickTrackings.orEmpty() + tag)
						}
					}
					"AdParameters" -> {
						val tag = vastParser.parseHelper(AdParametersParseHelper::class.java,
							routeNonLinear).encapsulatedValue
						// This is overwritten rather than appended, so the last AdParameters wins,
						// even when its helper returns null.
						companionData = companionData.copy(adParameters = tag)
					}
					"Tracking" -> {
						// Only tracking entries directly inside the companion's TrackingEvents are collected
						if (trackingDepth == 1) {
							val tag = vastParser.parseHelper(
								TrackingParseHelper::class.java,
								VastParser.resolve(
									routeNonLinear,
									Companion.TAG_TRACKING_EVENTS
								)
							).encapsulatedValue
							if (tag != null) {
								companionData =
									companionData.copy(trackingEvents =
									companionData.trackingEvents.orEmpty() + tag)
							}
						}
					}
				}
			}
			VastEvent.END_TAG_EVENT -> {
				when (parser.name) {
					TAG_TRACKING_EVENTS -> {
						trackingDepth--
					}
					TAG_COMPANION -> {
						// The InLine check is a substring test on the route text.
						val isInline = route.contains("InLine")
						if (isInline) {
							// True when at least one static resource has both a uri and a
							// creativeType, or when any iFrame or HTML resource exists. For
							// example, a lone StaticResource with a uri but no creativeType makes
							// an inline companion invalid.
							val hasAdContent =
								companionData.staticResources?.filter {
									(it.uri != null
											&& it.creativeType != null)
								}?.isNotEmpty() == true ||
										companionData.iFrameResources?.isNotEmpty() == true
										|| companionData.htmlResources?.isNotEmpty() == true

							if (!hasAdContent) {
								valid = false
							}
						}
					}
				}
			}
			else -> {}
		}
	}

	override val encapsulatedValue: CompanionData?
		get() = if (valid) {
			companionData
		} else {
			null
		}
}
