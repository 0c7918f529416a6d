/*
 * Abstract news entry exposing source, publish time, title and web address as strings.
 */
package com.yx.basic.model.http.api.ashare.response;

public abstract class NewsItem {
    public abstract String getSource();

    public abstract String getPublishTime();

    public abstract String getTitle();

    public abstract String getWebUrl();
}
