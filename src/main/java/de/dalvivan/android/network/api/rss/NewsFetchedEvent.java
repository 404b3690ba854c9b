package de.dalvivan.android.network.api.rss;

import de.dalvivan.android.hotbuttons.news.NewsList;
import de.dalvivan.android.utils.EventBase;

/**
 * Posted sticky after each RSS read; the news are null when the read failed.
 */
public class NewsFetchedEvent extends EventBase {

    private final NewsList news;

    public NewsFetchedEvent(final NewsList news) {
        this.news = news;
    }

    public NewsList getNews() {
        return news;
    }
}
