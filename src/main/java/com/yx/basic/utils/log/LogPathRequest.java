/*
 * Request body carrying one path string, set through setPath.
 */
package com.yx.basic.utils.log;

public class LogPathRequest {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
