/*
 * Fetches the RSS news feed asynchronously and publishes the outcome as a sticky NewsFetchedEvent.
 * readNews enqueues the call from RssService, and the callback checks the response. It then posts
 * the parsed NewsList, or null on an HTTP error, missing data or network failure, so every path
 * ends in an event.
 */
package de.dalvivan.android.network.api.rss;

import de.dalvivan.android.hotbuttons.news.NewsList;
import de.dalvivan.android.network.misc.HttpStatusTracking;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RssReader {

   public static void readNews() {

      Timber.d(ConstantsLog.NEWS, "request news from rss feed");
      final Call<RssNewsResponse> call = RssService.getInstance().getNews();

      // enqueue returns at once and the callbacks run later, so readNews yields no result and
      // callers must subscribe to the event instead.
      call.enqueue(new Callback<RssNewsResponse>() {

         @Override
         public void onResponse(Call<RssNewsResponse> call, Response<RssNewsResponse> response) {
            if (isValid(response)) {
               NewsList result = response.body().getChannel().getNews();
               Timber.d(ConstantsLog.NEWS, "onResponse, parsed %d news items", result.size());
               // Sticky posting keeps the last result, so a subscriber that registers after the
               // fetch still receives it.
               EventBusImpl.postSticky(new NewsFetchedEvent(result));
            } else {
               EventBusImpl.postSticky(new NewsFetchedEvent(null));
            }
         }

         // Accepts only a 200 response whose body, channel and news list are all non-null, so the
         // body chain in onResponse cannot hit null; other codes are reported to HTTP status
         // tracking with the request URL.
         private boolean isValid(Response<RssNewsResponse> response) {
            if (response.code() == 200) {
               if (response.body() != null) {
                  if (response.body().getChannel() != null) {
                     if (response.body().getChannel().getNews() != null) {
                        return true;
                     } else {
                        Timber.w(ConstantsLog.NEWS, "news == null");
                     }
                  } else {
                     Timber.w(ConstantsLog.NEWS, "channel == null");
                  }
               } else {
                  Timber.w(ConstantsLog.NEWS, "response body == null");
               }
            } else {
               HttpStatusTracking.trackHttpStatus("rss_service", response.code(), call.request().url().toString());
            }
            return false;
         }

         @Override
         public void onFailure(Call<RssNewsResponse> call, Throwable t) {
            Timber.auto("onFailure(%s)", t, RssReader.class);
            ExceptionUtils.sendIfNotIO(t);
            EventBusImpl.postSticky(new NewsFetchedEvent(null));
         }
      });
   }
}
