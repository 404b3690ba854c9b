/*
 * Builds a SurveyValue from one Survey element: the type attribute comes from the start tag and
 * the body from the text event. The Survey end tag combines them into encapsulatedValue.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import a9.ParserTextHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.SurveyValue
import z8.VastEvent
import z8.VastParser

class SurveyParseHelper : VastParserInterface {

  override var encapsulatedValue: SurveyValue? = null
    private set

  /**
   * Starts empty, so a Survey element with no text still yields a SurveyValue whose text is "".
   */
  var text: String = ""
  var type: String? = null

  override fun onVastParserEvent(
    vastParser: VastParser,
    vastParserEvent: VastEvent,
    route: String
  ) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        type = parser.getAttributeValue(null, ATTRIBUTE_SURVEY_TYPE)
      }
      VastEvent.TEXT_TAG_EVENT -> {
        text = ParserTextHelper.readText(parser, "parser.text")
      }
      VastEvent.END_TAG_EVENT -> {
        // Other end tag names are ignored; the value is set only when Survey itself closes.
        if (parser.name == TAG_SURVEY)
          encapsulatedValue = SurveyValue(text, type)
      }
      else -> {}
    }
  }

  companion object {

    // region Constant
    const val TAG_SURVEY = "Survey"
    const val ATTRIBUTE_SURVEY_TYPE = "type"
    // endregion
  }
}
