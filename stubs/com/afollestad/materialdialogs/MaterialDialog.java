/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs 0.9.x, built on
 * android.support and not usable beside AndroidX here). The builder makes a plain dialog that shows a
 * title, a content text, a list of items (a tap reports the item to the ListCallback and, with
 * autoDismiss, closes the dialog) and a custom layout.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MaterialDialog extends Dialog {
    private final Builder builder;
    private final TextView titleView;
    private RecyclerView recyclerView;
    private View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, dp(8));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(builder.titleColor);
        titleView.setGravity(builder.titleGravity.gravity);
        titleView.setText(builder.title);
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView, matchWidth());

        if (builder.content != null) {
            TextView contentView = new TextView(context);
            contentView.setPadding(padding, dp(8), padding, dp(8));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setTextColor(builder.contentColor);
            contentView.setText(builder.content);
            root.addView(contentView, matchWidth());
        }
        if (builder.items != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new ItemAdapter());
            root.addView(recyclerView, matchWidth());
        }
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                root.addView(scrollView, matchWidth());
            } else {
                root.addView(customView);
            }
        }
        setContentView(root);
        setCancelable(builder.cancelable);
        // The window gets a flat rectangle of the background colour, whereas the library's dialog
        // frame has rounded corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final View getCustomView() {
        return customView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onItemClick(View itemView, int position) {
        if (builder.itemsCallback != null) {
            builder.itemsCallback.onSelection(this, itemView, position, builder.items[position]);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setPadding(dp(24), dp(14), dp(24), dp(14));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(builder.contentColor);
            item.setGravity(builder.itemsGravity.gravity);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(builder.items[position]);
            holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return builder.items.length;
        }
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * This builder has no button texts, input field, progress or multi-choice lists, all of which
     * the library's builder offers; only a title, content text, single-tap items and a custom view
     * are built.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected CharSequence content;
        protected CharSequence[] items;
        protected GravityEnum itemsGravity = GravityEnum.START;
        protected ListCallback itemsCallback;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        protected boolean autoDismiss = true;
        protected boolean cancelable = true;
        protected int backgroundColor = Color.WHITE;
        protected int titleColor = Color.BLACK;
        protected int contentColor = Color.DKGRAY;
        protected DialogInterface.OnDismissListener dismissListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /** Only the light theme exists, and it is the default. */
        public Builder theme(@NonNull Theme theme) {
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder backgroundColorRes(@ColorRes int colorRes) {
            this.backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder titleColorRes(@ColorRes int colorRes) {
            this.titleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder contentColorRes(@ColorRes int colorRes) {
            this.contentColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** No caller gives the dialog action buttons, so their colour has nothing to apply to. */
        public Builder positiveColorRes(@ColorRes int colorRes) {
            return this;
        }

        /** No caller gives the dialog action buttons, so their colour has nothing to apply to. */
        public Builder negativeColorRes(@ColorRes int colorRes) {
            return this;
        }

        /** The dialog has no check boxes or progress bars for a widget colour to tint. */
        public Builder widgetColorRes(@ColorRes int colorRes) {
            return this;
        }

        /** The callers draw their own item dividers. */
        public Builder dividerColorRes(@ColorRes int colorRes) {
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(@NonNull GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsGravity(@NonNull GravityEnum gravity) {
            this.itemsGravity = gravity;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.itemsCallback = callback;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
