/*
 * Checks the query and URL helpers that URI_UtilsKt provides for android.net.Uri and java.net.URI.
 * They replace or append one parameter, join query text with the right separator, and append raw
 * text. They also read query pairs into a map or a list, and pick list items by index. Robolectric
 * supplies a working android.net.Uri for the JVM test run.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.net.URI;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URI_UtilsKtTest {
    @Test
    public void addUriParameterReplacesOrAppendsButNotEmpty() {
        Uri uri = Uri.parse("https://ads.example/vast?a=1&b=2");
        // An existing key keeps its place and only its value changes.
        assertEquals("https://ads.example/vast?a=1&b=3", URI_UtilsKt.addUriParameter(uri, "b", "3").toString());
        // A new key goes to the end, with its space percent-encoded as %20.
        assertEquals("https://ads.example/vast?a=1&b=2&c=x%20y", URI_UtilsKt.addUriParameter(uri, "c", "x y").toString());
        // An empty value leaves the Uri untouched and hands back the very same instance.
        assertSame(uri, URI_UtilsKt.addUriParameter(uri, "c", ""));
    }

    @Test
    public void appendQueryParamsPicksTheSeparator() {
        // The separator depends on the URL's end: "&" after existing pairs, nothing after a
        // trailing "&" or "?", and "?" when there is no query yet.
        assertEquals("http://a.b/p?x=1&y=2", URI_UtilsKt.appendQueryParams("http://a.b/p?x=1", "y=2"));
        assertEquals("http://a.b/p?x=1&y=2", URI_UtilsKt.appendQueryParams("http://a.b/p?x=1&", "y=2"));
        assertEquals("http://a.b/p?y=2", URI_UtilsKt.appendQueryParams("http://a.b/p?", "y=2"));
        assertEquals("http://a.b/p?y=2", URI_UtilsKt.appendQueryParams("http://a.b/p", "y=2"));
        // Text that is not a URL, and an empty parameter string, both come back unchanged.
        assertEquals("no url", URI_UtilsKt.appendQueryParams("no url", "y=2"));
        assertEquals("http://a.b/p", URI_UtilsKt.appendQueryParams("http://a.b/p", ""));
    }

    @Test
    public void appendStringToUri() {
        Uri uri = Uri.parse("http://a.b/p");
        // The text is joined to the URI's string form as given, so it can carry a path segment and
        // a query at once.
        assertEquals("http://a.b/p/q?x=1", URI_UtilsKt.appendString(uri, "/q?x=1").toString());
        assertSame(uri, URI_UtilsKt.appendString(uri, ""));
    }

    @Test
    public void extractQueryParamsKeepsTrimmedKeyValuePairs() {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("a", "1");
        expected.put("b", "2");
        // Each part is percent-decoded and trimmed, so " b " = " 2 " becomes b=2. "c" has no "="
        // and "d=1=2" has two, so both are dropped. The LinkedHashMap only fixes the expected
        // order; Map equality ignores it.
        assertEquals(expected, URI_UtilsKt.extractQueryParams(URI.create("http://a.b/p?a=1&%20b%20=%202%20&c&d=1=2")));
        assertTrue(URI_UtilsKt.extractQueryParams(URI.create("http://a.b/p")).isEmpty());
    }

    @Test
    public void getListOfQueryParamsSplitsPairsAndDropsTrailingEmptyParts() {
        // Splitting "a=1&&c&&" on "&" keeps the empty part between a and c as ("", "") and gives
        // "c" an empty value, while the two trailing empty parts are dropped.
        assertEquals(Arrays.asList(new Pair<>("a", "1"), new Pair<>("", ""), new Pair<>("c", "")),
                URI_UtilsKt.getListOfQueryParams(URI.create("http://a.b/p?a=1&&c&&")));
        assertTrue(URI_UtilsKt.getListOfQueryParams(URI.create("http://a.b/p")).isEmpty());
    }

    @Test
    public void getOrEmptyOutsideTheListGivesEmpty() {
        assertEquals("b", URI_UtilsKt.getOrEmpty(Arrays.asList("a", "b"), 1));
        // Index 2 is past the end and -1 before the start; both give "" rather than an exception.
        assertEquals("", URI_UtilsKt.getOrEmpty(Arrays.asList("a", "b"), 2));
        assertEquals("", URI_UtilsKt.getOrEmpty(Arrays.asList("a", "b"), -1));
    }
}
