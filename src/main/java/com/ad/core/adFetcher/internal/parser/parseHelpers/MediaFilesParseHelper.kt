/*
 * Gathers the children of a MediaFiles element into a MediaFilesData. On each next-tag event it
 * hands MediaFile, Mezzanine, InteractiveCreativeFile and ClosedCaptionFile children to their own
 * helpers through vastParser.getHelper and keeps any non-null results. ClosedCaptionFile entries
 * count only directly inside a ClosedCaptionFiles container, which is tracked with a depth
 * counter. The MediaFiles end tag assembles the result, which LinearParseHelper reads for InLine
 * routes.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import model.ClosedCaptionFile
import model.InteractiveCreativeFile
import model.Mezzanine
import model.MediaFile
import model.MediaFilesData
import parserutil.ParserEventHelper
import vastparser.VastEvent
import vastparser.VastParser

/**
 * Parser helper for the InLine, Wrapper [MediaFilesData] element.
 */
internal class MediaFilesParseHelper : VastParserInterface<MediaFilesData?> {

    /**
     * Stays null until the MediaFiles end tag; LinearParseHelper sets its mediaFiles from this,
     * which can make an InLine Linear invalid.
     */
    override var encapsulatedValue: MediaFilesData? = null
        get() {
            return field
        }
        private set

    /**
     * The list is always non-null, so the result always carries a media file list, which is empty
     * when no MediaFile child produced a value.
     */
    private val mediaFileList = arrayListOf<MediaFile>()
    /**
     * Mezzanine and interactive file lists are created on their first non-null entry, so they stay
     * null when none was parsed. The closed caption list is instead created as soon as its
     * container opens.
     */
    private var mezzanines: ArrayList<Mezzanine>? = null
    private var interactiveCreativeFiles: ArrayList<InteractiveCreativeFile>? = null
    private var closedCaptionFiles: ArrayList<ClosedCaptionFile>? = null
    private var closedCaptionDepth = 0

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastEvent, route: String) {
        val parser = ParserEventHelper.getXmlPullParser(vastParserEvent, "vastParserEvent", route, "route", vastParser)
        when (vastParserEvent) {
            VastEvent.NEXT_TAG_EVENT -> {
                val routeResolver = VastParser
                // Child helpers get the current route with MediaFiles appended; closed caption
                // files get ClosedCaptionFiles appended as well.
                val newResolvedRoute = routeResolver.resolve(route, TAG_MEDIA_FILES)
                when (parser.name) {
                    "InteractiveCreativeFile" -> {
                        val helper = vastParser.getHelper(
                            InteractiveCreativeFileParseHelper::class.java,
                            newResolvedRoute
                        )
                        val interactiveCreativeFile = helper.encapsulatedValue
                        if (interactiveCreativeFile != null) {
                            if (interactiveCreativeFiles == null) {
                                interactiveCreativeFiles = arrayListOf()
                            }
                            interactiveCreativeFiles?.add(interactiveCreativeFile)
                        }
                    }
                    MezzanineParseHelper.TAG_MEZZANINE -> {
                        val helper = vastParser.getHelper(
                            MezzanineParseHelper::class.java,
                            newResolvedRoute
                        )
                        val mezzanine = helper.encapsulatedValue
                        if (mezzanine != null) {
                            if (mezzanines == null) {
                                mezzanines = arrayListOf()
                            }
                            mezzanines?.add(mezzanine)
                        }
                    }
                    TAG_CLOSED_CAPTION_FILES -> {
                        closedCaptionDepth++
                        if (closedCaptionFiles == null) {
                            closedCaptionFiles = arrayListOf()
                        }
                    }
                    "ClosedCaptionFile" -> {
                        // Depth 1 means directly inside a ClosedCaptionFiles container. A
                        // ClosedCaptionFile outside one (depth 0) or in a nested one is ignored.
                        if (closedCaptionDepth == 1) {
                            val helper = vastParser.getHelper(
                                ClosedCaptionFileParseHelper::class.java,
                                routeResolver.resolve(newResolvedRoute, TAG_CLOSED_CAPTION_FILES)
                            )
                            val file = helper.encapsulatedValue
                            if (file != null) {
                                closedCaptionFiles?.add(file)
                            }
                        }
                    }
                    MediaFileParseHelper.TAG_MEDIA_FILE -> {
                        val helper = vastParser.getHelper(MediaFileParseHelper::class.java,
                            newResolvedRoute
                        )
                        val mediaFile = helper.encapsulatedValue
                        // A MediaFile helper that never reached its end tag returns null, and that
                        // entry is skipped.
                        if (mediaFile != null) {
                            mediaFileList.add(mediaFile)
                        }
                    }
                }
            }
            VastEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_MEDIA_FILES -> {
                        // For example, two MediaFile children, no Mezzanine and an empty
                        // ClosedCaptionFiles container give MediaFilesData([a, b], null, null,
                        // []).
                        encapsulatedValue = MediaFilesData(
                            mediaFileList.toList(),
                            mezzanines?.toList(),
                            interactiveCreativeFiles?.toList(),
                            closedCaptionFiles?.toList()
                        )
                    }
                    TAG_CLOSED_CAPTION_FILES -> {
                        closedCaptionDepth--
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Companion object holding the required constants for this parser helper.
     */
    companion object {

        internal const val TAG_MEDIA_FILES = "MediaFiles"
        internal const val TAG_CLOSED_CAPTION_FILES = "ClosedCaptionFiles"
    }
}
