/*
 * Write-only feedback body whose setters store values without checks.
 */
package com.yx.basic.model.http.api.user.request;

import java.util.List;

public class FeedbackRequestBody {
    private String areaCode;
    private String content;
    /**
     * setFilePath keeps the caller's list reference, so later changes to that list show up in this
     * body.
     */
    private List<String> filePath;
    private String phoneNumber;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
