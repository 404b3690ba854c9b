/*
 * Builds the body for user-event tracking posts, which has no setters once built. It carries a
 * platform key read from the app's string resources, an event type and an event key. One factory
 * covers app start, with type open and a fixed app identifier as key. The other covers stream
 * start, with type listen and the channel id as key.
 */
package de.dalvivan.android.network.api.userservice;

import de.dalvivan.android.Application;
import de.dalvivan.android.R;

public class TrackingPostBody {

   private String platformkey;
   private String eventtype;
   private String eventkey;

   public static TrackingPostBody createAppStartBody() {
      // Needs the Application instance to exist, since the key comes from its resources.
      String appPlatformKey = Application.getApplication().getString(R.string.platform_key);
      return create(appPlatformKey, "open", "android-4.14.0.928(928)");
   }

   public static TrackingPostBody createStreanStartBody(String channelId) {
      String appPlatformKey = Application.getApplication().getString(R.string.platform_key);
      return create(appPlatformKey, "listen", channelId);
   }

   private static TrackingPostBody create(String platformKey, String eventType, String eventKey) {
      return new TrackingPostBody(platformKey, eventType, eventKey);
   }

   private TrackingPostBody(String platformkey, String eventType, String eventKey) {
      this.platformkey = platformkey;
      this.eventtype = eventType;
      this.eventkey = eventKey;
   }

   public String getPlatformkey() {
      return platformkey;
   }

   public String getEventtype() {
      return eventtype;
   }

   public String getEventkey() {
      return eventkey;
   }

   @Override
   public String toString() {
      return "platformkey = " + platformkey + "\n"
              + "eventtype = " + eventtype + "\n"
              + "eventkey = " + eventkey;
   }
}
