package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor;

import runtime.Checks;

import java.util.ArrayList;
import java.util.List;

import tuples.Tuples;

import collections.CollectionSizes;
import collections.Lists;
import collections.MapBuilders;
import collections.Maps;

public abstract class MonitorKt {
    /**
     * Only debugId and tags come from the caller. Every other field is a fixed literal: a 200 POST
     * response, trigger "trigger123" and state "mockState".
     */
    public static final Monitor createMonitorApiRequest(String debugId, List<TagUI> tags) {
        Checks.checkNotNullParameter(debugId, "debugId");
        Checks.checkNotNullParameter(tags, "tags");
        General general = new General("https://example.com/api", "POST", 200, "192.168.1.1");
        Response response = new Response(200, "OK", "", true, MapBuilders.mapOf(Tuples.to("Content-Type", "application/json")));
        Http http = new Http(general, Maps.emptyMap(), MapBuilders.mapOf(Tuples.to("Authorization", "Bearer mockToken")), MapBuilders.mapOf(Tuples.to("param1", "value1")), response);
        Variables variables = new Variables(Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap(), Maps.emptyMap());
        Trigger trigger = new Trigger("trigger123", true, Lists.emptyList(), Lists.emptyList());
        // All tags share the same Trigger, Http and Variables instances.
        return new Monitor(debugId, Maps.emptyMap(), Maps.emptyMap(), "mockState", createTagsFromTagUIList(tags, trigger, http, variables), "");
    }

    /**
     * Produces one Tag per TagUI in list order, each tagged "frontend" and "info". An empty list
     * gives an empty list.
     */
    public static final List<Tag> createTagsFromTagUIList(List<TagUI> tagUIList, Trigger trigger, Http http, Variables variables) {
        Checks.checkNotNullParameter(tagUIList, "tagUIList");
        Checks.checkNotNullParameter(trigger, "trigger");
        Checks.checkNotNullParameter(http, "http");
        Checks.checkNotNullParameter(variables, "variables");
        Iterable<TagUI> tagUIs = tagUIList;
        // The capacity falls back to 10 when the iterable reports no size.
        ArrayList<Tag> tags = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(tagUIs, 10));
        for (TagUI tagUI : tagUIs) {
            Tag tag = new Tag(tagUI.getId(), tagUI.getName(), "frontend", "info", tagUI.getTimestamp(), trigger, http, variables, Maps.emptyMap());
            tags.add(tag);
        }
        return tags;
    }
}
