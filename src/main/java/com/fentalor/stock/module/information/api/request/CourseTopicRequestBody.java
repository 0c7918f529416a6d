/*
 * Gson request body for one page of topics, given by offset and limit.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CourseTopicRequestBody {
    @SerializedName("offset")
    private final int offset;
    @SerializedName("limit")
    private final int limit;

    /**
     * Takes offset before limit, the reverse order of the two detail bodies.
     */
    public CourseTopicRequestBody(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
