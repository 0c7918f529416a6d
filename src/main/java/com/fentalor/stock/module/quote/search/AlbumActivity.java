/*
 * Lets the user browse local photos folder by folder in a three-column grid and returns the chosen
 * files to the caller. Folders load once on an I/O thread from onCreate, and the first folder is
 * shown. Tapping the title toggles a popup that switches folders. In choice mode, which is the
 * default, choosing files opens GalleryActivity to preview them, and its RESULT_OK makes this
 * activity return the adapter's selection. Outside choice mode, a count badge and a confirm button
 * drive the return, which sends a parcelable list under the images extra.
 */
package com.fentalor.stock.module.quote.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.adpter.AlbumAdapter;
import com.fentalor.stock.module.quote.search.view.AlbumFolderPop;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.TitleBar;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.album.data.AlbumFolder;
import com.yx.basic.common.gallery.LocalAlbumLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;

public class AlbumActivity extends BaseActivity {

    /**
     * Request code for the GalleryActivity preview, checked again in onActivityResult.
     */
    private final int requestCode = 100;

    private TitleBar titleBar;
    private RecyclerView recyclerView;

    private AlbumAdapter albumAdapter;

    private TextView countText;
    public boolean choiceMode;
    public int maxSize = 1;
    private View confirmLayout;
    private ArrayList<AlbumFolder> folders = new ArrayList<>();
    private AlbumFolderPop folderPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // choiceMode defaults to true and maxSize to 1 when the extras are absent.
        this.choiceMode = getIntent().getBooleanExtra("choice_mode", true);
        this.maxSize = getIntent().getIntExtra("maxSize", 1);

        titleBar = findViewById(R.id.layout_title);
        titleBar.setTitle(ResUtils.getAppString(R.string.common_all_photo));
        titleBar.getTitleView().setCompoundDrawablePadding(DensityUtils.dpToPx(7f));
        ResUtils.setRightDrawable(this, titleBar.getTitleView(), R.drawable.selector_album_more, DensityUtils.dpToPx(11f), DensityUtils.dpToPx(6f));

        recyclerView = findViewById(R.id.layout_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter = new AlbumAdapter(null, this, choiceMode, maxSize, null);
        recyclerView.setAdapter(albumAdapter);

        countText = findViewById(R.id.tv_count);
        confirmLayout = findViewById(R.id.layout_confirm);
        // The bottom bar with the count and the confirm button is shown only outside choice mode.
        findViewById(R.id.layout_bottom).setVisibility(choiceMode ? View.GONE : View.VISIBLE);

        bindListeners();
    }

    private void bindListeners() {
        albumAdapter.setListener(this::onFilesChosen);
        confirmLayout.setOnClickListener(this::onConfirmClick);
        titleBar.getTitleView().setOnClickListener(this::onTitleClick);
    }

    /**
     * The title's selected state doubles as the popup-open flag: selecting it opens the popup, and
     * onPopupDismissed clears it.
     */
    private void onTitleClick(View view) {
        titleBar.getTitleView().setSelected(!titleBar.getTitleView().isSelected());
        if (titleBar.getTitleView().isSelected())
            showFolderPopup();
    }

    /**
     * Shows the first folder; the filter in loadAlbums ensures the list is non-empty. The throws
     * clause matches RxJava's Consumer signature.
     */
    private void onFoldersLoaded(ArrayList<AlbumFolder> folders) throws Throwable {
        this.folders = folders;
        titleBar.setTitle(this.folders.get(0).getName());
        albumAdapter.updateData(this.folders.get(0).getAlbumFiles());
    }

    @SuppressLint("CheckResult")
    private void loadAlbums() {
        // Runs the loader on the I/O scheduler, delivers on the main thread and drops null or
        // empty results, so onFoldersLoaded never gets an empty list.
        Observable.fromCallable(() -> (new LocalAlbumLoader(this,
                null, null,
                null, false)).loadAlbums())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //绑定Activity的生命周期,在onDestroy时被结束掉。
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(albumList -> {
                    return albumList != null && albumList.size() > 0;
                })
                .subscribe(this::onFoldersLoaded);
    }

    private void onConfirmClick(View view) {
        returnSelectedImages();
    }

    /**
     * Returns the adapter's current selection, not the list passed to the preview, and finishes.
     */
    private void returnSelectedImages() {
        ArrayList<AlbumFile> selectedFiles = albumAdapter.getSelectedFiles();
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", selectedFiles));
        finish();
    }

    /**
     * In choice mode the files go to the preview; otherwise only the count is updated.
     */
    private void onFilesChosen(ArrayList<AlbumFile> files) {
        if (choiceMode) {
            Intent intent = GalleryActivity.createIntent(this, files);
            startActivityForResult(intent, requestCode);
        } else updateCount(files.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the preview request returns the selection; backing out of the
        // preview leaves this screen open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
            returnSelectedImages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAlbums();
    }

    private void showFolderPopup() {
        // Created on the first open with the folders list held at that moment, then reused.
        if (folderPopup == null) {
            folderPopup = new AlbumFolderPop(this, folders, this::onFolderSelected);
            folderPopup.setOnDismissListener(this::onPopupDismissed);
        }
        folderPopup.showAsDropDown(titleBar);
    }

    private void resetTitleSelected() {
        titleBar.getTitleView().setSelected(false);
    }

    private void onFolderSelected(AlbumFolder folder) {
        // Resets the count because the grid now shows a different folder.
        updateCount(0);
        titleBar.setTitle(folder.getName());
        albumAdapter.updateData(folder.getAlbumFiles());
        folderPopup.dismiss();
    }

    public static Intent createIntent(Context context, boolean choiceMode, int maxSize) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("choice_mode", choiceMode);
        // For example, (true, 0) stores 1, while (false, 0) stores 0.
        if (choiceMode && maxSize == 0)
            maxSize = 1;
        intent.putExtra("maxSize", maxSize);
        return intent;
    }

    private void onPopupDismissed() {
        // Clears the title's selected state 100 ms later rather than at once.
        titleBar.getTitleView().postDelayed(this::resetTitleSelected, 100);
    }

    /**
     * A count of zero hides the badge and disables confirm; a positive count shows the badge and
     * enables confirm.
     */
    public void updateCount(int count) {
        countText.setText(String.valueOf(count));

        countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        confirmLayout.setEnabled(count > 0);
    }

}
