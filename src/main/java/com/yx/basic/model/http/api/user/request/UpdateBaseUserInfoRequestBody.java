package com.yx.basic.model.http.api.user.request;

public class UpdateBaseUserInfoRequestBody {
    private String avatar;
    private String nickname;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
