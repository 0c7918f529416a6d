/*
 * A series of float points per ISIN, held in public fields. @Keep on each nested class keeps the
 * classes and their names intact through code shrinking.
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FundTimeSharingResponse {

    public List<ListDTO> list;

    @Keep
    public static class ListDTO {
        public String isin;
        public List<FundPointVOSDTO> fundPointVOS;

        @Keep
        public static class FundPointVOSDTO {
            public float pointData;
        }
    }
}
