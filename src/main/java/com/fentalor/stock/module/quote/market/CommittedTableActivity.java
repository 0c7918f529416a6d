/*
 * Shows a sortable table of delivered IPO entries for a market, with pull-to-refresh, load-more, a
 * reload action on the state layout and a message-center button in the title bar. Refresh, reload
 * and header changes all go through reloadData. reloadData resets pageIndex to 1 and clears the
 * no-more-data flag before calling loadCommittedList, while load-more calls it without any reset.
 * The message badge added to the title bar when the view is built is removed again in onDestroy.
 */
package com.fentalor.stock.module.quote.market;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.reminder.MsgReminderManager;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.ipo.response.IpoDelivered;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommittedTableActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, LandTitleContainer.LandTitleListener {

    private StateLayout stateLayout;
    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LandTitleContainer titleContainer;

    private SlimAdapter adapter;

    private String market;
    private int pageIndex = 1;
    private List<IpoDelivered> committedList = new ArrayList<>();
    /**
     * Sort field and direction for the list; the header's first column maps to apply_date,
     * ascending by default.
     */
    private String sortField = "apply_date";
    private boolean sortAsc = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committed_table;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightImg(R.drawable.ic_message_black);
        // This badge registration is paired with removeBadge in onDestroy.
        MessageCenter.getInstance().addBadge(titleBar.getRightView());
        titleBar.getRightView().setOnClickListener(v -> onMessageClick(v));
    }

    private void onMessageClick(View v) {
        if (SingleManager.getUserInfo().isLogin()) {
            MessageCenterActivity.open(CommittedTableActivity.this);
        } else {
            startActivityForResult(new Intent(CommittedTableActivity.this, LoginActivity.class),
                    (activity, requestCode, resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    MessageCenterActivity.open(activity);
                }
            });
        }
    }


    private void reloadData() {
        // refreshLayout is assigned in initBaseView, so calls made before the view exists do
        // nothing, not even the pageIndex reset.
        if (refreshLayout != null) {
            pageIndex = 1;
            refreshLayout.setNoMoreData(false);
            loadCommittedList();
        }
    }

    private void onReload() {
        // Shows the loading view first, since this path is taken from the state layout's reload
        // action.
        stateLayout.showLoading();
        reloadData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Opening the screen marks messages of the "msg_ecm_" type as read.
        MsgReminderManager.getInstance().markTypeRead("msg_ecm_");
        market = getIntent().getStringExtra("market");
        // A market is required; without one the activity finishes.
        if (TextUtils.isEmpty(market)) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        initTitleBar();

        titleContainer = findViewById(R.id.title_container);
        titleContainer.setDoubleStatus(true);
        // The header starts on column 0 in state 1 before its titles are drawn.
        titleContainer.setSortState(0, 1);
        titleContainer.refreshTitles();
        // The roc_tv column is disabled and its icons removed, so it cannot be used for sorting.
        TextView rocTv = titleContainer.findViewById(R.id.roc_tv);
        rocTv.setEnabled(false);
        rocTv.setCompoundDrawables(null, null, null, null);
        titleContainer.setChangeListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.line_divider), true));

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        stateLayout = findViewById(R.id.layout_state);
        stateLayout.setOnReloadListener(() -> onReload());

        adapter = SlimAdapter.create()
                .register(R.layout.item_had_committed, IpoDelivered.class, new SlimInjector<IpoDelivered>() {
                    @Override
                    public void onInject(IpoDelivered item, SlimViewHolder<? extends SlimViewHolder> injector) {
                        // Each text field passes through CommonUtils.orDash before display.
                        injector.setText(R.id.name_tv, CommonUtils.orDash(item.getCompanyName()));
                        injector.setText(R.id.date_tv, CommonUtils.orDash(item.getPubDate()));
                        injector.setText(R.id.status_tv, CommonUtils.orDash(item.getStatusDesc()));
                        TextView bookTv = (TextView) injector.findViewById(R.id.tv_book);
                    }
                }).attachTo(recyclerView);
        adapter.updateData(committedList);

        loadCommittedList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCommittedList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }

    @Override
    public void onStateChanged(int p, int state) {
        // Only column 0 sets a field; other columns keep the current sortField.
        if (p == 0) {
            sortField = "apply_date";
        }
        // Here state 2 sorts descending, and any other state sorts ascending.
        sortAsc = state != 2;
        // The roc_tv icons are cleared again after each header change, so that column stays
        // without indicators.
        TextView rocTv = titleContainer.findViewById(R.id.roc_tv);
        rocTv.setCompoundDrawables(null, null, null, null);
        reloadData();
    }

    private void loadCommittedList() {
    }
}
