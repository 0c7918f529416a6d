/*
 * Wraps the inflated layout_share_tips layout, whose root is a SlideContainer holding four
 * ImageView children and one TextView that bind finds by ID. Both inflate overloads end in bind.
 * bind throws with the resource name of the first missing ID, and otherwise builds the binding
 * from the five views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.SlideContainer;

public final class LayoutShareTipsBinding implements ViewBinding {
    /**
     * Typed as SlideContainer, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final SlideContainer rootView;

    @NonNull
    public final ImageView facebookIv;

    @NonNull
    public final ImageView messengerIv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final ImageView wechatIv;

    @NonNull
    public final ImageView whatsappIv;

    private LayoutShareTipsBinding(@NonNull SlideContainer rootView,
            @NonNull ImageView facebookIv, @NonNull ImageView messengerIv, @NonNull TextView tipsTv,
            @NonNull ImageView wechatIv, @NonNull ImageView whatsappIv) {
        this.rootView = rootView;
        this.facebookIv = facebookIv;
        this.messengerIv = messengerIv;
        this.tipsTv = tipsTv;
        this.wechatIv = wechatIv;
        this.whatsappIv = whatsappIv;
    }

    @Override
    @NonNull
    public SlideContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; attaching,
        // which needs a non-null parent, is done by the addView call below.
        View root = inflater.inflate(R.layout.layout_share_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareTipsBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing ID survives the break; with facebook_iv
        // present and messenger_iv missing, the message names messenger_iv and the remaining
        // lookups are skipped.
        int id;
        missingId: {
            id = R.id.facebook_iv;
            ImageView facebookIv = rootView.findViewById(id);
            if (facebookIv == null) {
                break missingId;
            }

            id = R.id.messenger_iv;
            ImageView messengerIv = rootView.findViewById(id);
            if (messengerIv == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.wechat_iv;
            ImageView wechatIv = rootView.findViewById(id);
            if (wechatIv == null) {
                break missingId;
            }

            id = R.id.whatsapp_iv;
            ImageView whatsappIv = rootView.findViewById(id);
            if (whatsappIv == null) {
                break missingId;
            }

            // Runs only when all five children were found; the root must be a SlideContainer or
            // the cast throws ClassCastException.
            return new LayoutShareTipsBinding((SlideContainer) rootView, facebookIv, messengerIv,
                    tipsTv, wechatIv, whatsappIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
