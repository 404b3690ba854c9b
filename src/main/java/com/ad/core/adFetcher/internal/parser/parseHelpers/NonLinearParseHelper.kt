/*
 * Builds a NonLinear value from one NonLinear element of a VAST document, driven by the events
 * passed to onVastParserEvent. The start event reads the element's attributes, while later child
 * tags either have their text read directly or are handed to a child helper through getHelper, and
 * the results pile up in the public fields. When the NonLinear end tag arrives, the fields are
 * checked (on inline routes only) and copied into encapsulatedValue, which stays null until then
 * or if the check fails. One instance holds the state of a single element, and it relies on the
 * start, child and end events arriving in that order.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import m7.AdParameters
import m7.ClickTracking
import m7.NonLinear
import m7.StaticResource
import z8.VastEvent
import z8.VastParser

class NonLinearParseHelper : VastParserInterface<NonLinear> {

  /**
   * Null until the NonLinear end tag is seen, and left null there when an inline element fails
   * validation.
   */
  override var encapsulatedValue: NonLinear? = null
    private set

  /**
   * Each list field stays null until its first item is added, so an element without that kind of
   * child passes null, not an empty list, to NonLinear.
   */
  var staticResources: MutableList<StaticResource>? = null
  var iFrameResources: MutableList<String>? = null
  var htmlResources: MutableList<String>? = null
  var adParameters: AdParameters? = null
  var nonLinearClickThrough: String? = null
  var nonLinearClickTrackingList: MutableList<ClickTracking>? = null
  var id: String? = null
  /**
   * Dimensions are parsed with toIntOrNull, so a value such as "300px" or a missing attribute
   * leaves the field null.
   */
  var width: Int? = null
  var height: Int? = null
  var expandedWidth: Int? = null
  var expandedHeight: Int? = null
  var scalable: Boolean? = null
  var maintainAspectRatio: Boolean? = null
  var apiFramework: String? = null
  var minSuggestedDuration: Double? = null
  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        // region Attributes
        id = parser.getAttributeValue(null, ATTRIBUTE_ID)
        width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
        height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
        expandedHeight = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
        expandedWidth = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
        scalable = parser.getAttributeValue(null, ATTRIBUTE_SCALABLE)?.toBooleanPermissive()
        maintainAspectRatio =
          parser.getAttributeValue(null, ATTRIBUTE_MAINTAIN_ASPECT_RATIO)?.toBooleanPermissive()
        apiFramework =
          parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
        minSuggestedDuration =
          parser.getAttributeValue(null, ATTRIBUTE_MIN_SUGGESTED_DURATION)?.parseToDurationInDouble()
        // endregion
      }
      VastEvent.NEXT_TAG_EVENT -> {
        // region Parsing inner tags
        val nextRoute = VastParser.appendRoute(route, TAG_NON_LINEAR)
        when (parser.name) {
          "AdParameters" -> {
            // Each AdParameters child replaces the previous value, so with several of them the
            // last one wins.
            adParameters =
              (vastParser.getHelper<AdParametersParseHelper>(
                AdParametersParseHelper::class.java,
                nextRoute
              )).encapsulatedValue
          }
          TAG_I_FRAME_RESOURCE -> {
            // Only non-null text is appended; the list is created on the first item and then
            // assigned back to the field.
            vastParser.readText()?.let {
              (iFrameResources ?: mutableListOf()).apply { add(it) }.let { iFrameResources = it }
            }
          }
          TAG_NON_LINEAR_CLICK_THROUGH -> {
            // Each NonLinearClickThrough child overwrites the previous one, so only the last is
            // kept.
            nonLinearClickThrough = vastParser.readText()
          }
          // A static resource helper that produced no value is skipped; resources with null text
          // or creativeType are still kept here and only matter in the inline check below.
          StaticResourceParseHelper.TAG_STATIC_RESOURCE -> {
            (vastParser.getHelper<StaticResourceParseHelper>(
              StaticResourceParseHelper::class.java,
              nextRoute
            )).encapsulatedValue?.also {
              (staticResources ?: mutableListOf()).apply { add(it) }
                .let { resourceList ->
                  staticResources = resourceList
                }
            }
          }
          // Click trackings follow the same lazily created list, and helpers that produced no
          // value are skipped.
          TAG_NON_LINEAR_CLICK_TRACKING -> {
            (vastParser.getHelper<ClickTrackingParseHelper>(
              ClickTrackingParseHelper::class.java,
              nextRoute
            )).encapsulatedValue?.also {
              (nonLinearClickTrackingList ?: mutableListOf()).apply { add(it) }
                .let { resourceList ->
                  nonLinearClickTrackingList = resourceList
                }
            }
          }
          TAG_HTML_RESOURCE -> {
            vastParser.readText()?.also {
              (htmlResources ?: mutableListOf()).apply { add(it) }.let { htmlResourcesList ->
                htmlResources = htmlResourcesList
              }
            }
          }
        }
        // endregion
      }
      VastEvent.END_TAG_EVENT -> {
        // The name check ignores end events for any other tag, so the value is built only when the
        // NonLinear element itself closes.
        if (parser.name == TAG_NON_LINEAR) {
          // region Prapare object
          var isValid = true
          // Validation applies only when the route contains "InLine"; on any other route the
          // element is accepted exactly as parsed.
          if (route.contains("InLine")) {
            // A static resource counts only if it has both text and creativeType; for example, a
            // single StaticResource with text but no creativeType attribute counts as absent.
            val staticResPresent =
              staticResources?.filter { it.text != null && it.creativeType != null }.let {
                (it ?: emptyList())
              }.isNotEmpty()
            val ifresPresent = iFrameResources?.isNotEmpty() ?: false
            val htmlResPresent = htmlResources?.isNotEmpty() ?: false
            // An inline element with no usable static, iframe or HTML resource is rejected.
            if (!staticResPresent && !ifresPresent && !htmlResPresent) {
              isValid = false
            }
            // Both dimensions must parse; for example, width="300" with height="auto" gives a null
            // height and therefore a null result.
            if (width == null || height == null) {
              isValid = false
            }
          }

          // toList copies each list, so the NonLinear value does not change if this helper's lists
          // grow afterwards.
          encapsulatedValue = if (!isValid) {
            null
          } else NonLinear(
            staticResources?.toList(), iFrameResources?.toList(), htmlResources?.toList(),
            adParameters, nonLinearClickThrough, nonLinearClickTrackingList?.toList(),
            id, width, height, expandedWidth, expandedHeight, scalable, maintainAspectRatio,
            apiFramework, minSuggestedDuration
          )
          // endregion
        }
      }
      else -> {}
    }
  }

  /**
   * These are the tag and attribute names matched against the document; TAG_NON_LINEAR is also
   * appended to the route given to child helpers.
   */
  companion object {
    // region Constants
    const val TAG_NON_LINEAR = "NonLinear"
    const val TAG_I_FRAME_RESOURCE = "IFrameResource"
    const val TAG_HTML_RESOURCE = "HTMLResource"
    const val TAG_NON_LINEAR_CLICK_THROUGH = "NonLinearClickThrough"
    const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"

    const val ATTRIBUTE_ID = "id"
    const val ATTRIBUTE_WIDTH = "width"
    const val ATTRIBUTE_HEIGHT = "height"
    const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
    const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
    const val ATTRIBUTE_SCALABLE = "scalable"
    const val ATTRIBUTE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
    const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
    const val ATTRIBUTE_MIN_SUGGESTED_DURATION = "minSuggestedDuration"
    // endregion
  }
}
