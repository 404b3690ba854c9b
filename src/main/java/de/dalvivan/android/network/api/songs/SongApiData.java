/*
 * Holds one song entry as Gson deserializes it from the songs API and converts it into a Song.
 * shouldBeIncluded and isDataValid act as filters, toSong does the conversion, and warnIfEmpty and
 * toString serve logging.
 */
package de.dalvivan.android.network.api.songs;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import de.dalvivan.android.songs.Song;
import de.dalvivan.android.utils.Timber;

import java.util.Map;

public class SongApiData {

   private static final String TYPE_MUSIC = "music";

   private String uid;
   private String masterid;
   private String artist;
   private String title;
   private Map<String, String> images;
   private String url;
   /**
    * The JSON key is class, a reserved word in Java, so the field is named type and mapped
    * explicitly.
    */
   @SerializedName("class") private String type;
   private String starttime;
   private boolean exposehint;

   /**
    * No-argument constructor for Gson, which fills the fields by reflection; any key absent from
    * the JSON leaves its field null, or false for exposehint.
    */
   SongApiData() {
   }

   boolean isDataValid() {
      // without exposehint there is nothing to validate
      boolean valid = true;

      // With exposehint set, a title is required; a missing url is allowed, but a present one must
      // parse.
      if (exposehint) {
         valid = true;

         if (TextUtils.isEmpty(title)) {
            Timber.e("title is empty");
            valid = false;
         }

         if (!TextUtils.isEmpty(url)) {
            try {
               Uri.parse(url);
            } catch (Exception e) {
               Timber.e("url not valid, value was %s", url);
               valid = false;
            }
         }
      }

      return valid;
   }

   public Song toSong() {
      Song song = new Song();

      song.setMasterId(masterid);
      song.setUid(uid);
      song.setTitle(title);

      // Artist, url and starttime are copied only when non-empty, leaving those setters uncalled
      // otherwise, while masterid, uid, title and images are copied even when null.
      if (!TextUtils.isEmpty(artist)) {
         song.setArtist(artist);
      }

      if (!TextUtils.isEmpty(url)) {
         song.setInfoUrl(url);
      }

      if (!TextUtils.isEmpty(starttime)) {
         song.setTime(starttime);
      }

      song.setCovers(images);
      return song;
   }

   public boolean shouldBeIncluded() {
      // only music entries with exposehint set are included
      boolean valid = exposehint && TextUtils.equals(type, TYPE_MUSIC);
      if (!valid) {
         Timber.v(true, "shouldBeIncluded() == false, because of exposehint == %b | type == %s", exposehint, type);
      }

      return valid;
   }

   public void warnIfEmpty() {
      // Counts as empty only when all five text fields are empty and exposehint is false; images,
      // type and starttime are not checked.
      if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(masterid)
              && TextUtils.isEmpty(artist) && TextUtils.isEmpty(title)
              && TextUtils.isEmpty(url) && !exposehint) {
         Timber.w(true, "Beware, current song answer is empty!");
      }
   }

   @Override
   public String toString() {
      return "SongApiData{"
              + "uid='" + uid + '\''
              + ", masterid='" + masterid + '\''
              + ", artist='" + artist + '\''
              + ", title='" + title + '\''
              + ", images=" + images
              + ", url='" + url + '\''
              + ", type='" + type + '\''
              + ", starttime='" + starttime + '\''
              + ", exposehint=" + exposehint
              + '}';
   }
}
