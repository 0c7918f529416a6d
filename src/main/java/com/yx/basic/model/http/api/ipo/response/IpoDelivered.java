/*
 * One IPO entry: company name, publication date and status description, all kept as text.
 */
package com.yx.basic.model.http.api.ipo.response;

public class IpoDelivered {
    private String companyName;
    private String pubDate;
    private String statusDesc;

    public String getCompanyName() {
        return companyName;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
