/*
 * Base fragment that tracks whether it is really on screen and reports each change once through
 * onVisibleChange. Resume, pause, hide and visible-hint events all feed visable and inVisable,
 * which flip mIsShowing, cascade to BaseFragment children and then fire the hook. It can also
 * cache its inflated root across view re-creation, pad the root below the status bar, and relay
 * skin events from the app bus to onSkinChanged. NetStateListener subclasses get the network state
 * on start and again on each FlagValue bus event.
 */
package com.yx.basic.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle4.components.support.RxFragment;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.CountHolder;
import com.yx.basic.value.FlagValue;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BaseFragment extends RxFragment {

    /**
     * Simple name of the runtime subclass, used as the log tag.
     */
    protected String TAG = getClass().getSimpleName();
    private   View    mRootView;
    /**
     * Last view that received status-bar padding, so a reused root is not padded twice.
     */
    private   View    mPaddedView;

    public Activity mActivity;

    /**
     * True between a visable and the matching inVisable; child fragments read it through
     * isShowing.
     */
    private boolean mIsShowing;

    /**
     * Cleared by the base onVisibleChange each time the fragment becomes visible.
     */
    protected boolean mIsMRerror = false;

    protected void getBundleData() {

    }

    /**
     * Inflates getLayoutId() without attaching to the container and lets initBaseView bind it. It
     * returns null for the -1 default, which makes onCreateView fall back to the framework's own
     * view creation.
     */
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        if (getLayoutId() != -1) {
            View view = inflater.inflate(getLayoutId(), container, false);
            if (view != null) {
                initBaseView(view);
                return view;
            }
        }
        return null;
    }

    protected int getLayoutId() {
        return -1;
    }

    protected void initBaseView(View rootView) {
    }

    /**
     * Sets the arguments and returns this so creation can be chained, e.g. new
     * SomeFragment().initialization(bundle).
     */
    public Fragment initialization(Bundle arguments) {
        setArguments(arguments);
        return this;
    }


    /**
     * The early return keeps onVisibleChange(false) from firing twice. Children are hidden before
     * this fragment reports, so a parent's callback comes after its children's.
     */
    private synchronized void inVisable() {
        if (!mIsShowing) {
            return;
        }
        mIsShowing = false;
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).inVisable();
            }
        }
        AppLog.logVerbose(TAG, "onVisibleChange inVisable");
        onVisibleChange(mIsShowing);
    }

    /**
     * True only when this fragment is resumed, not hidden and has the visible hint, and every
     * ancestor meets the same test; BaseFragment ancestors must also be showing. Example: a
     * resumed child of a hidden parent gives false, so it stays not showing.
     */
    private boolean isCanShow() {
        boolean isCanShow = isResumed() && !isHidden() && getUserVisibleHint();
        if (isCanShow) {
            Fragment curParentFragment = getParentFragment();
            while (curParentFragment != null && isCanShow) {
                isCanShow = curParentFragment.isResumed() && !curParentFragment.isHidden() && curParentFragment.getUserVisibleHint();
                if (curParentFragment instanceof BaseFragment) {
                    isCanShow &= ((BaseFragment) curParentFragment).isShowing();
                }
                curParentFragment = curParentFragment.getParentFragment();
            }
        }
        return isCanShow;
    }

    /**
     * mIsShowing is set before the loop because each child's isCanShow checks this fragment's
     * isShowing(). Set any later, no child could become visible. As in inVisable, children report
     * before this fragment does.
     */
    private synchronized void visable() {
        if (mIsShowing || !isCanShow()) {
            return;
        }
        mIsShowing = true;
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).visable();
            }
        }
        AppLog.logVerbose(TAG, "onVisibleChange visable");
        onVisibleChange(mIsShowing);
    }

    protected final boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restarts as not showing, so the following onResume runs visable and reports visibility
        // again.
        mIsShowing = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This activity is the context for the connectivity checks made in onStart.
        mActivity = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first, so subclasses can rely on them from here on.
        getBundleData();

        // Each CountHolder event on the app bus calls onSkinChanged with true exactly when its
        // count is 0.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CountHolder.class)
                .subscribe(new NextObserver<CountHolder>() {
                    @Override
                    public void onNext(CountHolder countHolder) {
                        onSkinChanged(countHolder.getCount() == 0);
                    }

                });

    }

    protected void onSkinChanged(boolean isDefSkin) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When keepContentView() is true, the root survives onDestroyView and is returned again
        // instead of a new inflation.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = initContentView(inflater, container);
        if (mRootView != null) {
            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!keepContentView()) {
            mRootView = null;
        }
        // With a kept root, mPaddedView stays that view, so onViewCreated will not pad it again.
        // Otherwise both become null and the next new view gets padded.
        mPaddedView = mRootView;
    }

    protected boolean keepContentView() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            inVisable();
        } else {
            visable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always hides the fragment; resuming shows it only if isCanShow agrees.
        inVisable();
    }

    @Override
    public void onResume() {
        super.onResume();
        visable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses implementing NetStateListener get the current state at once. On every
        // FlagValue event they get a fresh NetworkUtils check on the main thread; the state does
        // not come from the event.
        if (this instanceof NetStateListener) {
            boolean isConnected = NetworkUtils.isNetworkConnected(mActivity);
            ((NetStateListener) this).onNetStateChanged(isConnected);
            SingleManager.getRxBus().toAutoLifecycleObservable(this, FlagValue.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<FlagValue>() {
                        @Override
                        public void onNext(FlagValue count) {
                            boolean netState = NetworkUtils.isNetworkConnected(mActivity);
                            ((NetStateListener) BaseFragment.this).onNetStateChanged(netState);

                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the status-bar height to the existing top padding, once per view. Example: a top
        // padding of 8 with a status bar of 24 becomes 32.
        if (isImmersiveStatusBar() && view != mPaddedView) {
            mPaddedView = view;
            int paddingTop = WindowUtils.getStatusBarHeight(getContext());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    protected boolean isImmersiveStatusBar() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint feeds the same visibility tracking as resume and hide.
        if (isVisibleToUser) {
            visable();
        } else {
            inVisable();
        }
    }


    /**
     * The base behaviour only resets mIsMRerror on becoming visible; becoming invisible changes
     * nothing here.
     */
    protected void onVisibleChange(boolean isVisible) {
        if (isVisible) {
            mIsMRerror = false;
        }
    }

    public void jumpTag(String vmJumpTag) {
    }


}
