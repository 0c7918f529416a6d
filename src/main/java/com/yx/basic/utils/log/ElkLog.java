/*
 * A plain record with getters and setters, plus insert, which builds a record from its five text
 * fields and stores it through ElkLogDao on the SingleManager thread pool. uuid, platform_version,
 * net_type and lang_type have setters only and insert never sets them. They still go into the
 * stored JSON, because ElkLogDao serializes the whole object.
 */
package com.yx.basic.utils.log;

import com.yx.basic.common.SingleManager;

/**
 * One ELK log record. Records are queued in ElkLogDao and sent in batches by LogUploader.
 */
public class ElkLog {
    /**
     * The id stays 0 until ElkLogDao assigns the SQLite row id; deleteLogs matches rows by this
     * value.
     */
    private long id;
    private String type;
    private String code;
    private String name;
    private String desc;
    private String url;
    private String uuid;
    private String platform_version;
    private String net_type;
    private int lang_type;

    /**
     * Queues a record off the caller's thread.
     */
    public static void insert(String type, String code, String name, String desc, String url) {
        ElkLog log = new ElkLog();
        log.setType(type);
        log.setCode(code);
        log.setName(name);
        log.setDesc(desc);
        log.setUrl(url);
        // insert returns before the row exists, so the id is set later on the pool thread, and the
        // caller gets no result or error.
        SingleManager.getThreadPool().execute(() -> ElkLogDao.insertLog(log));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setLang_type(int lang_type) {
        this.lang_type = lang_type;
    }
}
