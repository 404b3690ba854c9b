/*
 * Talks to the user service over Retrofit for profile data, weather and traffic personalization,
 * liked songs, like and unlike changes, and event tracking. init must run before getInstance, and
 * the instance listens for login and token-refresh events only between onResume and onPause. When
 * the access token is expired, a like change, liked-song fetch or tracking event is parked in its
 * own pending slot and a token refresh is started; a like made while logged out is parked too. The
 * matching event replays whatever is parked. Liked songs arrive in pages of LIMIT, gathered in
 * tempData with offset as the page position, both shared instance state.
 */
package de.dalvivan.android.network.api.userservice;

import android.content.Context;

import de.dalvivan.android.BuildConfig;
import de.dalvivan.android.R;
import de.dalvivan.android.channels.Channel;
import de.dalvivan.android.favorites.FavoritesDataSet;
import de.dalvivan.android.hotbuttons.traffic.api.config.TrafficConfigApiData;
import de.dalvivan.android.hotbuttons.weather.api.config.WeatherConfigApiData;
import de.dalvivan.android.network.misc.HttpStatusTracking;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.network.oauth.LoginStatusChangedEvent;
import de.dalvivan.android.network.oauth.OAuthActivity;
import de.dalvivan.android.network.oauth.RefreshAccessTokenResponseEvent;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;
import de.dalvivan.android.utils.network.HttpClientProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserService {

   /**
    * Page size for the liked-songs request; a page shorter than this marks the last one.
    */
   private static final int LIMIT = 500;

   private final Context context;
   private final AuthenticationController authenticationController;

   private static UserService instance;

   /**
    * Built once in the constructor with a Gson converter and the OkHttp client from
    * HttpClientProvider.
    */
   private UserServiceAPI apiService;
   /**
    * Items gathered so far and the offset of the next page for the liked-songs fetch in progress;
    * both are reset after success, HTTP error, network failure and the logged-out abort.
    */
   private List<UserServiceLikedData> tempData;
   private int offset;

   /**
    * One slot per kind, so a second request parked before the event replaces the first.
    */
   private PendingLike pendingLike;
   private PendingLikeListFetch pendingLikeListFetch;
   private TrackingPostBody pendingTrack;

   public static void init(Context context, AuthenticationController authenticationController) {
      instance = new UserService(context, authenticationController);
   }

   /**
    * Logs and reports a missing init, but still returns null in that case.
    */
   public static UserService getInstance() {
      if (instance == null) {
         ExceptionUtils.logAndSend("instance == null | did you call init(Context) first?");
      }
      return instance;
   }

   private UserService(Context context, AuthenticationController authenticationController) {
      this.context = context;
      tempData = new ArrayList<>();

      // BuildConfig.USERSERVICE_STAGING picks the staging base URL resource instead of the
      // production one.
      String url = context.getResources().getString((BuildConfig.USERSERVICE_STAGING) ? R.string.userservice_base_url_staging : R.string.userservice_base_url);
      OkHttpClient httpClient = HttpClientProvider.provideOkHttpClientWithAuthInterceptor(context);

      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(url);
      builder.addConverterFactory(GsonConverterFactory.create());
      builder.client(httpClient);
      Retrofit retrofit = builder.build();
      offset = 0;
      apiService = retrofit.create(UserServiceAPI.class);
      this.authenticationController = authenticationController;
   }

   public void onResume() {
      EventBusImpl.register(this);
   }

   public void onPause() {
      EventBusImpl.unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.BACKGROUND)
   public void onLoginStatusChangedEvent(LoginStatusChangedEvent event) {
      checkAndExecutePending();
   }

   @Subscribe(threadMode = ThreadMode.BACKGROUND)
   public void onLoginStatusChangedEvent(RefreshAccessTokenResponseEvent event) {
      if (event.isSuccessful()) {
         checkAndExecutePending();
      } else {
         Timber.e("could not refresh access token, abort pending requests");
      }
   }

   /**
    * Each slot is cleared before its request reruns, so a rerun that finds the token still expired
    * can park itself again without being wiped. A replayed fetch reports to FavoritesDataSet
    * rather than to any callback given earlier.
    */
   private void checkAndExecutePending() {
      if (pendingLike != null) {
         Timber.d(true, "pendingLike found | masterId = %s", pendingLike.masterId);
         PendingLike copy = this.pendingLike;
         this.pendingLike = null;
         changeLikeStatus(copy.masterId, copy.isLike);
      }

      if (pendingLikeListFetch != null) {
         Timber.d(true, "pendingLikeListFetch found | since = %d", pendingLikeListFetch.since);
         PendingLikeListFetch copy = this.pendingLikeListFetch;
         this.pendingLikeListFetch = null;
         requestLikedSongs(copy.since, FavoritesDataSet.getInstance(context));
      }

      if (pendingTrack != null) {
         TrackingPostBody copy = this.pendingTrack;
         this.pendingTrack = null;
         track(copy);
      }
   }

   /**
    * Returns the call unstarted; the caller decides whether to enqueue or execute it.
    */
   public Call<UserApiData> requestCurrentUserData() {

      return apiService.getCurrentUserData();
   }

   public Call<WeatherConfigApiData> requestPersonalizedWeatherSettings() {

      String uuid = authenticationController.tryGetUuid();
      if (uuid == null) {
         ExceptionUtils.logAndSend("requestPersonalizedWeatherSettings() | uuid == null | even though isLoggedIn returned true ");
      }

      return apiService.getWeatherPersonalization(uuid);
   }

   public Call<TrafficConfigApiData> requestPersonalizedTrafficSettings() {

      String uuid = authenticationController.tryGetUuid();
      if (uuid == null) {
         ExceptionUtils.logAndSend("requestPersonalizedWeatherSettings() | uuid == null | even though isLoggedIn returned true ");
      }

      return apiService.getTrafficPersonalization(uuid);
   }

   /**
    * Fetches one page at the current offset and calls itself for the next until a short page
    * arrives, then hands the whole list to the callback. Take 1200 liked songs: offsets 0 and 500
    * return 500 items each and offset 1000 returns 200, so onSuccess gets 1200 items and offset
    * goes back to 0. With exactly 500, the page at offset 500 comes back empty, which is also
    * short and ends the loop.
    */
   public void requestLikedSongs(final long since, final FavoriteDataSetFetchCallback callback) {
      if (!AuthenticationController.getInstance().isLoggedIn()) {
         Timber.w(true, "user logged out already, abort liked song request");
         // A fetch aborted between pages must not leave its offset and items to the next one.
         offset = 0;
         tempData = new ArrayList<>();
         return;
      }


      // Parks only the since value and starts a refresh; offset and tempData are kept, so a fetch
      // interrupted between pages resumes at the same page.
      if (authenticationController.isExpired()) {
         this.pendingLikeListFetch = new PendingLikeListFetch(since);
         authenticationController.refreshAccessToken();
         return;
      }

      String uuid = authenticationController.tryGetUuid();
      if (uuid == null) {
         ExceptionUtils.logAndSend("changeLikeStatus() | uuid == null | even though isLoggedIn returned true ");
         return;
      }
      String date = String.valueOf(since);

      apiService.getLikedSongs(uuid, date, LIMIT, offset).enqueue(new Callback<RequestLikedSongsResponse>() {

         @Override
         public void onResponse(Call<RequestLikedSongsResponse> call, Response<RequestLikedSongsResponse> response) {
            Timber.d(true, "requestLikesSongs() | onResponse, response code = %s", response.code());

            // Only exactly 200 counts as success; other 2xx codes go to the error branch.
            boolean isSuccessful = (response.code() == 200) ? true : false;

            if (isSuccessful) {

               List<UserServiceLikedData> responseData = response.body().getData();
               tempData.addAll(responseData);
               if (responseData.size() < LIMIT) {
                  Timber.v(true, "onResponse() | acquired all liked songs!");
                  offset = 0;
                  callback.onSuccess(tempData);
                  // A new list is assigned after onSuccess, so the list handed to the callback is
                  // neither cleared nor refilled by later fetches.
                  tempData = new ArrayList<>();
               } else {
                  offset += LIMIT;
                  // The recursion passes through the full entry checks again, so a logout or
                  // expiry between pages is handled before the next page.
                  requestLikedSongs(since, callback);
               }
            } else {
               offset = 0;

               HttpStatusTracking.trackHttpStatus("user_service_api", response.code(), call.request().url().toString());
               String tempErrorMessage = "requestLikedSongs() | response.code() == " + response.code()
                       + " | message " + response.message();
               callback.onError(new Exception(tempErrorMessage));

               tempData = new ArrayList<>();
            }
         }

         @Override
         public void onFailure(Call<RequestLikedSongsResponse> call, Throwable t) {
            if (t instanceof IOException) {
               Timber.w(true, "requestLikesSongs() | onFailure | %s", t);
            } else {
               ExceptionUtils.logAndSend(t);
            }
            offset = 0;
            callback.onError(t);
            tempData = new ArrayList<>();
         }
      });
   }


   /**
    * When logged out, parks the change and opens the OAuth screen, and the login event replays it;
    * when expired, parks it and refreshes the token. Otherwise it posts isLike as "1" or "0" and
    * reports the result as a UserServiceResponseEvent tagged LIKE or UNLIKE, with success false on
    * HTTP errors and failures.
    */
   public void changeLikeStatus(final String masterId, final boolean isLike) {
      Timber.v(true, "changeLikeStatus(masterId == %s, isLike == %s)", masterId, isLike);

      if (!AuthenticationController.getInstance().isLoggedIn()) {
         Timber.d(true, "changeLikeStatus() | notLoggedIn - starting auth");
         pendingLike = new PendingLike(masterId, isLike);
         OAuthActivity.start(context);
         return;
      }

      if (authenticationController.isExpired()) {
         Timber.d(true, "changeLikeStatus() | auth.isExpired - starting token refresh");
         pendingLike = new PendingLike(masterId, isLike);
         authenticationController.refreshAccessToken();
         return;
      }

      String uuid = authenticationController.tryGetUuid();
      if (uuid == null) {
         ExceptionUtils.logAndSend("changeLikeStatus() | uuid == null | even though isLoggedIn returned true");
         return;
      }

      String tempIsLikeVaule = (isLike) ? "1" : "0";
      final UserServiceResponseEvent.RequestType requestType = (isLike) ? UserServiceResponseEvent.RequestType.LIKE : UserServiceResponseEvent.RequestType.UNLIKE;
      UserServicePostBody body = new UserServicePostBody(masterId, tempIsLikeVaule, false);

      apiService.changeLikeStatus(uuid, body).enqueue(new Callback<LikedStatusChangeResponse>() {

         @Override
         public void onResponse(Call<LikedStatusChangeResponse> call, Response<LikedStatusChangeResponse> response) {
            Timber.d(true, "changeLikeStatus() | onResponse, response code = %d", response.code());

            // Unlike the liked-songs fetch, any 2xx counts here; success in the event then comes
            // from the body's own success flag.
            if (response.isSuccessful()) {
               EventBusImpl.post(new UserServiceResponseEvent(masterId, requestType, response.body().isSuccess(), response.body().getData()));
            } else {
               HttpStatusTracking.trackHttpStatus("user_service_api", response.code(), call.request().url().toString());
               EventBusImpl.post(new UserServiceResponseEvent(masterId, requestType, false));
            }
         }

         @Override
         public void onFailure(Call<LikedStatusChangeResponse> call, Throwable t) {
            // Plain network IOExceptions are only logged as warnings, while SSL errors and all
            // other throwables are sent as exceptions.
            String errorMsg = (t instanceof IOException && !(t instanceof SSLException)) ? "changeLikeStatus() | onFailure " + t : null;
            if (errorMsg != null) {
               Timber.w(true, errorMsg);
            } else {
               ExceptionUtils.logAndSend(t);
            }
            EventBusImpl.post(new UserServiceResponseEvent(masterId, requestType, false));
         }
      });
   }

   public void trackAppStart() {
      Timber.v(true, "trackAppStart");
      TrackingPostBody body = TrackingPostBody.createAppStartBody();
      track(body);
   }

   public void trackStreamStart(Channel channel) {
      Timber.v(true, "trackStreamStart channel = %s", channel.toString());
      TrackingPostBody body = TrackingPostBody.createStreanStartBody(channel.getIdentifier());
      track(body);
   }

   /**
    * Sends the event only when logged in. When the token is expired, the event is parked for
    * replay after the refresh; when logged out, it is logged and dropped. The response code is
    * only logged, never acted on.
    */
   private void track(final TrackingPostBody body) {
      if (AuthenticationController.getInstance().isLoggedIn()) {
         Timber.v(true, "track, data = %s", body.toString());
         if (authenticationController.isExpired()) {
            Timber.d(true, "track() | auth.isExpired - starting token refresh");
            pendingTrack = body;
            authenticationController.refreshAccessToken();
            return;
         }

         apiService.trackUserEvent(body).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
               Timber.v(true, "track() | onResponse() | response code = %d", response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
               Timber.e("track() | onFailure() " + t);
            }
         });
      } else {
         Timber.d(true, "track() | not logged in | , data = %s", body.toString());
      }
   }
}
