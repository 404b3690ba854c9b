/*
 * Builds the VastContainer for a whole VAST or DAAST document. The root's version attribute is
 * read on the start tag, each Ad child is delegated to AdParseHelper, and each Error child's text
 * is read. All of these are collected until the root end tag builds the container, and the valid
 * flag then decides whether encapsulatedValue exposes that container or null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import a9.ParserEventHelper
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import m7.Ad
import m7.VastContainer
import z8.VastEvent
import z8.VastParser

class VastContainerParseHelper : VastParserInterface {
  /**
   * Holds the built container even when valid is false; only encapsulatedValue hides it.
   */
  var vastContainer: VastContainer? = null

  // Only exposed while the document is valid
  override val encapsulatedValue: VastContainer?
    get() = if (valid) vastContainer else null

  var ads: ArrayList<Ad>? = null
  var version: String? = null
  var errors: ArrayList<String>? = null
  /**
   * Starts true and is cleared at the root end tag when a non-lenient document has neither ads nor
   * errors.
   */
  var valid = true
  override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
    val parser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
    when (vastParserEvent) {
      VastEvent.START_TAG_EVENT -> {
        version = parser.getAttributeValue(null, ATTRIBUTE_VAST_VERSION)
      }
      VastEvent.NEXT_TAG_EVENT -> {
        val name = parser.name
        // Ad helpers get the route extended with TAG_VAST, whether the root is VAST or DAAST.
        val nextRoute = VastParser.appendRoute(route, TAG_VAST)
        // An Ad whose helper produced no value is skipped; the ads and errors lists stay null
        // until their first item.
        when (name) {
          "Ad" -> {
            (vastParser.getHelper<AdParseHelper>(
              AdParseHelper::class.java,
              nextRoute
            )).encapsulatedValue?.also {
              (ads ?: arrayListOf()).apply { add(it) }.let { adList ->
                ads = adList
              }
            }
          }
          TAG_ERROR -> {
            vastParser.readText()?.also {
              (errors ?: arrayListOf()).apply { add(it) }.let { errorList ->
                errors = errorList
              }
            }
          }
        }
      }
      VastEvent.END_TAG_EVENT -> {
        // Both root names finish the document in the same way.
        if (parser.name == TAG_VAST || parser.name == TAG_DAAST) {
          vastContainer = VastContainer(ads?.toList(), version, errors?.toList())
          // Without lenient parsing, a document with neither ads nor errors is invalid; for
          // example, <VAST version="4.0"></VAST> gives a null encapsulatedValue, while lenient
          // mode exposes a container with version "4.0" and null lists.
          if ((ads.isNullOrEmpty() && errors.isNullOrEmpty()) && !vastParser.lenient) {
            valid = false
          }
        }
      }
      else -> {}
    }
  }

  companion object {

    // region Constants
    const val TAG_VAST = "VAST"
    const val TAG_DAAST = "DAAST"
    const val TAG_ERROR = "Error"
    const val ATTRIBUTE_VAST_VERSION = "version"
    // endregion
  }
}
