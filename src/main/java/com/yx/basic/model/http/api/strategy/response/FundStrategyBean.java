package com.yx.basic.model.http.api.strategy.response;

/**
 * @desc 基金策略
 */
public class FundStrategyBean extends BaseStrategy {
}
