/*
 * Builds a UniversalAdId from one UniversalAdId element, combining the idRegistry attribute from
 * the start tag with the element's text once the UniversalAdId end tag arrives.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import a9.ParserTextHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.UniversalAdId
import z8.VastEvent
import z8.VastParser

class UniversalAdIdParseHelper : VastParserInterface {

  override var encapsulatedValue: UniversalAdId? = null
    private set

  /**
   * Both fields default to "unknown", so a missing text event or attribute is reported as
   * "unknown" rather than null.
   */
  var text: String = "unknown"
  var idRegistry: String = "unknown"
  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        // The elvis keeps the default when the attribute is absent; for example,
        // <UniversalAdId>abc</UniversalAdId> yields text "abc" and idRegistry "unknown".
        idRegistry = parser.getAttributeValue(null, ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY) ?: "unknown"
      }
      VastEvent.TEXT_TAG_EVENT -> {
        text = ParserTextHelper.readText(parser, "parser.text")
      }
      VastEvent.END_TAG_EVENT -> {
        if (parser.name == TAG_UNIVERSAL_AD_ID) {
          encapsulatedValue = UniversalAdId(text, idRegistry)
        }
      }
      else -> {}
    }
  }

  companion object {
    // region Constants
    const val TAG_UNIVERSAL_AD_ID = "UniversalAdId"
    const val ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY = "idRegistry"
    // endregion
  }
}
