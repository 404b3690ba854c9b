/*
 * Edits and reads URL query strings. It replaces or adds one parameter on an android Uri, appends
 * raw text to a URL string or a Uri, and splits a java.net.URI's decoded query into a map or into
 * ordered pairs. The splitting helpers break on "&" and "=" by hand. getListOfQueryParams relies
 * on getOrEmpty to fill in a missing key or value. When parsing fails, the helpers that append
 * return their input unchanged instead of throwing.
 */
package com.ad.core.utils.common.extension;

import android.net.Uri;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

public final class URI_UtilsKt {

    @Keep
    public static final Uri addUriParameter(Uri uri, String key, String newValue) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        // An empty key or value returns the uri untouched.
        if (key.length() == 0 || newValue.length() == 0) {
            return uri;
        }
        boolean found = false;
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // The query is rebuilt from scratch. Names come from a set and getQueryParameter yields
        // the first value, so "a=1&a=2" comes out as "a=1".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : queryParameterNames) {
            // A matching name keeps its place in the query but takes newValue.
            builder.appendQueryParameter(name, Intrinsics.areEqual(name, key) ? newValue : uri.getQueryParameter(name));
            if (Intrinsics.areEqual(name, key)) {
                found = true;
            }
        }
        // A new key goes at the end; for example "?a=1" with key b and value x becomes "?a=1&b=x".
        if (!found) {
            builder.appendQueryParameter(key, newValue);
        }
        Uri uriBuild = builder.build();
        Intrinsics.checkNotNullExpressionValue(uriBuild, "newUri.build()");
        return uriBuild;
    }

    @Keep
    public static final String appendQueryParams(String urlString, String queryParams) {
        String separator = "?";
        String lastChar;
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        // If either string is empty, urlString is returned as it is.
        if (urlString.length() > 0 && queryParams.length() > 0) {
            try {
                // Building a URL checks the string; a malformed one throws and falls through to
                // return urlString unchanged.
                String query = new URL(urlString).getQuery();
                if (query != null && query.length() > 0) {
                    lastChar = urlString.substring(urlString.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(lastChar, "this as java.lang.String).substring(startIndex)");
                    if (!StringsKt.equals(lastChar, "&", true)) {
                        separator = "&";
                    } else {
                        separator = "";
                    }
                } else {
                    lastChar = urlString.substring(urlString.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(lastChar, "this as java.lang.String).substring(startIndex)");
                    if (StringsKt.equals(lastChar, "?", true)) {
                        separator = "";
                    }
                }
                return urlString + separator + queryParams;
            } catch (Exception unused) {
            }
        }
        return urlString;
    }

    @Keep
    public static final Uri appendString(Uri uri, String customString) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(customString, "customString");
        if (customString.length() != 0) {
            try {
                // The text is joined to the uri's string form with no separator; if parsing fails,
                // the original uri is kept.
                uri = Uri.parse(uri + customString);
            } catch (Exception unused) {
            }
        }
        return uri;
    }

    @Keep
    public static final Map<String, String> extractQueryParams(URI uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        // LinkedHashMap keeps keys in first-seen order; a repeated key takes the later value but
        // keeps its first position.
        LinkedHashMap params = new LinkedHashMap();
        if (uri.getQuery() != null) {
            String query = uri.getQuery();
            Intrinsics.checkNotNullExpressionValue(query, "query");
            List<String> pairs = StringsKt.split(query, new String[]{"&"}, false, 0);
            ArrayList<String> trimmedPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (String pair : pairs) {
                trimmedPairs.add(StringsKt.trim(pair).toString());
            }
            for (String pair : trimmedPairs) {
                List<String> keyAndValue = StringsKt.split(pair, new String[]{"="}, false, 0);
                ArrayList<String> trimmedKeyAndValue = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keyAndValue, 10));
                for (String str : keyAndValue) {
                    trimmedKeyAndValue.add(StringsKt.trim(str).toString());
                }
                // Only pieces with exactly one "=" are kept, and "a=" stores an empty value. For
                // example "a=1&b&c=2=3" gives only {a=1}.
                if (trimmedKeyAndValue.size() == 2) {
                    params.put(trimmedKeyAndValue.get(0), trimmedKeyAndValue.get(1));
                }
            }
        }
        return params;
    }

    @Keep
    public static final List<Pair> getListOfQueryParams(URI uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        if (uri.getQuery() == null) {
            // Without a query the result is an empty list, not null.
            return CollectionsKt.emptyList();
        }
        String query = uri.getQuery();
        Intrinsics.checkNotNullExpressionValue(query, "query");
        List<String> parts = StringsKt.split(query, new String[]{"&"}, false, 0);
        List<String> nonEmptyParts;
        // drop the trailing empty parts
        dropTrailing:
        {
            if (!parts.isEmpty()) {
                // Walking back from the end, the first non-empty part fixes the cut. After
                // previous(), nextIndex() is that part's index, so take keeps it. For example
                // "a=1&b=2&&" splits into ["a=1","b=2","",""] and keeps the first two, while empty
                // parts in the middle stay.
                ListIterator<String> iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        nonEmptyParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break dropTrailing;
                    }
                }
            }
            // A query made only of empty parts gives an empty list.
            nonEmptyParts = CollectionsKt.emptyList();
        }
        ArrayList<List<String>> keyAndValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyParts, 10));
        for (String part : nonEmptyParts) {
            // The split is on every "=", so "a=b=c" yields three parts, and only the first two are
            // used below.
            keyAndValues.add(StringsKt.split(part, new char[]{'='}, false, 0));
        }
        ArrayList<Pair> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keyAndValues, 10));
        for (List<String> list : keyAndValues) {
            // A missing value becomes ""; for example "b" gives ("b","").
            items.add(TuplesKt.to(getOrEmpty(list, 0), getOrEmpty(list, 1)));
        }
        return items;
    }

    /**
     * Get element of list or an empty string if the index doesn't exist
     * @return either the element at index or an empty string
     */
    @Keep
    public static final String getOrEmpty(List<String> list, int index) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A negative index or one past the last index gives "" instead of throwing.
        return (index < 0 || index > CollectionsKt.getLastIndex(list)) ? "" : list.get(index);
    }
}
