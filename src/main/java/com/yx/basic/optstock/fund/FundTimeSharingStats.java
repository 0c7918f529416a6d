/*
 * Wraps one fund's trend data points and precomputes their maximum, minimum and last pointData
 * values, so a chart can scale with getRange without rescanning the list. Instances come only from
 * fromFundTimeSharing, which stores the response's own list reference in fundPoints.
 */
package com.yx.basic.optstock.fund;

import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse;
import com.yx.basic.util.CheckUtils;

import java.util.List;

/**
 * 基金走势统计信息数据结构
 *
 * <p>该类封装了基金走势相关的统计信息，包括最大值、最小值、最后值等。
 * 提供静态工厂方法用于从FundTimeSharingResponse构建实例。</p>
 */
public class FundTimeSharingStats {
    /**
     * 基金走势数据点列表
     */
    public List<FundTimeSharingResponse.ListDTO.FundPointVOSDTO> fundPoints;

    /**
     * 最大值
     */
    public float maxValue;

    /**
     * 最小值
     */
    public float minValue;

    /**
     * 最后值
     */
    public float lastValue;

    /**
     * 私有构造函数，防止直接实例化
     */
    private FundTimeSharingStats() {
    }

    /**
     * 从FundTimeSharingResponse.ListDTO构建统计信息实例
     *
     * <p>静态工厂方法，用于从基金走势数据构建统计信息对象。
     * 在构建过程中会自动计算最大最小值和最后值。</p>
     *
     * @param data 原始的基金走势数据
     * @return 基金走势统计信息实例
     */
    public static FundTimeSharingStats fromFundTimeSharing(FundTimeSharingResponse.ListDTO data) {
        // data must be non-null, since its field is read directly.
        FundTimeSharingStats stats = new FundTimeSharingStats();

        // 初始化基金走势数据点列表
        stats.fundPoints = data.fundPointVOS;

        // 计算统计信息
        if (CheckUtils.isCollectionNotEmpty(stats.fundPoints)) {
            // Seeding both bounds from the first point keeps them inside the data's range; with a
            // null or empty list, all three values stay 0 and getRange returns 0.
            stats.maxValue = stats.minValue = stats.fundPoints.get(0).pointData;
            for (int i = 0; i < stats.fundPoints.size(); i++) {
                stats.maxValue = Math.max(stats.maxValue, stats.fundPoints.get(i).pointData);
                stats.minValue = Math.min(stats.minValue, stats.fundPoints.get(i).pointData);
                // Only the final iteration sets lastValue. For example, points 3, 1, 4 give max 4,
                // min 1 and last 4.
                if (i == stats.fundPoints.size() - 1) {
                    stats.lastValue = stats.fundPoints.get(i).pointData;
                }
            }
        }
        return stats;
    }

    /**
     * 获取值范围
     */
    public float getRange() {
        // With the points above, the range is 4 - 1 = 3; a single point gives 0.
        return maxValue - minValue;
    }
}
