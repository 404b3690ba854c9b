/*
 * Plain holder for one song's ids, title, artist, info link, time and covers; each setter stores
 * its argument as given, null included, with no checks.
 */
package de.dalvivan.android.songs;

import java.util.Map;

/**
 * One song of the program, as built from the song API's data (SongApiData.toSong()).
 */
public class Song {

    private String masterId;
    private String uid;
    private String title;
    private String artist;
    private String infoUrl;
    private String time;
    private Map<String, String> covers;

    public void setMasterId(final String masterId) {
        this.masterId = masterId;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setArtist(final String artist) {
        this.artist = artist;
    }

    public void setInfoUrl(final String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setCovers(final Map<String, String> covers) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show here.
        this.covers = covers;
    }
}
