/*
 * Shows the user's starred news as a paged list and lets them select and delete entries. Pages of
 * 30 are requested with newsList.size() as the offset and appended. A page loads at start, from
 * the reload action, or when a downward scroll settles on the last row. Edit mode adds selection
 * marks; confirming a delete removes the selected rows locally, sends their ids to the server and
 * tops the list up when fewer than 30 remain. newsList is shared by the adapter, the bus handler
 * and every callback, and refreshView redraws the empty state, delete button and rows from it.
 */
package com.fentalor.stock.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.FlaggedText;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.bean.StarNews;
import com.fentalor.stock.module.information.api.response.StarListResponse;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.state.StateLayout;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.disposables.Disposable;

public class MineCollectActivity extends BaseActivity {
    private TextView editLabel;
    private Button deleteButton;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private SlimAdapter adapter;
    /**
     * Single source of rows: the adapter binds selection from it by position, and its size is the
     * offset for the next page request.
     */
    private List<StarNews> newsList = new ArrayList<>();
    /**
     * Handle of the in-flight page request, kept so loadNews can cancel it before starting
     * another.
     */
    private Disposable loadDisposable;
    /**
     * When true, rows show selection marks and a tap toggles selection instead of opening the
     * article.
     */
    private boolean editMode;
    private InformationLoader loader = new InformationLoader();
    /**
     * Last entry taken out by a bus event, held with removedIndex so a later enabled event can put
     * it back; only one is remembered, so a second removal replaces the first.
     */
    private StarNews pendingRemovedNews;

    /**
     * Position pendingRemovedNews came from; set to -1 after a restore to mean nothing is waiting.
     */
    private int removedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        initViews();
        loadNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate; the first page has not arrived yet, so the empty state
        // shows until loadNews's callback switches to content.
        refreshView();
    }

    private void initViews() {
        editLabel = findViewById(R.id.edit_tv);
        deleteButton = findViewById(R.id.delete_btn);
        stateLayout = findViewById(R.id.state_layout);
        deleteButton.setOnClickListener(this::onDeleteClick);
        stateLayout.setOnReloadListener(this::loadNews);
        setupRecyclerView();
        initLoadMore();
        editLabel.setOnClickListener(this::onEditClick);
        // Event from elsewhere: removes the matching news, or puts the last removed one back
        SingleManager.getRxBus().toAutoLifecycleObservable(this, FlaggedText.class)
                .subscribe(new NetworkErrorHandler<FlaggedText>() {

                    @Override
                    public void onNext(FlaggedText flaggedText) {
                        super.onNext(flaggedText);
                        // Items are matched by comparing their news id with the event's text.
                        // Neither branch notifies the adapter, so the change appears on the next
                        // refreshView, for example in onResume.
                        if (!flaggedText.isEnabled() || MineCollectActivity.this.deleteButton == null) {
                            int index = -1;
                            for (int i = 0; i < newsList.size(); i++) {
                                if (newsList.get(i).getNewsId().equals(flaggedText.getText())) {
                                    index = i;
                                    break;
                                }
                            }
                            // No match leaves any earlier pending item and its index untouched.
                            if (index != -1) {
                                MineCollectActivity.this.removedIndex = index;
                                pendingRemovedNews = newsList.remove(index);
                            }


                        } else {
                            // An item removed from index 4 returns to index 4, shifting later rows
                            // down by one.
                            if (pendingRemovedNews != null && MineCollectActivity.this.removedIndex != -1) {
                                newsList.add(MineCollectActivity.this.removedIndex,MineCollectActivity.this.pendingRemovedNews);
                                pendingRemovedNews = null;
                                MineCollectActivity.this.removedIndex = -1;
                            }

                        }

                    }
                });
    }

    private void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll step; dy > 0 means the content moved toward its end.
            boolean scrollDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when scrolling has stopped, the last row is fully on screen and
                // the last movement was downward, so stopping at the bottom after an upward scroll
                // requests nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrollDown) {
                    loadNews();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollDown = true;
                } else {
                    scrollDown = false;
                }
            }
        });
    }

    private void onDeleteClick(View view) {
        // The selected count goes into the confirmation text; deleteSelected runs only if the user
        // confirms.
        int size = countSelected();
        DialogHelper.showSimpleDialog(this, String.format(getString(R.string.confirm_delete_count), size), this::deleteSelected);
    }

    private void onEditClick(View view) {
        // Leaving edit mode clears every selection so rows come back unmarked next time.
        editMode = !editMode;
        if (!editMode) {
            for (StarNews news : newsList) {
                news.setSelected(false);
            }
            editLabel.setText(R.string.edit);
        } else {
            editLabel.setText(R.string.cancel);
        }
        refreshView();
    }

    private void updateDeleteButton() {
        // The button is shown only in edit mode while there are rows to act on.
        if (editMode && !newsList.isEmpty()) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        int count = countSelected();
        // With three rows selected the label reads the delete text followed by "(3)"; Locale.CHINA
        // fixes the digit format. The button is enabled only while something is selected.
        if (count <= 0) {
            deleteButton.setText(getString(R.string.delete));
        } else {
            deleteButton.setText(String.format(Locale.CHINA, "%s(%d)", getString(R.string.delete), count));
        }
        deleteButton.setEnabled(count > 0);
    }

    private void deleteSelected() {
        // Selected rows leave newsList before the request is sent, so every callback branch just
        // redraws the shortened list.
        Iterator<StarNews> iterator = newsList.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            StarNews news = iterator.next();
            if (news.isSelected()) {
                builder.append(news.getNewsId()).append("|");
                iterator.remove();
            }
        }
        // Ids are joined with "|" and the trailing bar is dropped, e.g. ids 7 and 9 give "7|9|"
        // and then "7|9". With nothing selected the string stays empty.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf("|"));
        }
        // Binding to STOP drops the request if the activity stops before it answers.
        loader.starInformation(builder.toString(), false)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.showToastRes(R.string.delete_fail);
                        refreshView();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            DialogHelper.showToastRes(R.string.delete_success);
                            refreshView();
                            // Tops the list up when it falls below one page: with 30 loaded and 5
                            // deleted, 25 remain and loadNews asks for 30 rows starting at offset
                            // 25.
                            if (newsList.size() < 30) {
                                loadNews();
                            }
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                            refreshView();
                        }
                    }
                });
    }

    private int countSelected() {
        int count = 0;
        for (StarNews news : newsList) {
            if (news.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void refreshView() {
        // An empty list shows the empty state, hides the edit label and leaves edit mode, so
        // updateDeleteButton then hides the delete button.
        if (newsList.isEmpty()) {
            stateLayout.showEmpty();
            editLabel.setVisibility(View.GONE);
            editMode = false;
        }
        updateDeleteButton();
        // Rebinds every row so selection marks and edit-mode visibility match the current state.
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = SlimAdapter.create().register(R.layout.star_news_item, new SlimInjector<StarNews>() {

            @Override
            public void onInject(StarNews data, SlimViewHolder holder) {
                // Selection is read from newsList at the holder's position rather than from the
                // bound data.
                int position = holder.getPosition();
                if (newsList.get(position).isSelected()) {
                    //noinspection ConstantConditions
                    ((ImageView) holder.findViewById(R.id.select_status_iv))
                            .setImageResource(R.drawable.ic_selected);
                    holder.findViewById(R.id.border_layout).setBackgroundResource(R.drawable.star_news_item_selected_bg);
                } else {
                    //noinspection ConstantConditions
                    ((ImageView) holder.findViewById(R.id.select_status_iv))
                            .setImageResource(R.drawable.ic_un_select);
                    holder.findViewById(R.id.border_layout).setBackgroundResource(R.drawable.star_news_item_bg);
                }
                // Each bind also sets the delete button's visibility from edit mode alone, on top
                // of what updateDeleteButton decided.
                if (editMode) {
                    holder.visible(R.id.select_status_iv);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.gone(R.id.select_status_iv);
                    deleteButton.setVisibility(View.GONE);
                }
                holder.text(R.id.title_tv, data.getTitle());
                holder.text(R.id.source_tv, data.getSource());
                holder.text(R.id.time_tv, DateUtil.formatDateLocalized(data.getPublishTime()));
                List<String> imageURLs = data.getImageUrl();
                // Only the first image URL is used, drawn with 2dp rounded corners; if that URL is
                // blank the poster view stays visible with nothing loaded into it.
                if (imageURLs != null && !imageURLs.isEmpty()) {
                    holder.visible(R.id.poster_iv);
                    String url = imageURLs.get(0);
                    if (!TextUtils.isEmpty(url)) {
                        //noinspection ConstantConditions
                        GlideUtil.loadRoundedImage(BaseApplication.getInstance(), url,
                                WindowUtils.dpToPx(2.0F), (ImageView) holder.findViewById(R.id.poster_iv));
                    }
                } else {
                    holder.gone(R.id.poster_iv);
                }
                holder.clicked(R.id.item_view, v -> {
                    if (editMode) {
                        // Position is read at click time, so it matches the row's current place in
                        // newsList.
                        int pos = holder.getPosition();
                        StarNews news = newsList.get(pos);
                        news.setSelected(!news.isSelected());
                        refreshView();
                    } else {
                        // Skip types 1 and 2 open the detail screen with that type and the news
                        // id; any other value does nothing.
                        int skipType = data.getSkipType();
                        if (skipType == 1) {
                            InfoDetailActivity.startSimple(MineCollectActivity.this, "",
                                    1, data.getNewsId());
                        } else if (skipType == 2) {
                            InfoDetailActivity.startSimple(MineCollectActivity.this, "",
                                    2, data.getNewsId());
                        }
                    }
                });
            }
        }).attachTo(recyclerView);
        // Registered once with the starting list; afterwards refreshView only calls
        // notifyDataSetChanged.
        adapter.updateData(newsList);
    }

    private void loadNews() {
        // Cancels an unfinished request so two pages are not appended for the same offset.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Asks for 30 rows starting at the current size, e.g. offset 60 after two full pages, and
        // appends them. Binding to STOP drops the request when the activity stops.
        loader.getStarNewsList(30, newsList.size())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new NetworkErrorHandler<BaseResponse<StarListResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error layout's reload action calls loadNews again with the same
                        // offset.
                        stateLayout.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next loadNews can cancel this request.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<StarListResponse> response) {
                        if (response.isSuccess()) {
                            newsList.addAll(response.getData().getStarNewsList());
                            // Checked after appending, so the list is empty only if no rows
                            // existed before and this page brought none.
                            if (newsList.isEmpty()) {
                                stateLayout.showEmpty();
                                editLabel.setVisibility(View.GONE);
                            } else {
                                stateLayout.showContent();
                                editLabel.setVisibility(View.VISIBLE);
                            }
                            refreshView();
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                            stateLayout.showError();
                        }
                    }
                });
    }
}
