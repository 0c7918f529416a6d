/*
 * ViewPager adapter that shows each album file full-page in a zoomable PhotoView loaded at
 * original size. Pages are plain views: instantiateItem adds one to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it.
 */
package com.fentalor.stock.module.quote.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.fentalor.stock.utils.GlideUtil;
import com.yx.basic.common.album.data.AlbumFile;

import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {

    private ArrayList<AlbumFile> albumFiles;
    private Context context;
    private LayoutInflater inflater;

    public GalleryAdapter(ArrayList<AlbumFile> albumFiles, Context context) {
        this.albumFiles = albumFiles;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return albumFiles == null ? 0 : albumFiles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setAdjustViewBounds(true);
        // On the first matrix change with a positive scale, computes the zoom needed for the image
        // to fill the view. For example, a 1080x1920 view and a 200x1920 image rect give max(5.4,
        // 1.0) = 5.4. That exceeds the current maximum, so the maximum becomes 5.4 and the medium
        // (5.4 - 1) / 2 = 2.2. The listener then removes itself so this runs once; a zero scale
        // before layout leaves it in place for the next change.
        photoView.setOnMatrixChangeListener(rect -> {
            float scale = Math.max(photoView.getWidth() / rect.width(), photoView.getHeight() / rect.height());
            if (scale > 0) {
                if (scale > photoView.getMaximumScale()) {
                    photoView.setMaximumScale(scale);
                    photoView.setMediumScale((scale - 1) / 2);
                }
                photoView.setOnMatrixChangeListener(null);
            }
        });
        // Each page fills the pager in both directions.
        container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AlbumFile albumFile = albumFiles.get(position);
        GlideUtil.loadOriginalSize(context, albumFile.getPath(), photoView);

        return photoView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }
}
