/*
 * Defines the handler a VAST parser drives. Each parser event, with its text data, is delivered to
 * onVastParserEvent, and getEncapsulatedValue exposes whatever the handler built from those
 * events.
 */
package com.ad.core.adFetcher.internal.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import vastparser.VastEvent;
import vastparser.VastParser;
import vastparser.VastParseException;
import vastparser.VastParserCompanion;

public interface VastParserInterface {
    public static final VastParserCompanion Companion = VastParserCompanion.INSTANCE;

    Object getEncapsulatedValue();

    /**
     * The declared exceptions include I/O, XML pull, reflection-instantiation and VAST parse
     * failures for missing elements or invalid structure, so callers must handle all of them.
     */
    void onVastParserEvent(VastParser parser, VastEvent event, String data) throws IOException, IllegalAccessException, InstantiationException, XmlPullParserException, VastParseException.MissingElementException, VastParseException.InvalidStructureException;
}
