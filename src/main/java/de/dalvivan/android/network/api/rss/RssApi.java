/*
 * Retrofit interface declaring a single GET of the latest RSS news.
 */
package de.dalvivan.android.network.api.rss;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RssApi {

   @GET("/rss/latest")
   Call<RssNewsResponse> getNews();

}
