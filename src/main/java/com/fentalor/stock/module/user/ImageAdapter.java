/*
 * Displays a grid of image paths followed by an add tile, drawing from a list that the caller
 * owns. Image cells load through GlideUtil, open PhotoViewActivity on tap and delete their path
 * from that same list, while the add tile forwards taps to an OnAddClickListener.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.SquareImgView;
import com.yx.basic.base.BaseApplication;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * This is the caller's list, not a copy, so removals made here change it for the caller too.
     */
    private ArrayList<String> imagePaths;
    private Context context;
    private OnAddClickListener addClickListener;

    public ImageAdapter(Context context, ArrayList<String> imgs) {
        this.context = context;
        imagePaths = imgs;
    }

    @Override
    public int getItemCount() {
        // One cell per path plus the add tile, capped at 5 cells. Zero paths give 1 cell; 4 paths
        // give 5 cells with the add tile last; 5 or more paths give 5 image cells and no add tile.
        return Math.min(imagePaths.size() + 1, 5);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delete_image, parent, false);
        return new ImageViewHolder(view);
    }

    private void removeImage(int position, View v) {
        // notifyDataSetChanged rebinds every cell, so the positions captured by the click lambdas
        // are refreshed after the removal.
        imagePaths.remove(position);
        ImageAdapter.this.notifyDataSetChanged();
    }

    private void onAddClick(View v) {
        if (addClickListener != null) {
            addClickListener.onClick();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Positions past the last path are bound as the add tile. There the delete icon is made
        // invisible rather than gone, so the cell keeps its layout.
        if (position < imagePaths.size()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(BaseApplication.getInstance(), imagePaths.get(position), holder.image);
            holder.image.setOnClickListener(v -> {
                PhotoViewActivity.start(BaseApplication.getCurrentActivity(), imagePaths, position);
            });
            holder.deleteButton.setOnClickListener(v -> {
                removeImage(position, v);
            });
        } else {
            holder.image.setImageDrawable(ResUtils.getDrawable(context, R.drawable.icon_add_pic));
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(v -> {
                onAddClick(v);
            });
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        SquareImgView image;
        ImageView deleteButton;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.pic_iv);
            deleteButton = itemView.findViewById(R.id.delete_iv);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    public interface OnAddClickListener {
        void onClick();
    }
}
