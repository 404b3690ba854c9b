package de.dalvivan.android.network.api.rss;

import de.dalvivan.android.hotbuttons.news.NewsList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The channel of the RSS feed; its news stay null when the feed has no items.
 */
@Root(name = "channel", strict = false)
public class RssNewsChannel {

    @ElementList(entry = "item", type = RssNewsItem.class, inline = true, required = false)
    private NewsList news;

    public NewsList getNews() {
        return news;
    }
}
