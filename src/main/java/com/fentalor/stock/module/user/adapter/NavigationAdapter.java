/*
 * Renders a navigation menu from a mixed list. NavigationType entries become section titles with a
 * loaded icon, and every other entry is treated as a label. Label rows show a red dot while
 * NavigationRedCache reports one for that label. Tapping a label clears the dot, records it in the
 * cache and jumps to the label's target through StockUtils. Both holders read the context, image
 * loader and request options fields when rows are created and bound.
 */
package com.fentalor.stock.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.cache.NavigationRedCache;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.GlideRequests;
import com.yx.basic.model.http.api.user.response.NavigationResponse;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> items;
    private Context context;
    private RequestOptions requestManager;
    private GlideRequests imageLoader;


    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are not reached.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a title; anything else is type 1 and is later cast to Label, so every
        // non-title entry must be a Label or binding throws ClassCastException.
        if (this.items.get(position) instanceof NavigationResponse.NavigationType) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NavigationAdapter.TitleViewHolder) {
            ((NavigationAdapter.TitleViewHolder) holder).bind((NavigationResponse.NavigationType) items.get(position));
        } else if (holder instanceof NavigationAdapter.ElementViewHolder) {
            ((NavigationAdapter.ElementViewHolder) holder).bind((NavigationResponse.Label) items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new NavigationAdapter.TitleViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.navigation_title, parent, false)
            );
        } else {

           holder = new NavigationAdapter.ElementViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.navigation_item, parent, false)
            );
        }
        return holder;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }

        public void bind(NavigationResponse.NavigationType item) {
            titleView.setText(item.getText());

            // Loads the icon through Glide as a drawable, applying the shared request options.
            imageLoader.asDrawable().load(item.getIcon()).apply(requestManager).into(iconView);

        }
    }

    public class ElementViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View dividerView;
        private final View dotView;

        ElementViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dividerView = itemView.findViewById(R.id.divider_view);

            titleView = itemView.findViewById(R.id.title_tv);
            dotView = itemView.findViewById(R.id.view_dot);
        }


        private void jumpToLabel(NavigationResponse.Label label) {
            StockUtils.jumpToTarget(context, label.getJumpMethod(), label.getJumpAddress(), false);
        }
        private void onItemClick(NavigationResponse.Label label, View v) {
            // The dot is cleared and saved only while it is shown, so repeat taps do not write to
            // the cache again.
            if (dotView.getVisibility() == View.VISIBLE) {
                dotView.setVisibility(View.GONE);
                NavigationRedCache.saveRedPoint(label);
            }
            if (context instanceof MainActivity) {
                // Inside MainActivity the jump runs 250 ms later through the title view's post
                // queue; elsewhere it runs at once with the same arguments.
                titleView.postDelayed(() -> jumpToLabel(label), 250);
            } else {
                StockUtils.jumpToTarget(context, label.getJumpMethod(), label.getJumpAddress(), false);
            }
        }

        public void bind(NavigationResponse.Label item) {
            titleView.setText(item.getText());

            // Visibility is set both ways because a recycled holder may still show another label's
            // dot.
            boolean showDot = NavigationRedCache.hasNewRedPoint(item);
            dotView.setVisibility(showDot ? View.VISIBLE : View.GONE);
            // The listener is replaced on each bind, so a tap acts on the label currently bound.
            titleView.setOnClickListener(v -> onItemClick(item, v));
        }
    }


}
