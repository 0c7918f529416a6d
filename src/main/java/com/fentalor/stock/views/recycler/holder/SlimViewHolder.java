/*
 * Looks up each row view by id once through findView and keeps it in a per-holder SparseArray, so
 * later binds of the same holder skip findViewById. Every setter goes through findView, casts the
 * view to the type it needs and returns this so calls can be chained. Each alias forwards to one
 * base method, so changing a base such as text, visibility or clicked changes all of its aliases.
 * All three position getters return getAdapterPosition.
 */
package com.fentalor.stock.views.recycler.holder;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of SlimAdapter: caches the row's views by id and sets them in chained calls. The
 * screens use it under several names for the same operation (text/setText, visible/show,
 * gone/hide, clicked/setOnClickListener...), which all stay here.
 */
public class SlimViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. Each holder has its own map because each holder has its own itemView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public SlimViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * On the first call for an id this searches itemView and stores the result. The cast to V is
     * unchecked, so a type mismatch fails with ClassCastException where the caller assigns the
     * result. An id missing from the row stores null, and get returns null for it again, so that
     * id is searched on every call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /**
     * Same cached lookup as findView.
     */
    public <V extends View> V getView(@IdRes int id) {
        return findView(id);
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return findView(id);
    }

    public View getItemView() {
        return itemView;
    }

    public View itemView() {
        return itemView;
    }

    public View getRootView() {
        return itemView;
    }

    /** The row's position in the adapter. */
    public int getItemPosition() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no adapter
        // position, so check for it before indexing the data.
        return getAdapterPosition();
    }

    public int position() {
        return getAdapterPosition();
    }

    public int currentPosition() {
        return getAdapterPosition();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not in the row.
     */
    public SlimViewHolder<T> text(@IdRes int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public SlimViewHolder<T> setText(@IdRes int id, CharSequence text) {
        return text(id, text);
    }

    public SlimViewHolder<T> textRes(@IdRes int id, @StringRes int resId) {
        ((TextView) findView(id)).setText(resId);
        return this;
    }

    public SlimViewHolder<T> textColor(@IdRes int id, @ColorInt int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    public SlimViewHolder<T> setTextColor(@IdRes int id, @ColorInt int color) {
        return textColor(id, color);
    }

    public SlimViewHolder<T> setTextColorFor(@IdRes int id, @ColorInt int color) {
        return textColor(id, color);
    }

    /**
     * The size is in sp units, so it scales with the user's font size setting.
     */
    public SlimViewHolder<T> setTextSizeSp(@IdRes int id, float sp) {
        ((TextView) findView(id)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public SlimViewHolder<T> image(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
        return this;
    }

    public SlimViewHolder<T> setImageResource(@IdRes int id, @DrawableRes int resId) {
        return image(id, resId);
    }

    public SlimViewHolder<T> background(@IdRes int id, android.graphics.drawable.Drawable drawable) {
        findView(id).setBackground(drawable);
        return this;
    }

    public SlimViewHolder<T> setBackgroundRes(@IdRes int id, @DrawableRes int resId) {
        findView(id).setBackgroundResource(resId);
        return this;
    }

    public SlimViewHolder<T> setBackgroundColorRes(@IdRes int id, @ColorRes int colorRes) {
        // The colour resource is resolved against the row's context.
        findView(id).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public SlimViewHolder<T> visibility(@IdRes int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    public SlimViewHolder<T> setVisibility(@IdRes int id, int visibility) {
        return visibility(id, visibility);
    }

    /**
     * false maps to GONE, not INVISIBLE, so the view also gives up its space; visibility(id,
     * View.INVISIBLE) keeps the space.
     */
    public SlimViewHolder<T> visible(@IdRes int id, boolean visible) {
        return visibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public SlimViewHolder<T> visible(@IdRes int id) {
        return visibility(id, View.VISIBLE);
    }

    public SlimViewHolder<T> setVisible(@IdRes int id) {
        return visible(id);
    }

    public SlimViewHolder<T> show(@IdRes int id) {
        return visible(id);
    }

    public SlimViewHolder<T> showView(@IdRes int id) {
        return visible(id);
    }

    public SlimViewHolder<T> gone(@IdRes int id) {
        return visibility(id, View.GONE);
    }

    public SlimViewHolder<T> setGone(@IdRes int id) {
        return gone(id);
    }

    public SlimViewHolder<T> hide(@IdRes int id) {
        return gone(id);
    }

    public SlimViewHolder<T> hideView(@IdRes int id) {
        return gone(id);
    }

    public SlimViewHolder<T> concealView(@IdRes int id) {
        return gone(id);
    }

    /**
     * The view must implement Checkable, or this throws ClassCastException.
     */
    public SlimViewHolder<T> setChecked(@IdRes int id, boolean checked) {
        ((Checkable) findView(id)).setChecked(checked);
        return this;
    }

    public SlimViewHolder<T> enable(@IdRes int id, boolean enabled) {
        findView(id).setEnabled(enabled);
        return this;
    }

    public SlimViewHolder<T> setEnabled(@IdRes int id, boolean enabled) {
        return enable(id, enabled);
    }

    public SlimViewHolder<T> selected(@IdRes int id, boolean selected) {
        findView(id).setSelected(selected);
        return this;
    }

    /**
     * Replaces any listener already on that view. Because a reused holder keeps the old listener
     * until a new one is set, read position() inside the listener rather than a position captured
     * at bind time.
     */
    public SlimViewHolder<T> clicked(@IdRes int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    public SlimViewHolder<T> setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        return clicked(id, listener);
    }

    public SlimViewHolder<T> setItemClickListener(@IdRes int id, View.OnClickListener listener) {
        return clicked(id, listener);
    }
}
