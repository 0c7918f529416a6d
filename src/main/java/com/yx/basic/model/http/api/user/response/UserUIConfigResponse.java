package com.yx.basic.model.http.api.user.response;

/**
 * The jump methods of a configured entry: none, a native route, or an in-app H5 page.
 */
public class UserUIConfigResponse {
    public static final int JUMP_NONE = 0;
    public static final int JUMP_APP = 1;
    public static final int JUMP_H5 = 2;
}
