/*
 * Produces Monitor objects for debug logging by pairing each TagUI with shared trigger, HTTP and
 * variable data. createMonitorApiRequest fills the HTTP request, response, trigger and variables
 * with fixed literal values. It then hands them to createTagsFromTagUIList, which returns one Tag
 * per input TagUI in the same order.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MonitorKt {
    public static final Monitor createMonitorApiRequest(String debugId, List<TagUI> tags) {
        Intrinsics.checkNotNullParameter(debugId, "debugId");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // Request and response details are constants rather than values read from an actual
        // exchange, so every Monitor built here reports status 200 and the same headers whatever
        // debugId is.
        General general = new General("https://example.com/api", "POST", 200, "192.168.1.1");
        Response response = new Response(200, "OK", "", true, MapsKt.mapOf(TuplesKt.to("Content-Type", "application/json")));
        Http http = new Http(general, MapsKt.emptyMap(), MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer mockToken")), MapsKt.mapOf(TuplesKt.to("param1", "value1")), response);
        Variables variables = new Variables(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap());
        Trigger trigger = new Trigger("trigger123", true, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        return new Monitor(debugId, MapsKt.emptyMap(), MapsKt.emptyMap(), "mockState", createTagsFromTagUIList(tags, trigger, http, variables), "");
    }

    public static final List<Tag> createTagsFromTagUIList(List<TagUI> tagUIList, Trigger trigger, Http http, Variables variables) {
        Intrinsics.checkNotNullParameter(tagUIList, "tagUIList");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        Intrinsics.checkNotNullParameter(http, "http");
        Intrinsics.checkNotNullParameter(variables, "variables");
        ArrayList<Tag> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagUIList, 10));
        for (TagUI tagUI : tagUIList) {
            // Only id, name and timestamp come from each TagUI. The same trigger, http and
            // variables instances are shared by reference across all Tags, and source and level
            // are always "frontend" and "info".
            Tag tag = new Tag(tagUI.getId(), tagUI.getName(), "frontend", "info", tagUI.getTimestamp(), trigger, http, variables, MapsKt.emptyMap());
            tags.add(tag);
        }
        return tags;
    }
}
