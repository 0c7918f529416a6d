/*
 * Gson request body asking for one topic's details by id, paged by limit and offset. All three
 * fields are final and set only in the constructor.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CourseTopicDetailRequestBody {
    @SerializedName("limit")
    private final int limit;
    @SerializedName("offset")
    private final int offset;
    @SerializedName("id")
    private final String id;

    public CourseTopicDetailRequestBody(int limit, int offset, String id) {
        this.limit = limit;
        this.offset = offset;
        this.id = id;
    }
}
