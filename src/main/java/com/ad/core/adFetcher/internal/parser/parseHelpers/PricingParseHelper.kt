/*
 * Builds a Pricing value from one Pricing element. The start tag supplies the model and currency
 * attributes, the text supplies the price, and the Pricing end tag combines them into
 * encapsulatedValue; any part is left null if it is absent or cannot be parsed.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import java.math.BigDecimal
import m7.Pricing
import z8.VastEvent
import z8.VastParser

class PricingParseHelper : VastParserInterface {

  override var encapsulatedValue: Pricing? = null
    private set

  var price: BigDecimal? = null
  var model: String? = null
  var currency: String? = null

  override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        model = parser.getAttributeValue(null, ATTRIBUTE_PRICING_MODEL)
        currency = parser.getAttributeValue(null, ATTRIBUTE_PRICING_CURRENCY)
      }
      VastEvent.TEXT_TAG_EVENT -> {
        // Whitespace is trimmed before parsing, so " 12.50 " gives 12.50 while "USD 12" gives
        // null; a later text event overwrites the price.
        price = parser.text.trim().toBigDecimalOrNull()
      }
      VastEvent.END_TAG_EVENT -> {
        // The Pricing value is built even when all three fields are null.
        if (parser.name == TAG_PRICING) encapsulatedValue = Pricing(price, model, currency)
      }
      else -> {}
    }
  }

  companion object {

    // region Constants
    const val TAG_PRICING = "Pricing"
    const val ATTRIBUTE_PRICING_MODEL = "model"
    const val ATTRIBUTE_PRICING_CURRENCY = "currency"
    // endregion
  }
}
