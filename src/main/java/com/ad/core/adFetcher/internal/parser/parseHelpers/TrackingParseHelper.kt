/*
 * Builds a TrackingEvent from one Tracking element. It reads the event and offset attributes on
 * the start tag and the text on the text event, then combines them when the Tracking end tag is
 * seen.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import a9.ParserTextHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.TrackingEvent
import z8.VastEvent
import z8.VastParser

class TrackingParseHelper : VastParserInterface {

  override var encapsulatedValue: TrackingEvent? = null
    private set

  /**
   * Defaults to an empty string, so a Tracking element without text still produces a
   * TrackingEvent; event and offset stay null when their attributes are missing.
   */
  var text: String = ""
  var event: String? = null
  var offset: String? = null
  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        this.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
        this.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)
      }
      VastEvent.TEXT_TAG_EVENT -> {
        text = ParserTextHelper.readText(parser, "parser.text")
      }
      VastEvent.END_TAG_EVENT -> {
        // The tag name check stops end events for other tags from building the value.
        if (parser.name == TAG_TRACKING)
          encapsulatedValue = TrackingEvent(text, event, offset)
      }
      else -> {}
    }
  }

  companion object {

    // region Constant
    const val TAG_TRACKING = "Tracking"
    const val ATTRIBUTE_OFFSET = "offset"
    const val ATTRIBUTE_EVENT = "event"
    // endregion
  }
}
