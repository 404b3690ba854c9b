/*
 * Builds a StaticResource from one StaticResource element, taking creativeType from the start
 * tag's attribute and the body from the text event. Both are published in encapsulatedValue once
 * the matching end tag arrives. Either part may be null; NonLinearParseHelper later decides
 * whether such a resource counts toward an inline NonLinear.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import a9.ParserTextHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.StaticResource
import z8.VastEvent
import z8.VastParser

class StaticResourceParseHelper : VastParserInterface {

  override var encapsulatedValue: StaticResource? = null
    private set

  var text: String? = null
  var creativeType: String? = null
  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        creativeType = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_TYPE)
      }
      VastEvent.TEXT_TAG_EVENT -> {
        text = ParserTextHelper.readText(parser, "parser.text")
      }
      VastEvent.END_TAG_EVENT -> {
        if (parser.name == TAG_STATIC_RESOURCE)
          // Only the StaticResource end tag builds the value; end events for other tags leave it
          // untouched.
          encapsulatedValue = StaticResource(text, creativeType)
      }
      else -> {}
    }
  }

  companion object {

    // region Constant
    const val TAG_STATIC_RESOURCE = "StaticResource"
    const val ATTRIBUTE_CREATIVE_TYPE = "creativeType"
    // endregion
  }
}
