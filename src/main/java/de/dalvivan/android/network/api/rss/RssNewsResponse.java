/*
 * The root of the Simple XML mapping. Unknown elements are ignored, and channel stays null when
 * the document has none.
 */
package de.dalvivan.android.network.api.rss;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The RSS document: rss > channel > item.
 */
@Root(name = "rss", strict = false)
public class RssNewsResponse {

    @Element(name = "channel", required = false)
    private RssNewsChannel channel;

    public RssNewsChannel getChannel() {
        return channel;
    }
}
