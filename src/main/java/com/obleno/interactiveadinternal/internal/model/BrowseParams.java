/*
 * Carries one required URL as action parameters, bound to the JSON key "url". Both construction
 * and copy reject null. Equality and hash code depend only on the URL text, so two instances with
 * the same string are interchangeable.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrowseParams extends Params {
    public final String url;

    public BrowseParams(@Json(name = "url") String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final BrowseParams copy(@Json(name = "url") String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new BrowseParams(url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowseParams) || !Intrinsics.areEqual(this.url, ((BrowseParams) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "BrowseParams(url=" + this.url + ')';
    }
}
