package com.yx.basic.model.http.api.gold.response;

public class StockZaldaVexChannelResponse {
}
