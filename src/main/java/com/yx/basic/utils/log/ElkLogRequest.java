/*
 * Request body wrapping a list of ElkLog records, set only through setList.
 */
package com.yx.basic.utils.log;

import java.util.List;

public class ElkLogRequest {
    private List<ElkLog> list;

    public void setList(List<ElkLog> list) {
        this.list = list;
    }
}
