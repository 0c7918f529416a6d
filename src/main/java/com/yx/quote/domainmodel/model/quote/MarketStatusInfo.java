package com.yx.quote.domainmodel.model.quote;

/**
 * The trading state of a security's market. For US markets 31 is pre-market, 2 to 6 the regular
 * session, 32 after-hours trading and 1 or 7 closed.
 */
public class MarketStatusInfo {
    public String market;
    public int status;
    public String status_desc;
    public long time;

    public int getStatus() { return status; }
    public String getStatus_desc() { return status_desc; }
    /** The description for a language (GlobalConfig's log level); the server sends it in the app's own. */
    public String getStatus_desc(int language) { return status_desc; }
    public long getTime() { return time; }
}
