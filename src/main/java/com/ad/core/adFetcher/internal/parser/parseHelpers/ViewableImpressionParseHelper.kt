/*
 * Gathers a VAST ViewableImpression element into a ViewableImpression. The start tag gives the id,
 * and each Viewable, NotViewable or ViewUndetermined child appends its text to the matching list.
 * The closing tag copies the three lists, together with the id, into the result that
 * getEncapsulatedValue returns.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.ViewableImpression
import parserhelpers.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

internal class ViewableImpressionParseHelper: VastParserInterface {
    companion object {
        const val TAG_VIEWABLE_IMPRESSION = "ViewableImpression"
        const val ATTRIBUTE_VIEWABLE_IMPRESSION_ID = "id"
        const val TAG_VIEWABLE = "Viewable"
        const val TAG_VIEW_UNDETERMINED = "ViewUndetermined"
        const val TAG_NOT_VIEWABLE = "NotViewable"
    }
    private var viewableImpression: ViewableImpression? = null
    private var id: String? = null
    /**
     * The three lists are created up front, so the result always carries lists: empty when no
     * matching child appeared, never null.
     */
    private val viewable: ArrayList<String> = arrayListOf()
    private val notViewable: ArrayList<String> = arrayListOf()
    private val viewUndetermined: ArrayList<String> = arrayListOf()
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val xmlParser = ParserEventHelper.parserFor(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when(vastParserEvent) {
            VastEvent.START_TAG_EVENT -> {
                id = xmlParser.getAttributeValue(null, ATTRIBUTE_VIEWABLE_IMPRESSION_ID)
            }

            VastEvent.NEXT_TAG_EVENT -> {
                // readText runs for every child before the name is checked. A matched child with
                // null text is stored as an empty string, and the text of an unmatched child is
                // dropped.
                val value = vastParser.readText() ?: ""
                when (xmlParser.name) {
                    TAG_VIEWABLE -> viewable.add(value)

                    TAG_VIEW_UNDETERMINED -> viewUndetermined.add(value)

                    TAG_NOT_VIEWABLE -> notViewable.add(value)
                }
            }

            VastEvent.END_TAG_EVENT -> {
                if (xmlParser.name == TAG_VIEWABLE_IMPRESSION) {
                    viewableImpression = ViewableImpression(
                        viewable.toList(),
                        notViewable.toList(),
                        viewUndetermined.toList(),
                        id
                    )
                }
            }
            else -> {}
        }
    }
    override fun getEncapsulatedValue(): ViewableImpression? {
        return viewableImpression
    }
}
