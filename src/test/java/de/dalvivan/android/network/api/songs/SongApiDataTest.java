/*
 * Checks how SongApiData parsed from JSON judges itself, whether its data is valid and whether it
 * should be included, and which Song it turns into. Fixtures are written with single quotes and
 * converted to JSON by parse.
 */
package de.dalvivan.android.network.api.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongApiDataTest {

    private static SongApiData parse(final String json) {
        // Every single quote becomes a double quote, so no fixture value may contain an
        // apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), SongApiData.class);
    }

    @Test
    public void musicWithExposehintIsValidIncludedAndBecomesASong() {
        final SongApiData full = parse("{'uid':'u1','masterid':'m1','artist':'Band','title':'Song','images':{'s':'img.jpg'},"
                + "'url':'https://info.example/1','class':'music','starttime':'12:00','exposehint':true}");
        assertTrue(full.isDataValid());
        assertTrue(full.shouldBeIncluded());
        // Fields are renamed on the way: masterid becomes masterId, url infoUrl, starttime time
        // and images covers, while class and exposehint do not reach the Song.
        assertEquals("{'masterId':'m1','uid':'u1','title':'Song','artist':'Band','infoUrl':'https://info.example/1','time':'12:00','covers':{'s':'img.jpg'}}",
                new Gson().toJson(full.toSong()).replace('"', '\''));

        // Empty artist, url and starttime leave those Song fields null, so Gson omits them; the
        // missing masterid and images are omitted too.
        final SongApiData empty = parse("{'uid':'u2','title':'Song','artist':'','url':'','class':'music','starttime':'','exposehint':true}");
        assertTrue(empty.isDataValid());
        assertEquals("{'uid':'u2','title':'Song'}", new Gson().toJson(empty.toSong()).replace('"', '\''));
    }

    @Test
    public void validityAndInclusionFollowExposehintTitleAndClass() {
        // With exposehint set, a missing title makes the data invalid, yet shouldBeIncluded still
        // returns true, so the two checks are separate.
        final SongApiData noTitle = parse("{'class':'music','exposehint':true}");
        assertFalse(noTitle.isDataValid());
        assertTrue(noTitle.shouldBeIncluded());

        // A class other than music is excluded even with exposehint and a title.
        final SongApiData jingle = parse("{'title':'Jingle','class':'jingle','exposehint':true}");
        assertTrue(jingle.isDataValid());
        assertFalse(jingle.shouldBeIncluded());

        // Without exposehint the entry is never included and its title is not checked.
        final SongApiData hidden = parse("{'class':'music'}");
        assertTrue("without exposehint nothing is checked", hidden.isDataValid());
        assertFalse(hidden.shouldBeIncluded());
    }
}
