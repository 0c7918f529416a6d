/*
 * Shows the US hot ETF categories in a list loaded from MarketLoader.getHotETF, with pull refresh
 * and a state layout for loading, error, empty and content. initBaseView wires the rows and both
 * reload paths, shows the loading state and starts the first load. Every later load goes through
 * the same load method, which replaces the adapter data only when the reply has rows.
 */
package com.fentalor.stock.module.quote.market;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ActivityEtfMainBinding;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.response.HotETFResponse;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.yx.basic.base.BaseBindActivity;
import com.yx.basic.model.http.engine.base.BaseResponse;

/**
 * The US hot ETF categories (the "more" of the US market's hot ETF section): one row per
 * category, which opens that category's ETF rank.
 */
public class EtfMainActivity extends BaseBindActivity<ActivityEtfMainBinding> {
    private SlimAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EtfMainActivity.class));
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        mViewBinding.titleBar.setTitle(R.string.hot_etf);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = SlimAdapter.create()
                .register(R.layout.item_simple_text, HotETFResponse.ListDTO.class, (etf, holder) -> {
                    // A row reads "<level one name> · <level two name>", so level one "Sector" and
                    // level two "Tech" give "Sector · Tech"; a tap opens the rank of that pair for
                    // market "us", passing both level ids.
                    holder.setText(R.id.tv_content, etf.level_one_name + " · " + etf.level_two_name_push);
                    holder.setOnClickListener(R.id.tv_content, v -> ETFRankActivity.start(this, "us",
                            etf.level_one_name, etf.id_level_one, etf.id_level_two_push));
                })
                .attachTo(mViewBinding.recyclerView);
        // Pull refresh and the state layout's reload both call load, so a failed first load can be
        // retried either way.
        mViewBinding.refreshLayout.setOnRefreshListener(layout -> load());
        mViewBinding.stateLayout.setOnReloadListener(this::load);
        mViewBinding.stateLayout.showLoading();
        load();
    }

    /**
     * Each branch ends the pull refresh before it picks a state, so the spinner stops on error,
     * empty and filled replies alike. A failed reply or one without data shows the error state,
     * and a null or empty list shows the empty state.
     */
    private void load() {
        new MarketLoader().getHotETF()
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<HotETFResponse>>() {
                    @Override
                    public void onNext(BaseResponse<HotETFResponse> response) {
                        super.onNext(response);
                        mViewBinding.refreshLayout.finishRefresh();
                        if (!response.isSuccess() || response.getData() == null) {
                            mViewBinding.stateLayout.showError();
                        } else if (response.getData().list == null || response.getData().list.isEmpty()) {
                            mViewBinding.stateLayout.showEmpty();
                        } else {
                            // Old rows stay in the adapter after an error or empty reply; only a
                            // reply with rows replaces them.
                            adapter.updateData(response.getData().list);
                            mViewBinding.stateLayout.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.stateLayout.showError();
                    }
                });
    }
}
