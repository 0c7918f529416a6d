/*
 * Builds the watchlist screen: a title bar with search and message buttons, an edit button, a
 * notice bar, and a tab strip bound to a ViewPager whose pages come from the opt-stock manager's
 * groups. Pages are rebuilt only in setupPages, which runs only while the fragment is showing;
 * group-change events that arrive while hidden just set needRefresh, and onVisibleChange rebuilds
 * later. The selected group is kept in the static currentPosition: onPageSelected writes it and
 * getCurrentPageIndex maps it back to a page index. Three RxBus subscriptions made in onCreate are
 * bound to the fragment's DESTROY event.
 */
package com.fentalor.stock.module.quote.optional;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.GroupPositionResetEvent;
import com.fentalor.stock.databinding.FragmentOptionalStockContainerBinding;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.quote.optional.adapter.OptStockGroupAdapter;
import com.fentalor.stock.module.quote.search.SearchAllActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseBindFragment;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.optstock.StockGroupHelper;
import com.yx.basic.optstock.StockGroup;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.FlagValue;

import app.skin.loader.core.manager.AccountManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OptStockContainerFragment extends BaseBindFragment<FragmentOptionalStockContainerBinding>
        implements NetStateListener {
    /**
     * Static, so it is shared by every instance of this fragment; it holds the value from
     * groupAdapter.getGroupIdAt for the selected page, not a page index, and is reset to 0 by
     * GroupPositionResetEvent.
     */
    private static int currentPosition = 0;
    private List<StockGroup> groups = new ArrayList<>();
    private OptStockGroupAdapter groupAdapter;
    /**
     * True means the pages must be rebuilt the next time the fragment is shown; set for a fresh
     * view and on group changes, and cleared only by setupPages.
     */
    private boolean needRefresh = true;

    private void onMessageClick(View v) {
        MessageCenterActivity.open((BaseActivity) mActivity);
    }

    /**
     * Runs when the fragment becomes hidden, so the manager stops its list quote binding until
     * onVisibleChange refreshes again.
     */
    private void onHidden() {
        SingleManager.getOptStockManager().unbindListQuoteHelper();
    }

    private void openSearch(View v) {
        SearchAllActivity.start(requireContext());
    }

    public static OptStockContainerFragment newInstance() {
        return new OptStockContainerFragment();
    }

    /**
     * The reset always lands in the static field; the pager is moved only once an adapter exists,
     * otherwise the next setupPages picks up the 0 through getCurrentPageIndex.
     */
    private void onGroupsChanged(GroupPositionResetEvent h) throws Throwable {
        currentPosition = 0;
        if (groupAdapter == null) {
            return;
        }
        mViewBinding.viewPager.setCurrentItem(getCurrentPageIndex());
    }

    private void refreshOptStocks() {
        SingleManager.getOptStockManager().bindListListener(false);
    }

    private void onRefreshEvent(FlagValue flagValue) throws Throwable {
        // Both conditions must hold, so a hidden fragment or a false flag triggers no refresh.
        if (isShowing() && flagValue.getFlag()) {
            refreshOptStocks();
        }
    }

    private int getCurrentPageIndex() {
        // A negative result from the adapter is clamped, so the pager falls back to the first
        // page; e.g. -1 gives index 0.
        return Math.max(groupAdapter.getPositionByGroupId(currentPosition), 0);
    }

    private void setupPages() {
        // Returning here leaves needRefresh unchanged, so a pending rebuild is retried when the
        // fragment next becomes visible.
        if (!isShowing()) {
            return;
        }
        needRefresh = false;
        // The same groups list is cleared and refilled, then handed to a brand-new adapter on
        // every rebuild.
        groups.clear();
        List<StockGroup> groupList = SingleManager.getOptStockManager().getGroups();
        // Filters groupList in place before copying it, so hidden groups never reach the adapter.
        removeEmptyGroups(groupList);
        groups.addAll(groupList);
        groupAdapter = new OptStockGroupAdapter(getChildFragmentManager(), groups);
        mViewBinding.viewPager.setAdapter(groupAdapter);
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager);
        // Only when the pager is not already on the remembered group's page is the tab layout told
        // to select it.
        int index = getCurrentPageIndex();
        if (mViewBinding.viewPager.getCurrentItem() != index) {
            mViewBinding.tabLayout.setCurrentTab(index);
        }
    }

    // Groups 4 and 5 are only shown when they contain stocks
    private void removeEmptyGroups(List<StockGroup> stockGroups) {
        // Iterator.remove deletes during traversal without a ConcurrentModificationException.
        Iterator<StockGroup> it = stockGroups.iterator();
        while (it.hasNext()) {
            StockGroup group = it.next();
            // && binds tighter than ||, so the second type-5 clause is grouped correctly even
            // without its own parentheses.
            if ((group.getType() == 4
                    && SingleManager.getOptStockManager().getStocks(4).isEmpty())
                    || group.getType() == 5
                    && SingleManager.getOptStockManager().getStocks(5).isEmpty()
                    ) {
                it.remove();
            }
        }
    }

    @Override
    protected void initBaseView(View root) {
        super.initBaseView(root);
        // The status bar is made transparent and its height is added to the title bar's existing
        // top padding, so the title content sits below the status bar.
        int statusBarHeight = WindowUtils.getStatusBarHeight(mActivity);
        View actionBar = mViewBinding.titleLayout.container;
        WindowUtils.setStatusBarColor2(mActivity, android.R.color.transparent);
        actionBar.setPadding(actionBar.getPaddingLeft(), actionBar.getPaddingTop() + statusBarHeight,
                actionBar.getPaddingRight(), actionBar.getPaddingBottom());
        mViewBinding.titleLayout.titleText.setText(R.string.optional_stock);
        // A newly created view has no pages yet, so the next visible change must build them.
        needRefresh = true;
        mViewBinding.titleLayout.searchButton.setOnClickListener(this::openSearch);
        mViewBinding.titleLayout.messageButton.setOnClickListener(this::onMessageClick);
        // The badge registered here is removed again in onDestroy.
        MessageCenter.getInstance().showBadge(mViewBinding.titleLayout.messageButton, 0, 2);
        // edit
        RxView.clicks(mViewBinding.optManagerIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        // Taps arriving here are already throttled to one per 500 ms; a guest gets
                        // a confirm dialog whose positive action goes to login, a logged-in user
                        // goes straight to the edit screen.
                        if (!SingleManager.getUserInfo().isLogin()) {
                            DialogHelper.showConfirmDialogFull(getActivity(), "",
                                    mActivity.getString(R.string.pls_login),
                                    mActivity.getString(R.string.login), () -> {
                                        goLogin();
                                    }, mActivity.getString(R.string.next_time), null, true);
                        } else {
                            OptStockEditActivity.launch(mActivity);
                        }
                    }

                    private void goLogin() {
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        ((BaseActivity) mActivity)
                                .startActivityForResult(i, (a, req, res, data) -> {
                                    onLoginResult(a, req, res, data);
                                });
                    }

                    // The result code is ignored; the login state is checked again, so the edit
                    // screen opens only if the user really ended up logged in.
                    private void onLoginResult(BaseActivity activity, int req, int res, Intent data) {
                        if (SingleManager.getUserInfo().isLogin()) {
                            OptStockEditActivity.launch(mActivity);
                        }
                    }
                });
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // groupAdapter is set here because the pager only has pages after setupPages
                // assigns it; storing the group id lets a rebuild return to the same group.
                currentPosition = groupAdapter.getGroupIdAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.i(TAG, SafetyUtil.runSafety(TAG));
        // 收到分组信息变化时，进行更新
        SingleManager.getRxBus().toAutoLifecycleObservable(this,
                        StockGroupHelper.class, FragmentEvent.DESTROY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<StockGroupHelper>() {
                    @Override
                    public void onNext(StockGroupHelper stockGroupHelper) {
                        // Either way needRefresh is set; when showing, setupPages clears it at
                        // once, otherwise onVisibleChange handles it. Observed on the main thread
                        // because it touches views.
                        if (isShowing()) {
                            needRefresh = true;
                            refreshOptStocks();
                            setupPages();
                        } else {
                            needRefresh = true;
                        }
                    }
                });
        SingleManager.getRxBus().toAutoLifecycleObservable(this, FlagValue.class,
                FragmentEvent.DESTROY)
                .subscribe(this::onRefreshEvent);
        SingleManager.getRxBus().toAutoLifecycleObservable(this, GroupPositionResetEvent.class, FragmentEvent.DESTROY)
                .subscribe(this::onGroupsChanged);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with showBadge in initBaseView.
        MessageCenter.getInstance().removeBadge(mViewBinding.titleLayout.messageButton);
    }

    @Override
    public void onNetStateChanged(boolean isConnect) {
        // Quotes are refreshed only when connected and visible, but the notice bar is told of
        // every change, visible or not.
        if (isConnect && isShowing()) {
            refreshOptStocks();
        }
        if (isConnect) {
            mViewBinding.noticeBar.onNetConnected();
        } else {
            mViewBinding.noticeBar.onNetDisconnected();
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        AppLog.d(TAG, "isShow " + isVisible);
        // Decides from isShowing() rather than from the isVisible argument.
        if (isShowing()) {
            if (AccountManager.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(mActivity);
            } else {
                WindowUtils.setFullScreen(mActivity);
            }
            // Also rebuilds when the pager has no child views, even if no refresh was flagged.
            if (needRefresh
                    || mViewBinding.viewPager.getChildCount() == 0) {
                setupPages();
            }
            // Quotes and the notice message are reloaded on every show, not only after a rebuild.
            refreshOptStocks();
            loadNoteMessage();
        } else {
            onHidden();
        }
    }

    /**
     * 触发router：goto://main_optstocks
     */
    public void loadNoteMessage() {
        //call request api
        UserLoader marketLoader = new UserLoader();
        // bindToLifecycle ties the request to this fragment's lifecycle.
        marketLoader.getNoteMessage("fentaLor-goto://main_optstocks").compose(bindToLifecycle())
                .subscribe(new NextObserver<BaseResponse<MessageResponse>>() {
                    @Override
                    public void onNext(BaseResponse<MessageResponse> response) {
                        super.onNext(response);
                        // A failed response leaves the marquee as it is; a successful one with no
                        // data or no message list clears it.
                        if (response.isSuccess()) {
                            if (null == response.getData() || null == response.getData().getMessageList()) {
                                mViewBinding.noticeBar.clearMarquee();
                            } else {
                                mViewBinding.noticeBar.setMarqueeDatasList(response.getData().getMessageList());
                            }
                        }
                    }
                });
    }

    @Override
    protected boolean keepContentView() {
        return true;
    }
}
