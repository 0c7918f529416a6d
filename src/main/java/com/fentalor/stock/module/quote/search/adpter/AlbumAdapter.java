/*
 * RecyclerView adapter for a grid of album images the user selects from. Each cell loads its image
 * through GlideUtil and shows the state icon when the file is in selectedFiles. Taps change
 * selectedFiles in single-select or multi-select mode and pass the whole list to the listener.
 * updateData swaps the source list and clears the selection.
 */
package com.fentalor.stock.module.quote.search.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.album.data.AlbumFile;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyHolder> {
    /**
     * May be null, in which case getItemCount returns 0.
     */
    private ArrayList<AlbumFile> albumFiles;
    private Context context;
    /**
     * Selection in tap order; this same list object is given to the listener and returned by
     * getSelectedFiles, so holders of it see later changes.
     */
    private ArrayList<AlbumFile> selectedFiles = new ArrayList<>();
    private boolean singleSelect = true;
    /**
     * Only read in multi-select mode, as the upper bound on selectedFiles.
     */
    private int maxCount;
    private OnSelectionChangedListener listener;
    private LayoutInflater inflater;


    public AlbumAdapter(ArrayList<AlbumFile> albumFiles, Context context, boolean singleSelect, int maxCount, OnSelectionChangedListener listener) {
        this.albumFiles = albumFiles;
        this.context = context;
        this.singleSelect = singleSelect;
        this.maxCount = maxCount;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return albumFiles == null ? 0 : albumFiles.size();
    }

    /**
     * The selection is cleared because it refers to entries of the previous list.
     */
    public void updateData(ArrayList<AlbumFile> albumFile) {
        this.albumFiles = albumFile;
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlbumAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumAdapter.MyHolder viewHolder, int position) {
        AlbumFile albumFile = albumFiles.get(position);
        GlideUtil.loadImage(context, albumFile.getPath(), viewHolder.image);
        // The icon reflects membership in selectedFiles, checked with contains, not the file's
        // checked flag.
        viewHolder.stateIcon.setVisibility(selectedFiles.contains(albumFile) ? View.VISIBLE : View.GONE);

        viewHolder.itemView.setOnClickListener(v -> {
            onItemClick(albumFile, v);
        });
    }

    /**
     * Single-select: a tap that ClickGuard allows replaces the selection with this file, without
     * touching checked flags. Multi-select: a tap toggles the file. At the limit, maxCount 1 swaps
     * the selected file, while a larger limit shows a message and keeps the selection; with
     * maxCount 3 and three chosen, a fourth tap is refused. The listener is called even when
     * nothing changed.
     */
    private void onItemClick(AlbumFile albumFile, View itemView) {
        if (singleSelect) {
            if(ClickGuard.isAllowed()) {
                selectedFiles.clear();
                selectedFiles.add(albumFile);
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelectionChanged(selectedFiles);
                }
            }
        } else {
            if (selectedFiles.contains(albumFile)) {
                albumFile.setChecked(false);
                selectedFiles.remove(albumFile);
            } else {
                if (selectedFiles.size() < maxCount) {
                    albumFile.setChecked(true);
                    selectedFiles.add(albumFile);
                } else {
                    // With a limit of one, the old file's checked flag is cleared before the new
                    // file takes its place.
                    if (maxCount == 1) {
                        selectedFiles.get(0).setChecked(false);
                        selectedFiles.clear();

                        albumFile.setChecked(true);
                        selectedFiles.add(albumFile);
                    } else {
                        DialogHelper.showMessage("不能再勾选了");
                    }
                }
            }
            // A full refresh is used because the previously selected cell's icon can change too.
            notifyDataSetChanged();

            if (listener != null) {
                listener.onSelectionChanged(selectedFiles);
            }
        }
    }


    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        public void onSelectionChanged(ArrayList<AlbumFile> selectedList);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AlbumFile> getSelectedFiles() {
        return selectedFiles;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView stateIcon;

        @SuppressLint("CheckResult")
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_image);
            this.stateIcon = itemView.findViewById(R.id.iv_state);
        }
    }
}
