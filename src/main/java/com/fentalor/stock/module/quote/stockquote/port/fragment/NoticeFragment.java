/*
 * Shows a stock's announcements in a paged RecyclerView, with a type filter in the list header.
 * initBaseView finds the StockDetailViewModel of the enclosing StockDetailFragment, copies its
 * stock into a StockNoticeViewModel, and observes that model's result and state LiveData. Results
 * go straight to a SlimAdapter with four row kinds: event notices grouped by the first four
 * characters of their date, an event title row, the header holding the filter drop-down, and
 * news-style notices. Picking a type in the popup refreshes the view model, pulling up asks it for
 * the next page, and state 4 ends paging.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.PdfActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.StockNoticeViewModel;
import com.fentalor.stock.module.quote.stockquote.model.EventTitle;
import com.fentalor.stock.module.quote.stockquote.model.NoticeTitle;
import com.fentalor.stock.module.quote.stockquote.views.EventGroupDecoration;
import com.fentalor.stock.module.quote.stockquote.views.NoticeTypePopup;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.ashare.response.NewsItem;
import com.yx.basic.model.http.api.event.response.EventNoticeResponse;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.WindowUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class NoticeFragment extends BaseStockTabFragment {


        protected RecyclerView recyclerView;
        protected SmartRefreshLayout refreshLayout;
        /**
         * Last type handed back by the popup callback; every header bind builds a new popup with
         * this value, so the popup reopens on the current choice.
         */
        private int selectedType = 0;


        private SlimAdapter adapter;
        private StockNoticeViewModel viewModel;
        private StockDetailViewModel detailViewModel;
        /**
         * Replaced on every header bind, so showDropDown always shows the popup made by the latest
         * bind.
         */
        private NoticeTypePopup dropDownMenu;


        /**
         * Called from the popup callback: it stores the choice, shows its label in the header,
         * puts the type's id into viewModel.page and reloads from the start.
         */
        private void onTypeSelected(TextView textExpander, int type, NoticeTypePopup.NoticeType data) {
            selectedType = type;
            textExpander.setText(data.getLabel());
            viewModel.page = data.getId();
            viewModel.refresh();
            // A state 4 result earlier may have locked the layout with
            // finishLoadMoreWithNoMoreData; clearing the flag lets a new filter page again.
            refreshLayout.setNoMoreData(false);
        }

        private void initViewModel() {

            viewModel = new ViewModelProvider(this)
                    .get(StockNoticeViewModel.class);

            // detailViewModel must already be set, which is why initBaseView resolves it before
            // calling this method.
            viewModel.stock = detailViewModel.stock;
            viewModel.getResultLiveData().observe(this, this::updateNotices);
            viewModel.getStateLiveData().observe(this, this::onLoadMoreResult);

        }

        /**
         * refreshLayout.finishLoadMore() runs for every state, null included, before any check. Only state 4
         * adds the no-more toast and the finishLoadMoreWithNoMoreData() call.
         */
        private void onLoadMoreResult(Integer result) {
            refreshLayout.finishLoadMore();

            if (result == null) {
                return;
            }

            if (result.intValue() == 4) {
                DialogHelper.showToastRes(R.string.has_no_more);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        /**
         * Registered as the load-more listener in initBaseView; each pull-up asks the view model
         * for the next page.
         */
        private void onRefresh(RefreshLayout layout) {
            viewModel.loadMore();
        }

        private void bindDropDownHeader(SlimViewHolder<? extends SlimViewHolder> vh) {
            // With no stock the header is left as it is, with no popup and no click listener.
            if (viewModel.stock == null) {
                return;
            }

            TextView textExpander = vh.findView(R.id.tv_drop_down);
            // A new popup is built on every bind and seeded with selectedType, so the last choice
            // stays marked.
            dropDownMenu = new NoticeTypePopup(mActivity, selectedType);
            dropDownMenu.setCallback((type, data) -> onTypeSelected(textExpander, type, data));

            dropDownMenu.setOnDismissListener(() -> restoreDropDownArrow(textExpander));

            // When the expander is hidden, showDropDown ignores clicks, so the filter is off in
            // language 3 (English) and for stocks that are not isStandStock().
            if (GlobalConfig.getLogLevel() != LanguagePrefs.LANG_TYPE_EN && viewModel.stock.isStandStock()) {
                textExpander.setVisibility(View.VISIBLE);
            } else {
                textExpander.setVisibility(View.GONE);
            }
            // Filter ids differ by market: US stocks offer 0 to 4 and 9, HS stocks 0 to 6, and all
            // others 0 to 4 and 9.
            if (viewModel.stock.isUSStock()){
                dropDownMenu.setData(Arrays.asList(
                        new NoticeTypePopup.NoticeType(0, getString(R.string.stock_notice_title)),
                        new NoticeTypePopup.NoticeType(1, getString(R.string.stock_prospectus_supplement)),
                        new NoticeTypePopup.NoticeType(2, getString(R.string.stock_financial_report)),
                        new NoticeTypePopup.NoticeType(3, getString(R.string.stock_important_event)),
                        new NoticeTypePopup.NoticeType(4, getString(R.string.stock_interim_report)),
                        new NoticeTypePopup.NoticeType(9, getString(R.string.stock_other))
                ));
            }else if(viewModel.stock.isHSStock()){
                dropDownMenu.setData(Arrays.asList(
                        new NoticeTypePopup.NoticeType(0, getString(R.string.stock_notice_title)),
                        new NoticeTypePopup.NoticeType(1, getString(R.string.stock_prospectus_supplement)),
                        new NoticeTypePopup.NoticeType(2, getString(R.string.periodic_reports)),
                        new NoticeTypePopup.NoticeType(3, getString(R.string.performance_report)),
                        new NoticeTypePopup.NoticeType(4, getString(R.string.stock_holders_meeting)),
                        new NoticeTypePopup.NoticeType(5, getString(R.string.deividend)),
                        new NoticeTypePopup.NoticeType(6, getString(R.string.stock_other))
                ));
            }else {
                dropDownMenu.setData(Arrays.asList(
                        new NoticeTypePopup.NoticeType(0, getString(R.string.stock_notice_title)),
                        new NoticeTypePopup.NoticeType(1, getString(R.string.stock_prospectus_supplement)),
                        new NoticeTypePopup.NoticeType(2, getString(R.string.stock_financial_report)),
                        new NoticeTypePopup.NoticeType(3, getString(R.string.performance_report)),
                        new NoticeTypePopup.NoticeType(4, getString(R.string.stock_holders_meeting)),
                        new NoticeTypePopup.NoticeType(9, getString(R.string.stock_other))
                ));
            }


            // The whole header row opens the popup, not just the label.
            vh.itemView().setOnClickListener(v -> {
                showDropDown(textExpander, v);
            });

        }

        private void showDropDown(TextView textExpander, View v) {
            if (textExpander.getVisibility() != View.VISIBLE) {
                return;
            }

            // The arrow flips up while the popup shows; the dismiss listener set in
            // bindDropDownHeader flips it back with restoreDropDownArrow.
            dropDownMenu.showAsDropDown(textExpander);
            textExpander.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_arrow_drop_up), null);
            textExpander.setCompoundDrawablePadding(WindowUtils.dpToPx(8.0F));
        }

        private void setupRecycler() {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // The decoration asks for a group id and title per adapter position and reads them
            // from the view model's current results.
            recyclerView.addItemDecoration(new EventGroupDecoration(mActivity, new EventGroupDecoration.GroupNameProvider() {

                @Override
                public String getGroupTitle(int position) {
                    // The result list holds all four row kinds, so only
                    // EventNoticeResponse.ListBean rows inside the list bounds get a group.
                    List<Object> legalData = (List) viewModel.getResultLiveData().getValue();
                    if (legalData != null
                            && position >= 0 && position < legalData.size()
                            && legalData.get(position) instanceof EventNoticeResponse.ListBean) {

                        String date = ((EventNoticeResponse.ListBean) legalData.get(position)).getEventDate();
                        if (date != null && date.length() >= 4) {
                            // The title is the first four characters of the event date followed by
                            // the stock_finance_year string; shorter or null dates get an empty
                            // title.
                            return date.substring(0, 4) + ResUtils.getAppString(R.string.stock_finance_year);
                        }
                    }
                    return "";
                }

                @Override
                public long getGroupId(int position) {

                    List<Object> legalData = (List) viewModel.getResultLiveData().getValue();
                    if (legalData != null
                            && position >= 0 && position < legalData.size()
                            && legalData.get(position) instanceof EventNoticeResponse.ListBean) {

                        String date = ((EventNoticeResponse.ListBean) legalData.get(position)).getEventDate();
                        if (date != null && date.length() >= 4) {
                            // Rows share a group when these four characters match; a non-numeric
                            // prefix would make Long.parseLong throw NumberFormatException.
                            return Long.parseLong(date.substring(0, 4));
                        }
                    }
                    // Non-event rows, rows out of range and short dates all share group id -1.
                    return -1;
                }
            }));


            adapter = SlimAdapter.create()
                    .register(R.layout.item_event_notice, new SlimInjector<EventNoticeResponse.ListBean>() {


                        private void openDetail(EventNoticeResponse.ListBean item, View v) {
                            PdfActivity.openTitledUrl(mActivity, item.getEventTitle(), item.getDetailUrl());
                        }

                        @Override
                        public void onInject(EventNoticeResponse.ListBean data, SlimViewHolder<? extends SlimViewHolder> holder) {
                            // The event date is read as yyyy-MM-dd and shown as MM-dd.
                            holder.setText(R.id.event_notice_date, DateUtil.formatDate(DateUtil.parseLocalizedDate(data.getEventDate(), "yyyy-MM-dd"), "MM-dd"));
                            holder.setText(R.id.notice_event_title, data.getEventTitle());

                            ExpandableTextView etv = holder.findView(R.id.event_notice_desc);
                            // Without a detail URL the row is plain text: both hints are cleared,
                            // nothing is clipped and the span listener is removed.
                            if (TextUtils.isEmpty(data.getDetailUrl())) {
                                etv.setToExpandHint("");
                                etv.setToShrinkHint("");
                                etv.setExpandClipCount(0);

                                etv.setText(data.getEventContent());
                                etv.setSpanClickListener(null);
                            } else {
                                String expandHint = String.format("[%s]",
                                        ResUtils.getAppString(R.string.smart_detail));

                                String content = String.format("%s %s", data.getEventContent(), expandHint);
                                SpannableStringBuilder ss = new SpannableStringBuilder(content);
                                // The span starts one character before the hint, so it also covers
                                // the separating space; with content "abc" and a 6-character hint,
                                // the text is 10 characters long and start = 10 - 1 - 6 = 3, end =
                                // 10.
                                int start = content.length() - 1 - expandHint.length();
                                int end = content.length();
                                ss.setSpan(new ForegroundColorSpan(ResUtils.getAppColor(R.color.colorPrimary))
                                        , start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                ss.setSpan(etv.getTouchableSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                etv.setToExpandHint(String.format(" [%s]",
                                        ResUtils.getAppString(R.string.smart_detail)));
                                etv.setToShrinkHint(String.format(" [%s]",
                                        ResUtils.getAppString(R.string.smart_detail)));
                                // The clip count equals the hint length, which is the number of
                                // trailing characters the hint takes up.
                                etv.setExpandClipCount(expandHint.length());

                                etv.setText(ss);
                                // Tapping the coloured hint opens the detail URL in PdfActivity,
                                // titled with the event title.
                                etv.setSpanClickListener(v -> openDetail(data, v));
                            }
                        }
                    })
                    .register(R.layout.item_event_notice_title, new SlimInjector<EventTitle>() {
                        @Override
                        public void onInject(EventTitle data, SlimViewHolder<? extends SlimViewHolder> holder) {
                            holder.itemView().setOnClickListener(v -> openReminder(v));
                        }

                        private void openReminder(View v) {
                            String eventId = "";
                            // The reminder page is built from the stock id of the shared detail
                            // view model and opened through ServerUrls.buildTradeUrl.
                            String url = String.format("/hqzx/news/event-reminder.html?stock=%s&eventId=%s",
                                    detailViewModel.stock.getId(), eventId);
                            CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(url));

                        }
                    })
                    .register(R.layout.item_stock_notice_title, new SlimInjector<NoticeTitle>() {

                        @Override
                        public void onInject(NoticeTitle data, SlimViewHolder<? extends SlimViewHolder> holder) {

                            // The empty-notice stub shows only when the header item reports no
                            // notices.
                            holder.setVisibility(R.id.view_stub_empty_notice, data.isEmpty() ? View.VISIBLE : View.GONE);
                            // The header also hosts the filter drop-down, so every bind of this
                            // row rebuilds the popup.
                            bindDropDownHeader(holder);
                        }
                    })
                    .register(R.layout.item_stock_notice, new SlimInjector<NewsItem>() {
                        @Override
                        public void onInject(NewsItem data, SlimViewHolder holder) {
                            if (data == null) {
                                return;
                            }

                            holder.setText(R.id.notice_title_tv, data.getTitle());
                            holder.setText(R.id.notice_source_tv, data.getSource());
                            holder.setText(R.id.notice_times_tv, DateUtil.reformatDate(data.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

                            // throttleFirst passes the first tap and drops any further taps within
                            // 500 ms, so a quick double tap opens one page.
                            RxView.clicks(holder.itemView())
                                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                    .subscribe(new NextObserver<Unit>() {
                                        @Override
                                        public void onNext(Unit unit) {
                                            super.onNext(unit);
                                            // Items without a web URL ignore taps.
                                            if (TextUtils.isEmpty(data.getWebUrl())) {
                                                return;
                                            }
                                            PdfActivity.openTitledUrl(mActivity, data.getTitle(), data.getWebUrl());
                                        }
                                    });
                        }
                    })
                    .attachTo(recyclerView);
        }

        /**
         * Mirror of showDropDown: it puts back the down arrow with the same 8 dp padding.
         */
        private void restoreDropDownArrow(TextView textExpander) {
            textExpander.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_arrow_drop_down), null);
            textExpander.setCompoundDrawablePadding(WindowUtils.dpToPx(8.0F));
        }

        /**
         * The raw list from the view model may mix every row type registered in setupRecycler.
         */
        private void updateNotices(List notices) {
            adapter.updateData(notices);
        }

        @Override
        protected void initBaseView(View rootView) {
            super.initBaseView(rootView);
            Fragment parentFrag = this;

            // Share the detail view model of the enclosing StockDetailFragment when there is one.
            do {
                // Walks up the parent chain until it reaches a StockDetailFragment or runs out of
                // parents.
                parentFrag = parentFrag.getParentFragment();
                if (parentFrag instanceof StockDetailFragment) {
                    break;
                }
            } while (parentFrag != null);


            // With no StockDetailFragment above, parentFrag ends as null and the detail view model
            // is scoped to this fragment.
            detailViewModel = new ViewModelProvider(parentFrag == null ? this : parentFrag)
                    .get(StockDetailViewModel.class);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            refreshLayout = rootView.findViewById(R.id.refresh_layout);


            // initViewModel reads detailViewModel.stock, so it must run after detailViewModel is
            // set.
            initViewModel();

            setupRecycler();


            // Load-more is the only paging gesture wired here; onRefresh handles it.
            refreshLayout.setOnLoadMoreListener(this::onRefresh);

        }

        @Override
        public void onResume() {
            super.onResume();
            // A first load happens only while the result LiveData has never been set, so resuming
            // with data already loaded does not fetch again.
            if (viewModel.getResultLiveData().getValue() == null) {
                viewModel.loadMore();
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_stock_notice;
        }

        public int getTabType() {
            return 200;
        }


}
