package de.dalvivan.android.hotbuttons.news;

import com.google.gson.Gson;

import de.dalvivan.android.network.api.rss.RssNewsItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * News items, newest first, as the feed delivers them; persisted as JSON in the user settings.
 */
public class NewsList extends ArrayList<RssNewsItem> {

    private static final long SHOW_MILLIS = 12 * 60 * 60 * 1000L;
    private static final long OUTDATED_MILLIS = 60 * 60 * 1000L;

    /**
     * True while the newest item is younger than 12 hours.
     */
    public boolean shouldShow() {
        return newestAge() < SHOW_MILLIS;
    }

    /**
     * True once the newest item is older than an hour, so a fresher feed may be there.
     */
    public boolean isOutdated() {
        return newestAge() > OUTDATED_MILLIS;
    }

    private long newestAge() {
        final Date date = isEmpty() ? null : get(0).getPublicationDate();
        return date == null ? Long.MAX_VALUE : System.currentTimeMillis() - date.getTime();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
