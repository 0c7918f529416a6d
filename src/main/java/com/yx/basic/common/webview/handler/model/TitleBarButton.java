/*
 * Gson-mapped description of a title bar button: position, type, icon name, text, a base64 custom
 * icon and a click callback name. isValid decides whether a parsed button is usable: the position
 * must be 1 or 2, and the type then decides what else must hold, which for custom_icon means
 * decoding the image through buildCustomIcon.
 */
package com.yx.basic.common.webview.handler.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.yx.basic.utils.log.AppLog;

import com.google.gson.annotations.SerializedName;

public class TitleBarButton {

    // 位置，只支持1和2
    @SerializedName("position")
    private int position;

    /**
     * 类型：custom_icon、icon、text、hide
     */
    @SerializedName("type")
    private String type;

    /**
     * type为custom_icon时使用的图标，base64字符串
     */
    @SerializedName("custom_icon")
    private String customIcon;

    /**
     * With type icon, only message, search, service, setting and more pass isValid.
     */
    @SerializedName("icon")
    private String icon;

    @SerializedName("text")
    private String text;

    /**
     * isValid does not check this field, so a valid button may have a null callback.
     */
    @SerializedName("clickCallback")
    private String clickCallback;

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns null unless type is custom_icon with non-empty data, or when decoding throws; each
     * call decodes afresh, including the call inside isValid.
     */
    public Drawable buildCustomIcon() {
        if ("custom_icon".equals(type) && !TextUtils.isEmpty(customIcon)) {
            try {
                // Malformed base64 makes Base64.decode throw IllegalArgumentException, which the
                // catch turns into a logged null.
                byte[] decode = Base64.decode(customIcon, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                return new BitmapDrawable(bitmap);
            } catch (Exception e) {
                AppLog.logException("JSTitleBarButton",e);
            }
        }
        return null;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Example: position 3 fails at once, position 1 with type icon and icon search passes, and
     * position 2 with type text passes even with empty text.
     */
    public boolean isValid() {
        // 只支持位置1和2
        boolean validPosition = position == 1 || position == 2;
        if (!validPosition) {
            return false;
        }
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "custom_icon":
                if (buildCustomIcon() == null) {
                    return false;
                }
                break;
            case "icon":
                if (TextUtils.isEmpty(icon)) {
                    return false;
                }
                switch (icon) {
                    case "message":
                    case "search":
                    case "service":
                    case "setting":
                    case "more":
                        break;
                    default:
                        return false;
                }
                break;
            case "hide":
            case "text":
                break;
            default:
                return false;
        }
        return true;
    }

    public String getClickCallback() {
        return clickCallback;
    }
}
