/*
 * Holds seven read-only values with no setters: six booleans, each false when absent, and an int
 * answerStatus, 0 when absent. piPassed and piExpired are two flags beyond the checks named above.
 * No method here combines the values, so each caller must evaluate them itself.
 */
package com.yx.basic.model.http.api.user.response;

/**
 * The checks a SPAC trade must pass: licence, risk assessment (passed, current, level 5) and the
 * answered questionnaire.
 */
public class SpacInfoResp {
    private boolean noLicensed;
    private boolean riskAssessPass;
    private boolean riskAssessExpired;
    private boolean riskAssessLv5;
    private int answerStatus;
    private boolean piPassed;
    private boolean piExpired;

    public boolean getNoLicensed() {
        return noLicensed;
    }

    public boolean getRiskAssessPass() {
        return riskAssessPass;
    }

    public boolean getRiskAssessExpired() {
        return riskAssessExpired;
    }

    public boolean getRiskAssessLv5() {
        return riskAssessLv5;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public boolean getPiPassed() {
        return piPassed;
    }

    public boolean getPiExpired() {
        return piExpired;
    }
}
