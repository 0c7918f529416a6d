/*
 * Previews the given album files in a pager and reports completion to the caller. The files arrive
 * in the images extra that createIntent sets. Tapping complete finishes with RESULT_OK and no
 * data, which AlbumActivity takes as the signal to return its own selection.
 */
package com.fentalor.stock.module.quote.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.adpter.GalleryAdapter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.MyViewPager;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.album.data.AlbumFile;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView completeText;
    private ArrayList<AlbumFile> files;
    private MyViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        files = getIntent().getParcelableArrayListExtra("images");
        titleBar = findViewById(R.id.layout_title);
        titleBar.setTitle(ResUtils.getAppString(R.string.common_preview));
        completeText = findViewById(R.id.tv_complete);
        completeText.setOnClickListener(this::onCompleteClick);

        viewPager = findViewById(R.id.v_viewpager);
        viewPager.setAdapter(new GalleryAdapter(files, this));
    }

    public static Intent createIntent(Context context, ArrayList<AlbumFile> files) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("images", files);
        return intent;
    }

    /**
     * No intent data is attached, so the caller keeps its own selection.
     */
    private void onCompleteClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

}
