/*
 * Debug list of saved H5 test pages, stored as JSON text in a file under GlobalConfig.appDir.
 * onCreate builds the list view, and loadPages reads the file into the shared pages list that the
 * SlimAdapter renders. Tapping an entry opens it in DebugWebViewActivity. The title bar button
 * adds a page and a long press edits or deletes one, with editing done in WebTestEditActivity and
 * returned through extras. After each add, edit or delete, pages is changed in place, the adapter
 * is refreshed and persistPages rewrites the whole file.
 */
package com.fentalor.stock.module.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.PermissionHelper;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class WebTestActivity extends BaseActivity {

    /**
     * The one list read by the adapter, changed by the add, edit and delete paths and written out
     * by writePagesToFile; it is changed in place and never reassigned.
     */
    private List<TestPage> pages = new ArrayList<>();
    private SlimAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Static final, so the path is built once when the class is initialised, from the value
     * GlobalConfig.appDir has at that moment.
     */
    private static final String pagesFile = GlobalConfig.appDir + "h5_test_pages.txt";

    public  static class TestPage {
        /**
         * The id is stored under the JSON name "time". New ids come from DateUtil.nowDateTime in
         * WebTestEditActivity.
         */
        @SerializedName("time")
        String id;
        @SerializedName("name")
        String name;
        @SerializedName("url")
        String url;
        @SerializedName("titleBarVisible")
        boolean titleBarVisible = true;
        @SerializedName("showCloseBtn")
        boolean closeBtnVisible = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_test);
        // initViews must run first, because the load callback calls adapter.setData and the
        // adapter is created in initViews.
        initViews();
        loadPages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the file only when the permission request emits true; false leaves the list unchanged,
     * and an error goes to onLoadError.
     */
    private void loadPages() {
        new RxPermissions(this)
                .request()
                .subscribe(granted -> {
                    if (granted) {
                        // GlobalConfig.init is called before the file is touched, both here and in
                        // writePagesToFile.
                        GlobalConfig.init(this.getApplicationContext());
                        String json = FileDeleter.readText(pagesFile);
                        List<TestPage> list = SingleManager.getGson().fromJson(json, new TypeToken<List<TestPage>>() {}.getType());
                        // The list is cleared before refilling, so a reload does not duplicate
                        // entries. If parsing yields null, the list is left empty.
                        pages.clear();
                        if (list != null) {
                            pages.addAll(list);
                        }
                        adapter.setData(pages);
                    }
                }, this::onLoadError);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Turns the title bar's right view into the add button, with 13dp of horizontal padding on
        // each side.
        titleBar.getRightView().setVisibility(View.VISIBLE);
        titleBar.getRightView().setText("添加");
        titleBar.getRightView().setTextColor(getResources().getColor(R.color.dark_default_text_color));
        titleBar.getRightView().setPadding(WindowUtils.dpToPx(13), 0, WindowUtils.dpToPx(13), 0);
        titleBar.getRightView().setOnClickListener(this::onAddClick);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new CommonItemDivider(this, LinearLayoutManager.VERTICAL, WindowUtils.dpToPx(5), getResources().getColor(R.color.dividerColor)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Registers a single item type: each TestPage is drawn with h5_test_page_item through
        // bindPageItem.
        adapter = SlimAdapter.create()
                .addType(R.layout.h5_test_page_item, TestPage.class, this::bindPageItem)
                .attachTo(recyclerView);
        adapter.setData(pages);
    }

    private void onAddClick(View view) {
        openPageEditor(null);
    }

    /**
     * Fills the id, name and URL plus a text for each flag. The click and long-click listeners
     * capture p, so each one acts on its own page.
     */
    private void bindPageItem(TestPage p, SlimViewHolder holder) {
        holder.setText(R.id.id_tv, p.id)
                .setText(R.id.name_tv, p.name)
                .setText(R.id.url_tv, p.url)
                .setText(R.id.show_close_btn_desc_tv, p.closeBtnVisible ? "显示关闭按钮" : "隐藏关闭按钮")
                .setText(R.id.show_titlebar_desc_tv, p.titleBarVisible ? "显示TitleBar" : "隐藏TitleBar");
        holder.getItemView().setOnClickListener(v -> onPageClick(p, v));
        holder.getItemView().setOnLongClickListener(v -> onPageLongClick(p, v));
    }

    private boolean onPageLongClick(TestPage p, View view) {
        DialogHelper.showMultiButtonDialog(this, p.name, (dialog, itemView, position, text) -> onPageActionSelected(p, dialog, itemView, position, text), "编辑", "删除");
        // Returning true marks the long press as consumed.
        return true;
    }

    /**
     * Position 0 matches the first button label (edit) and 1 the second (delete). Delete removes
     * the entry by identity, because TestPage does not override equals, then refreshes the list
     * and saves.
     */
    private void onPageActionSelected(TestPage p, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0 :
                openPageEditor(p);
                break;
            case 1 :
                pages.remove(p);
                adapter.notifyDataSetChanged();
                persistPages();
                break;
        }
    }

    private void onPageClick(TestPage p, View view) {
        DebugWebViewActivity.start(this, p.name, p.url, p.titleBarVisible, p.closeBtnVisible);
    }

    /**
     * With p null the editor opens empty and a new page is appended on OK; otherwise p's values
     * are sent and p is overwritten in place. A result that is not RESULT_OK, or that has no data,
     * changes nothing. The callback works on the activity instance it is handed.
     */
    private void openPageEditor(TestPage p) {
        Intent i = new Intent(this, WebTestEditActivity.class);
        if (p != null) {
            i.putExtra("key_id", p.id);
            i.putExtra("key_name", p.name);
            i.putExtra("key_url", p.url);
            i.putExtra("key_close_btn_visible", p.closeBtnVisible);
            i.putExtra("key_titlebar_visible", p.titleBarVisible);
        }
        startActivityForResult(i, (activity, requestCode, resultCode, data) -> {
            TestPage page = p;
            if (resultCode == RESULT_OK && data != null) {
                String id = data.getStringExtra("key_id");
                String name = data.getStringExtra("key_name");
                String url = data.getStringExtra("key_url");
                // Both flags default to true when absent, the same default WebTestEditActivity
                // uses.
                boolean closeBtnVisible = data.getBooleanExtra("key_close_btn_visible", true);
                boolean titleBarVisible = data.getBooleanExtra("key_titlebar_visible", true);
                if (page == null) {
                    page = new TestPage();
                    ((WebTestActivity) activity).pages.add(page);
                }
                page.id = id;
                page.name = name;
                page.url = url;
                page.closeBtnVisible = closeBtnVisible;
                page.titleBarVisible = titleBarVisible;
                ((WebTestActivity) activity).adapter.notifyDataSetChanged();
                ((WebTestActivity) activity).persistPages();
            }
        });
    }

    /**
     * Writes only once the storage permission request emits; each write replaces the file with the
     * full current list.
     */
    private void persistPages() {
        PermissionHelper.requestStorage(this)
                .subscribe(f -> {
                    writePagesToFile(f);
                });
    }

    private void writePagesToFile(Unit f) throws Throwable {
        GlobalConfig.init(this.getApplicationContext());
        // Uses the same List<TestPage> type token as loadPages, so what is written here can be
        // read back there.
        String json = SingleManager.getGson().toJson(this.pages, new TypeToken<List<TestPage>>() {}.getType());
        FileDeleter.writeText(json, pagesFile);
    }
}
