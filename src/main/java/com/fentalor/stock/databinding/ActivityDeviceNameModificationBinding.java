/*
 * Binds activity_device_name_modification, a LinearLayout root holding an ImageView closeIv, an
 * EditText deviceNameInput and a TitleBar. The inflate methods inflate the layout and call bind,
 * which finds the three views by id in a fixed order. bind throws a NullPointerException naming
 * the first one that is absent, so a returned binding always has all three.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityDeviceNameModificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final EditText deviceNameInput;

    @NonNull
    public final TitleBar titleBar;

    private ActivityDeviceNameModificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
            @NonNull EditText deviceNameInput, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.deviceNameInput = deviceNameInput;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceNameModificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without parent layout params and left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceNameModificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind later casts
        // to LinearLayout. With true, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_device_name_modification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceNameModificationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // close_iv is checked first. If it and device_name_input are both missing, the
            // exception names close_iv only.
            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.device_name_input;
            EditText deviceNameInput = rootView.findViewById(id);
            if (deviceNameInput == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityDeviceNameModificationBinding((LinearLayout) rootView, closeIv, deviceNameInput,
                    titleBar);
        }
        // id still holds the value assigned just before the failing findViewById, because each
        // step sets it before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
