/*
 * Wraps Glide.with for a Fragment or a Context and casts the RequestManager it returns to
 * GlideRequests; that cast throws ClassCastException if Glide supplies a different RequestManager
 * type.
 */
package com.fentalor.stock.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * 专门用来管理glide-request的类
 */
public final class GlideRequestManagers {

    @NonNull
    public static GlideRequests requestManagerFor(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests requestManagerFor(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }


}
