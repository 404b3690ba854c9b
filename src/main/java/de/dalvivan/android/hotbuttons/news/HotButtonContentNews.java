/*
 * Hot button content that shows a short news list from an RSS feed, with a placeholder when there
 * is nothing to show. On inflation it loads news persisted in user settings, shows them or the
 * placeholder, and asks RssReader for a fresh read when nothing is stored or the stored list is
 * outdated. While attached to a window it listens on the event bus. A NewsFetchedEvent replaces
 * the list with at most three or one items, depending on whether landscape is available, persists
 * it and rebuilds the rows. A home-visibility event starts a new read when the list is missing or
 * outdated. The newsList field is shared state that all of these paths read and replace.
 */
package de.dalvivan.android.hotbuttons.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dalvivan.android.R;
import de.dalvivan.android.content.HomeVisibilityChangedEvent;
import de.dalvivan.android.hotbuttons.HotButtonType;
import de.dalvivan.android.hotbuttons.shared.content.HeaderTitleCallback;
import de.dalvivan.android.hotbuttons.shared.content.HotButtonContent;
import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;
import de.dalvivan.android.network.api.rss.NewsFetchedEvent;
import de.dalvivan.android.network.api.rss.RssNewsItem;
import de.dalvivan.android.network.api.rss.RssReader;
import de.dalvivan.android.settings.user.UserSettings;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotButtonContentNews extends LinearLayout implements HotButtonContent {

    /**
     * Created in onFinishInflate, so inflateNewsItem works only after inflation.
     */
    private LayoutInflater inflater;
    private LinearLayout contentLayout;
    private TextView placeholder;
    private NewsList newsList;

    public HotButtonContentNews(final Context context) {
        super(context);
    }

    public HotButtonContentNews(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HotButtonContentNews(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        final TextView button = findViewById(R.id.hotbutton_news_button);
        contentLayout = findViewById(R.id.hotbutton_news_content_container);
        placeholder = findViewById(R.id.hotbutton_news_placeholder);

        // The header button always opens the hybrid news entry point, whatever items are shown.
        button.setText(getContext().getString(R.string.hotbutton_news_button_label));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Timber.v(ConstantsLog.NEWS, "onClick(%s)", HotButtonType.NEWS);
                EventBusImpl.post(new RequestHybridOpenEvent(HybridEntryPoint.NEWS));
            }
        });

        // Null means nothing was persisted yet, and the branch below then shows the placeholder
        // before any fetch result arrives.
        newsList = UserSettings.getInstance().getPersistedNews(getContext());

        if (newsList == null) {
            Timber.d(ConstantsLog.NEWS, "found no persisted news in user settings, showing placeholder");
            showPlaceholder();
            RssReader.readNews();
        } else {
            Timber.d(ConstantsLog.NEWS, "found persisted news in user settings");
            // shouldShow and isOutdated are checked separately, so stored news can be displayed
            // and refreshed at the same time, or hidden without a new read.
            if (newsList.shouldShow()) {
                updateNewsItems();
            } else {
                Timber.d(ConstantsLog.NEWS, "persisted news are older than 12 hours, show placeholder");
                showPlaceholder();
            }
            if (newsList.isOutdated()) {
                RssReader.readNews();
            }
        }
    }

    /**
     * Removes the old rows before adding new ones so that repeated updates do not stack
     * duplicates. It iterates over newsList, so callers must have set it to a non-null list first.
     */
    private void updateNewsItems() {
        contentLayout.removeAllViews();
        for (RssNewsItem rssNewsItem : newsList) {
            View itemView = inflateNewsItem(rssNewsItem);
            contentLayout.addView(itemView);
        }
        placeholder.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rows as well as hiding them, so stale items do not return if only the visibility
     * is changed later.
     */
    private void showPlaceholder() {
        contentLayout.removeAllViews();
        contentLayout.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so events posted while the view is detached
        // are not delivered, apart from the sticky event below.
        EventBusImpl.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusImpl.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeVisibilityChangedEvent(final HomeVisibilityChangedEvent event) {
        // A read is started only when home becomes visible and the news is missing or outdated.
        // Every other case, including visible with fresh news, takes the else branch.
        if (event.isVisible && (newsList == null || newsList.isOutdated())) {
            Timber.v(ConstantsLog.NEWS, "onHomeVisibilityChanged() | visible == true");
            RssReader.readNews();
        } else {
            Timber.v(ConstantsLog.NEWS, "onHomeVisibilityChanged() | visible == false");
        }
    }

    /**
     * Because the subscription is sticky, the last NewsFetchedEvent posted before registration is
     * delivered right after onAttachedToWindow registers the view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewsFetchedEvent(final NewsFetchedEvent event) {
        final NewsList news = event.getNews();

        if (news != null && news.size() > 0) {
            newsList = new NewsList();
            // The item count is the device limit capped by the feed size. For example, with
            // landscape available and a feed of 2 items, min(3, 2) gives 2; without landscape and
            // a feed of 5, min(1, 5) gives 1.
            final int numberOfNewsItems = Math.min(
                    getContext().getResources().getBoolean(R.bool.isLandscapeAvailable) ? 3 : 1, news.size());
            for (int i = 0; i < numberOfNewsItems; i++) {
                newsList.add(news.get(i));
                persistNewsInUserSettings();
            }
            updateNewsItems();
        } else {
            Timber.d(ConstantsLog.NEWS, "received no news from rss feed!");
            // An empty or null result keeps the current list on screen if it is still showable,
            // instead of blanking it.
            if (newsList != null && newsList.shouldShow()) {
                updateNewsItems();
            } else {
                showPlaceholder();
            }
        }
    }

    /**
     * Serializes the whole current newsList to JSON and stores it, which is what onFinishInflate
     * reads back through getPersistedNews.
     */
    private void persistNewsInUserSettings() {
        Timber.d(ConstantsLog.NEWS, "persistNewsInUserSettings");
        final String json = newsList.toJson();
        UserSettings.getInstance().persistNews(getContext(), json);
    }

    private View inflateNewsItem(final RssNewsItem newsItem) {
        // Inflated with no parent, so the layout params come from addView in updateNewsItems. The
        // layout's root must be a HotButtonNewsItem.
        final HotButtonNewsItem hotButtonNewsItem = (HotButtonNewsItem) inflater.inflate(R.layout.layout_news_item, null, false);
        hotButtonNewsItem.bind(newsItem.getFormattedPublicationDate(), newsItem.getTitle(), newsItem.getLink());
        return hotButtonNewsItem;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.hotbutton_news_title);
    }

    @Override
    public HotButtonType getType() {
        return HotButtonType.NEWS;
    }

    /**
     * The title is fixed by getTitle, so no header callback is kept.
     */
    @Override
    public void setTitleCallback(final HeaderTitleCallback headerTitleCallback) {
        // noop
    }

    /**
     * Only logs a warning, because this content provides no settings action.
     */
    @Override
    public void onSettingsClickCallback() {
        Timber.w(ConstantsLog.NEWS, "button shouldn't be visible - do nothing");
    }
}
