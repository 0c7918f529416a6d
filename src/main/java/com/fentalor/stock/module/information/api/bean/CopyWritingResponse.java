/*
 * Holds a list of copy entries parsed by field name. getDescById finds a description by
 * position_id.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.yx.basic.util.CheckUtils;

import java.util.List;

@Keep
public class CopyWritingResponse {
    public List<DataListBean> data_list;

    /**
     * Matches on position_id, not copy_id, and returns the first match. It returns null for a null
     * or empty list, or when no entry matches.
     */
    public String getDescById(int copyId) {
        if (CheckUtils.isCollectionNotEmpty(data_list)) {
            for (DataListBean dataBean : data_list) {
                if (dataBean.position_id == copyId) {
                    return dataBean.copy_desc;
                }
            }
        }
        return null;
    }

    @Keep
    public static class DataListBean {
        public int copy_id;
        public int position_id;
        public String copy_desc;
    }
}
