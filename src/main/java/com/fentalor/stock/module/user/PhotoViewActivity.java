/*
 * Shows a swipeable gallery of images whose path strings are passed in by start(). onCreate reads
 * the path list and the zero-based start index from the intent, and finishes at once if the list
 * is missing or empty. It then sets a "current/total" title, and initViews puts that title on the
 * bar. initViews also wires a ViewPager whose adapter inflates one pinch-zoom page per path and
 * loads it with Glide while a progress bar spins. Each page selection rewrites the title.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.PinchImageView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 查看使用图片界面；
 */
public class PhotoViewActivity extends BaseActivity {

	/**
	 * Strings handed to Glide, one per page. onCreate guarantees the list is non-empty before
	 * initViews uses it.
	 */
	private List<String> paths;
	/**
	 * Title text in the form position/total, for example 3/5. It is set in onCreate and replaced
	 * on every page selection.
	 */
	private String title;

	private ViewPager viewPager;
	private TitleBar titleBar;

	private void initViews() {
		titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle(title);

		viewPager = findViewById(R.id.photo_vp);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			@NonNull
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				// The page is inflated with a null parent and then added to the container by hand.
				// The same view is returned, so isViewFromObject can match it by identity and
				// destroyItem can remove it.
				View view = LayoutInflater.from(PhotoViewActivity.this).inflate(R.layout.photo_view_item, null);
				ProgressBar progressBar = view.findViewById(R.id.progress_bar);
				progressBar.setVisibility(View.VISIBLE);
				PinchImageView imageView = view.findViewById(R.id.photo_iv);
				container.addView(view);

				// Loading is asynchronous. The spinner stays visible until onResourceReady or
				// onLoadFailed hides it, and on failure the view keeps whatever drawable
				// onResourceLoading set.
				Glide.with(imageView)
						.load(paths.get(position))
						.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								progressBar.setVisibility(View.GONE);
							}

							@Override
							public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
								imageView.setImageDrawable(drawable);
								progressBar.setVisibility(View.GONE);
							}

							@Override
							protected void onResourceCleared(@Nullable Drawable placeholder) {

							}

							@Override
							protected void onResourceLoading(@Nullable Drawable errorDrawable) {
								// The drawable Glide passes at load start is shown until the
								// result arrives; it may be null.
								imageView.setImageDrawable(errorDrawable);
							}
						});
				return view;
			}

			@Override
			public int getItemPosition(@NonNull Object object) {

				// POSITION_NONE makes ViewPager treat every page as changed, so all pages are
				// rebuilt on notifyDataSetChanged.
				return POSITION_NONE;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int currentIndex) {
				// currentIndex is zero-based, so selecting the third of five pages gives "3/5".
				title = String.format(Locale.CHINA,"%d%s%d",currentIndex + 1, "/", paths.size());
				titleBar.setTitle(title);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// 获取传递页信息
		Intent pageIntent = getIntent();
		// The default of 1 applies only when the extra is absent; start() always supplies it. If
		// the index is 0 the pager does not change page, so the title set in onCreate stays.
		viewPager.setCurrentItem(pageIntent.getIntExtra("key_path_index", 1));
	}

	/**
	 * Launches the gallery. A null or empty list is logged and ignored, so the screen is never
	 * opened without pages. currentIndex is zero-based.
	 */
	public static void start(Context context, ArrayList<String> paths, int currentIndex) {
		if (paths == null || paths.isEmpty()) {
			AppLog.e("PhotoViewActivity",ResUtils.getAppString(R.string.no_paras));
			return;
		}
		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putExtra("key_paths", paths);
		intent.putExtra("key_path_index", currentIndex);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view);
		// 获取传递页信息
		Intent pageIntent = getIntent();
		paths = pageIntent.getStringArrayListExtra("key_paths");
		// This guard covers launches that bypass start() and arrive without paths.
		if (paths == null || paths.size() == 0) {
			finish();
			return;
		}
		// The initial title uses the same zero-based index plus one; for example, index 0 with 4
		// paths gives "1/4". It must be set before initViews, which puts it on the title bar.
		title = String.format(Locale.CANADA,"%d%s%d",pageIntent.getIntExtra("key_path_index", 1) + 1, "/", paths.size());
		initViews();
	}
}
