/*
 * Binds the activity_feedback layout to typed fields. These cover an advice text field, a phone
 * contact input, an image list, a text view, a submit button, a contact-us text and a title bar.
 * The layout's root here is a ScrollView, so getRoot returns that type. inflate produces the view
 * tree and bind resolves all seven IDs in order. bind throws NullPointerException naming the first
 * ID it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the layout's root to that class.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText adviseEt;

    @NonNull
    public final PhoneInputView contactEt;

    @NonNull
    public final RecyclerView imgRecyclerView;

    @NonNull
    public final TextView inputNumTv;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView textContactUs;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; instances are created only by bind after all seven lookups have returned non-null
     * views.
     */
    private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull EditText adviseEt,
            @NonNull PhoneInputView contactEt, @NonNull RecyclerView imgRecyclerView,
            @NonNull TextView inputNumTv, @NonNull Button submitBtn,
            @NonNull TextView textContactUs, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.adviseEt = adviseEt;
        this.contactEt = contactEt;
        this.imgRecyclerView = imgRecyclerView;
        this.inputNumTv = inputNumTv;
        this.submitBtn = submitBtn;
        this.textContactUs = textContactUs;
        this.titleBar = titleBar;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without
     * casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout parameters for that container,
        // while false keeps it detached. The addView below attaches it only on request, and a null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the block is left early it holds the ID of the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.advise_et;
            EditText adviseEt = (EditText) rootView.findViewById(id);
            if (adviseEt == null) {
                break missingId;
            }

            id = R.id.contact_et;
            // PhoneInputView is a custom class; a view with this ID of any other class makes the
            // cast throw ClassCastException.
            PhoneInputView contactEt = (PhoneInputView) rootView.findViewById(id);
            if (contactEt == null) {
                break missingId;
            }

            id = R.id.img_recycler_view;
            RecyclerView imgRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (imgRecyclerView == null) {
                break missingId;
            }

            id = R.id.input_num_tv;
            TextView inputNumTv = (TextView) rootView.findViewById(id);
            if (inputNumTv == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            Button submitBtn = (Button) rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.text_contact_us;
            TextView textContactUs = (TextView) rootView.findViewById(id);
            if (textContactUs == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // If the layout's root is not a ScrollView, this cast throws ClassCastException even
            // though every child was found.
            return new ActivityFeedbackBinding((ScrollView) rootView, adviseEt, contactEt,
                    imgRecyclerView, inputNumTv, submitBtn, textContactUs, titleBar);
        }
        // Only the first missing ID is reported. If advise_et is absent, no other lookup runs and
        // the message names advise_et.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
