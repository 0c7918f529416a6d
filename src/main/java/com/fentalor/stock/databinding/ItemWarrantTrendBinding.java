/*
 * Binds the four TextViews of the item_warrant_trend layout. inflate places the layout's content
 * into the given parent and binds from that parent, so the returned root is the caller's own
 * group. bind resolves the views in a fixed order and throws, naming the first ID it could not
 * find, rather than returning a partly filled instance.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ItemWarrantTrendBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleTurnover;
    @NonNull
    public final TextView percent;
    @NonNull
    public final TextView trendType;
    @NonNull
    public final TextView turnover;

    private ItemWarrantTrendBinding(@NonNull View rootView, @NonNull TextView titleTurnover, @NonNull TextView percent, @NonNull TextView trendType, @NonNull TextView turnover) {
        this.rootView = rootView;
        this.titleTurnover = titleTurnover;
        this.percent = percent;
        this.trendType = trendType;
        this.turnover = turnover;
    }

    @NonNull
    public static ItemWarrantTrendBinding bind(@NonNull View rootView) {
        // n tracks the ID being looked up; if tv_trend_type is missing, title_turnover and
        // tv_percent resolve, n becomes R.id.tv_trend_type, and the exception names that ID.
        int n = R.id.title_turnover;
        TextView titleTurnover = (TextView)rootView.findViewById(R.id.title_turnover);
        if (titleTurnover != null) {
            n = R.id.tv_percent;
            TextView percent = (TextView)rootView.findViewById(R.id.tv_percent);
            if (percent != null) {
                n = R.id.tv_trend_type;
                TextView trendType = (TextView)rootView.findViewById(R.id.tv_trend_type);
                if (trendType != null) {
                    n = R.id.tv_turnover;
                    TextView turnover = (TextView)rootView.findViewById(R.id.tv_turnover);
                    if (turnover != null) {
                        // Constructor argument order must match the parameter list, since all four
                        // children share the TextView type and a swap would still compile.
                        return new ItemWarrantTrendBinding(rootView, titleTurnover, percent, trendType, turnover);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static ItemWarrantTrendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout content is attached into it and it is the only
        // view bind searches.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.item_warrant_trend, parent);
        return ItemWarrantTrendBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent given to inflate, or the view given directly to bind.
        return this.rootView;
    }
}
