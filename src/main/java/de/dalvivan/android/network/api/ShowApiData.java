/*
 * Holds one show as delivered by the shows API, with times in Unix seconds. isDataValid checks
 * every field and logs each problem before answering. toShow converts the valid data into the
 * app's Show, changing the time to milliseconds.
 */
package de.dalvivan.android.network.api;

import android.net.Uri;
import android.text.TextUtils;

import de.dalvivan.android.shows.data.Show;
import de.dalvivan.android.utils.Timber;
import de.dalvivan.android.utils.TimestampInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

class ShowApiData {

    /**
     * Used only by toString, for readable log output.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy.dd.MM - HH:mm", Locale.GERMAN);

    private String title;
    private String link;
    private String image;
    /**
     * start and end are Unix timestamps in seconds, as the conversions below show.
     */
    private long start;
    private long end;
    private ModeratorApiData[] moderators;

    /**
     * Every check runs even after one fails, so all problems are logged together. An empty link
     * passes, null moderators only produce a warning, and each moderator that is present must pass
     * its own isDataValid.
     */
    boolean isDataValid() {

        boolean showDataValid = true;

        if (TextUtils.isEmpty(title)) {
            Timber.e("title is empty");
            showDataValid = false;
        }

        if (!TextUtils.isEmpty(link)) {
            try {
                Uri.parse(link);
            } catch (Exception e) {
                Timber.e("link not valid, value was %s", link);
                showDataValid = false;
            }
        }

        TimestampInfo startTsi = TimestampInfo.forSeconds(start);
        if (startTsi != TimestampInfo.VALID) {
            Timber.e("start is %s | %d | %s", startTsi, start, title);
            showDataValid = false;
        }

        TimestampInfo endTsi = TimestampInfo.forSeconds(end);
        if (endTsi != TimestampInfo.VALID) {
            Timber.e("end is %s | %d | %s", endTsi, end, title);
            showDataValid = false;
        }

        if (moderators == null) {
            Timber.w(true, "moderators == null");
        } else {
            for (ModeratorApiData moderatorApiData : moderators) {
                if (!moderatorApiData.isDataValid()) {
                    showDataValid = false;
                }
            }
        }

        return showDataValid;
    }

    /**
     * Only title, start and moderators are copied, and end is dropped. Moderators are joined
     * through their toString, so two moderators "A" and "B" give the subtitle "A | B".
     */
    Show toShow() {
        Show show = new Show();
        show.setTitle(title);

        // ts is in seconds, android needs ms
        show.setTime(start * 1000L);

        if (moderators != null && moderators.length > 0) {
            show.setSubtitle(TextUtils.join(" | ", moderators));
        }
        return show;
    }

    /**
     * Both sides are in milliseconds; start 60 becomes 60000 before the comparison.
     */
    boolean hasStartInFuture() {
        long startTs = start * 1000L;
        return System.currentTimeMillis() < startTs;
    }

    /**
     * start is shown formatted while end stays as raw seconds.
     */
    @Override
    public String toString() {
        return "ShowApiData{" +
                "title='" + title + '\'' +
                ", start=" + dateFormat.format(new Date(start * 1000L)) +
                ", end=" + end +
                ", moderators=" + Arrays.toString(moderators) +
                '}';
    }
}
