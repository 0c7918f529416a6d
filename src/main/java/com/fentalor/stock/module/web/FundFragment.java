/*
 * Shows the fund home page for a market inside a fragment with its own header. The page title is
 * shown in a separate title text view, and the title bar carries search and message icons with a
 * message badge. Each time the fragment becomes visible, the window is set to immersive or full
 * screen depending on the active skin. The badge is attached in bindWebListener and removed in
 * onDestroyView.
 */
package com.fentalor.stock.module.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.quote.search.SearchAllActivity;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.WindowUtils;

import app.skin.core.loader.res.SkinResources;

public class FundFragment extends CommonWebViewFragment {
    private FrameLayout contentLayout;
    private TextView titleView;
    private int initialIndex = -1;
    private volatile boolean firstVisible = true;


    @Override
    protected void initData() {
        super.initData();
        String market = "hk";
        if (getArguments() != null) {
            // The market is "hk" both when there are no arguments and when the key is missing. For
            // example, "us" gives `.../index.html#/home?market=us`.
            market = getArguments().getString("market", "hk");
        }
        url = ServerUrls.buildTradeUrl("/wealth/fund/index.html#/home") + "?market=" + market;

        // Requires `contentView` to be inflated already when initData runs, because the views are
        // looked up here.
        contentLayout = contentView.findViewById(R.id.fragment_content_layout);
        titleView = contentView.findViewById(R.id.title_tv);
        titleView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the badge that bindWebListener attached to the message icon.
        MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            // The default skin gets an immersive window; any other skin gets full screen.
            if (SkinResources.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(activity);
            } else {
                WindowUtils.setFullScreen(activity);
            }
        }
    }

    @Override
    protected void onTitleChanged(String title) {
        // Page titles go to the separate title view; the title bar's own title is cleared in
        // bindWebListener.
        titleView.setText(title);
    }

    private void onSearchClick(View view) {
        SearchAllActivity.start(activity);
    }

    private void onMessageClick(View view) {
        MessageCenterActivity.open((BaseActivity) getActivity());
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void bindWebListener() {
        super.bindWebListener();
        View headBar = contentView.findViewById(R.id.title_layout);
        headBar.setBackgroundResource(R.color.colorForeground);
        WindowUtils.setStatusBarColor2(activity, android.R.color.transparent);
        titleBar.setTitle("");
        titleBar.setBackgroundColorResId(android.R.color.transparent);
        titleBar.setTitleTextColorResId(R.color.textColorDefault);
        // The back text is hidden and only the back image is shown.
        titleBar.getLeftView().setVisibility(View.GONE);
        titleBar.getLeftImageView().setVisibility(View.VISIBLE);

        titleBar.getRightView().setPadding(0, 0, WindowUtils.dpToPx(10.0F), 0);
        titleBar.getRightLeftView().setPadding(0, 0, WindowUtils.dpToPx(5.0F), 0);
        ResUtils.setRightDrawable(getContext(), titleBar.getRightView(), R.drawable.ic_message, WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        ResUtils.setRightDrawable(getContext(), titleBar.getRightLeftView(), R.drawable.icon_search, WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        titleBar.getRightLeftView().setOnClickListener(this::onSearchClick);
        titleBar.getRightView().setOnClickListener(this::onMessageClick);
        // Attaches the message badge to the message icon, with fixed offsets.
        MessageCenter.getInstance().showBadge(titleBar.getRightView(), 5, 8);
    }
}
