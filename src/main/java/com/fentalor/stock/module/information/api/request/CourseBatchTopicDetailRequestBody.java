/*
 * Gson request body asking for the topic details of several ids at once, sent as limit, offset and
 * ids.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

@Keep
public class CourseBatchTopicDetailRequestBody {
    @SerializedName("limit")
    private final int limit;
    @SerializedName("offset")
    private final int offset;
    @SerializedName("ids")
    private final List<String> ids;

    public CourseBatchTopicDetailRequestBody(int limit, int offset, String... ids) {
        // The varargs form wraps the array with Arrays.asList, a fixed-size list backed by that
        // array.
        this(limit, offset, Arrays.asList(ids));
    }

    public CourseBatchTopicDetailRequestBody(int limit, int offset, List<String> ids) {
        this.limit = limit;
        this.offset = offset;
        this.ids = ids;
    }
}
