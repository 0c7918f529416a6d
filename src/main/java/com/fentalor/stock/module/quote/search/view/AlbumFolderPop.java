/*
 * A full-width popup that lists album folders and reports the one the user taps. The constructor
 * stores the context, folder list and listener, then builds the content view and sets the window
 * options, in that order. The content is the inflated picker layout with a dimmed, full-size view
 * placed behind it: a tap on that view dismisses the popup. The nested adapter keeps one selected
 * folder, which is the first folder at the start. A tap on a row moves the highlight, redraws
 * every row and passes the folder to the listener, but the adapter itself never dismisses the
 * popup.
 */
package com.fentalor.stock.module.quote.search.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.album.data.AlbumFolder;
import com.yx.basic.util.CheckUtils;

import java.util.ArrayList;

/**
 * 相册文件夹选择下拉框
 */
public class AlbumFolderPop extends PopupWindow {
    private Context context;
    private RelativeLayout contentView;
    private FolderSelectListener listener;
    /**
     * The empty list is replaced by the constructor argument, and that same list object goes to
     * the adapter, so both read one list.
     */
    private ArrayList<AlbumFolder> folders = new ArrayList<>();
    private RecyclerView recyclerView;
    private FolderAdapter adapter;

    /**
     * The fields must be assigned before initContentView runs, because that method reads context,
     * folders and listener.
     */
    public AlbumFolderPop(Context context, ArrayList<AlbumFolder> folders, FolderSelectListener listener) {
        super(context);
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        initContentView();
        initWindow();
    }

    private void initContentView() {
        // The cast requires the layout's root to be a RelativeLayout, and inflating with a null
        // parent drops the root's XML layout params.
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_album_folder_picker, null);
        //覆盖其他空白区域用于处理弹框关闭事件
        View emptyView = new View(context);
        emptyView.setBackgroundResource(R.color.half_transparent_dark);
        emptyView.setOnClickListener(view -> onBackgroundClick(view));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the dim view first in drawing order, so the list drawn above it still gets
        // its own taps and only the empty area reaches this view.
        contentView.addView(emptyView, 0, lp);
        //设置Folders列表
        recyclerView = contentView.findViewById(R.id.layout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FolderAdapter(folders, context, listener);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    /**
     * Outside touches and focus are both enabled, and the window background uses the same dim
     * color as the empty view.
     */
    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparent_dark)));
    }

    /**
     * This override only delegates and adds no behaviour to the PopupWindow call.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public interface FolderSelectListener {
        void onFolderSelected(AlbumFolder folder);
    }

    /**
     * Folder(文件夹)选择列表适配器
     */
    public static class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<AlbumFolder> folders = new ArrayList<>();
        /**
         * The selected folder is compared with each row by CheckUtils.equalsSafe and stays null
         * until a tap when the list is null or empty.
         */
        private AlbumFolder selectedFolder;
        private FolderSelectListener listener;

        public FolderAdapter(ArrayList<AlbumFolder> folders, Context context, FolderSelectListener listener) {
            this.folders = folders;
            // With no folders, no row is highlighted until one is tapped.
            if (CheckUtils.isCollectionNotEmpty(this.folders)) {
                this.selectedFolder = this.folders.get(0);
            }
            this.context = context;
            this.listener = listener;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull FolderAdapter.FolderHolder holder, final int position) {
            holder.nameView.setText(folders.get(position).getName());
            int colorId = CheckUtils.equalsSafe(folders.get(position), selectedFolder) ? R.color.colorSure : R.color.textColorDefault_light;
            holder.nameView.setTextColor(ResUtils.getColor(context, colorId));
            // The count is the size of the folder's album file list, shown as text.
            holder.countView.setText(folders.get(position).getAlbumFiles().size() + "");
            // The last row hides its divider; with 3 folders only position 2 hides it.
            holder.dividerView.setVisibility(position == folders.size() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(view -> {
                // The position is captured at bind time, and notifyDataSetChanged rebinds every
                // row so the previously highlighted row returns to the default color.
                AlbumFolderPop.FolderAdapter.this.selectedFolder = folders.get(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFolderSelected(selectedFolder);
                }

            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return folders == null ? 0 : folders.size();
        }

        @NonNull
        @Override
        public FolderAdapter.FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent without attaching, so parent layout params
            // apply while RecyclerView adds the row itself.
            return new FolderHolder(inflater.inflate(R.layout.item_album_folder, parent, false));
        }

        public static class FolderHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView countView;
            public View dividerView;

            public FolderHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                countView = itemView.findViewById(R.id.tv_count);
                dividerView = itemView.findViewById(R.id.divider);
            }
        }
    }

}
