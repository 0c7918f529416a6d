package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

/**
 * A stock's diagnosis: its score out of 100, its rank text ("12/340"), the share of its industry
 * it beats and its factor tags separated by ";".
 */
@Keep
public class DiagnoseScoreResponse {
    private double score;
    private String industryPercentage;
    private String tagList;
    private DiagnoseScore diagnoseScore;

    public double getScore() {
        return score;
    }

    public String getIndustryPercentage() {
        return industryPercentage;
    }

    public String getTagList() {
        return tagList;
    }

    public DiagnoseScore getDiagnoseScore() {
        return diagnoseScore;
    }

    @Keep
    public static class DiagnoseScore {
        private String name;
        private String rankings;

        public String getName() {
            return name;
        }

        public String getRankings() {
            return rankings;
        }
    }
}
