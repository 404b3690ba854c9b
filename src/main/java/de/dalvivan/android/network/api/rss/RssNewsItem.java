package de.dalvivan.android.network.api.rss;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One item of the RSS feed.
 */
@Root(name = "item", strict = false)
public class RssNewsItem {

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "link", required = false)
    private String link;

    @Element(name = "pubDate", required = false)
    private String pubDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * The RFC 822 date of the feed, or null if it is missing or unreadable.
     */
    public Date getPublicationDate() {
        try {
            return pubDate == null ? null : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate);
        } catch (final ParseException e) {
            return null;
        }
    }

    /**
     * e.g. "14.06.2024, 09:30 Uhr"; the feed's text when it cannot be read as a date.
     */
    public String getFormattedPublicationDate() {
        final Date date = getPublicationDate();
        return date == null ? pubDate : new SimpleDateFormat("dd.MM.yyyy, HH:mm 'Uhr'", Locale.GERMANY).format(date);
    }
}
