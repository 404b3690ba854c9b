/*
 * Builds a TrackingVerification from a Tracking element, reading its event attribute on the start
 * tag and its text on the text event. The two are combined at the closing Tracking tag.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import a9.ParserTextHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.TrackingVerification
import z8.VastEvent
import z8.VastParser

class TrackingVerificationParseHelper : VastParserInterface {

  override var encapsulatedValue: TrackingVerification? = null
    private set

  var event: String? = null
  /**
   * Unlike the text field in TrackingParseHelper, this starts null, so a Tracking element without
   * text gives a TrackingVerification with null text.
   */
  var text: String? = null
  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT ->
        this.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
      VastEvent.TEXT_TAG_EVENT ->
        text = ParserTextHelper.readText(parser, "parser.text")
      VastEvent.END_TAG_EVENT -> {
        if (parser.name == TAG_TRACKING_EVENT) {
          // Here event comes before text, unlike TrackingEvent(text, event, offset) in
          // TrackingParseHelper.
          encapsulatedValue = TrackingVerification(event, text)
        }
      }
      else -> {}
    }
  }

  companion object {

    // region Constants
    const val TAG_TRACKING_EVENT = "Tracking"
    const val ATTRIBUTE_EVENT = "event"
    // endregion
  }
}
