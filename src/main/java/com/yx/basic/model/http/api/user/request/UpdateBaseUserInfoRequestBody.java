/*
 * Editable profile values (avatar, nickname and profile), each with a getter and a setter. A field
 * that is never set stays null.
 */
package com.yx.basic.model.http.api.user.request;

public class UpdateBaseUserInfoRequestBody {
    private String avatar;
    private String nickname;
    private String profile;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
