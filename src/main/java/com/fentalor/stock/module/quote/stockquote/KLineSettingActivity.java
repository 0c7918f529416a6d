/*
 * Settings screen where the user reorders the main and sub chart indicator lists by long-press
 * drag and opens per-indicator settings with a tap. Each list has its own TechAdapter, wrapped by
 * its own drag-drop manager. The title bar's right button restores both lists to their defaults
 * after a confirm dialog. finish writes both adapter lists back to the KlineSettings config, and
 * posts KlineSettingChangedEvent on the Rx bus when saveIfChanged returns true.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.KlineSettingChangedEvent;
import com.fentalor.stock.module.quote.stockquote.adapter.TechAdapter;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.indicator.KlineTechConfig;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;

public class KLineSettingActivity extends BaseActivity {

    /**
     * Used for a 70 ms buzz while a row is dragged.
     */
    private Vibrator vibrator;
    private TitleBar titleBar;
    private TechAdapter mainAdapter;
    private TechAdapter subAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_setting;
    }

    private void onRestoreClick(View view){
        // Confirm reloads the defaults into the lists only; they are written to the config when
        // the screen finishes. Cancel does nothing.
        DialogHelper.showConfirmDialogFull(this,"",ResUtils.getAppString(R.string.kline_setting_restore),ResUtils.getAppString(R.string.confirm),()->{
            reloadTechData();
        },ResUtils.getAppString(R.string.cancel),()->{

        },false);
    }

    private void reloadTechData(){
        // The defaults are copied into a new list, so drags reorder the copy and not the config's
        // own list.
        mainAdapter.setDataList(new ArrayList<>(KlineSettings.getKlineTechConfig().getDefaultMainTechs()));
        mainAdapter.notifyDataSetChanged();

        subAdapter.setDataList(new ArrayList<>(KlineSettings.getKlineTechConfig().getDefaultSubTechs()));
        subAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightViewOnClickListener(this::onRestoreClick);

        initMainRecycler();
        initSubRecycler();
    }

    private void initMainRecycler(){
        RecyclerView recyclerView = findViewById(R.id.main_recycler_view);
        mainAdapter = new TechAdapter(this);
        // Stable ids let the drag-drop wrapper track a row while it moves.
        mainAdapter.setHasStableIds(true);
        mainAdapter.setOnItemClickListener((SimpleRecyclerAdapter.OnItemClickListener<KlineTechConfig.TechItem>) (position,item)->{
            onMainItemClick(position,item);
        });

        RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemScale(0.8f);
        // Drags start on long press; a plain tap still reaches the item click listener.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mRecyclerViewDragDropManager.setOnItemDragEventListener(new DragListener(){
            @Override
            public void onItemDragMoveDistanceUpdated(int fromPosition, int toPosition) {
                super.onItemDragMoveDistanceUpdated(fromPosition, toPosition);
                // Vibrates on each distance update reported while both the source and target
                // positions are 0.
                if (fromPosition == 0 && toPosition == 0) {
                    vibrator.vibrate(70L);
                }
            }
        });
        // A copy of the current order is loaded, so drags change nothing in the config until
        // finish.
        mainAdapter.setDataList(new ArrayList<>(KlineSettings.getKlineTechConfig().getMainTechs()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView holds the wrapper returned by createWrappedAdapter. Data updates still go through
        // mainAdapter.
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mainAdapter));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(this,R.drawable.line_divider),true));

        // The manager is attached after the wrapped adapter is set on the same RecyclerView.
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    private void initSubRecycler(){
        RecyclerView recyclerView = findViewById(R.id.sub_recycler_view);

        subAdapter = new TechAdapter(this);
        subAdapter.setHasStableIds(true);
        subAdapter.setOnItemClickListener((SimpleRecyclerAdapter.OnItemClickListener<KlineTechConfig.TechItem>) (position,item)->{
            onSubItemClick(position,item);
        });

        RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemScale(0.8f);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mRecyclerViewDragDropManager.setOnItemDragEventListener(new DragListener(){
            @Override
            public void onItemDragMoveDistanceUpdated(int fromPosition, int toPosition) {
                super.onItemDragMoveDistanceUpdated(fromPosition, toPosition);
                if (fromPosition == 0 && toPosition == 0) {
                    vibrator.vibrate(70L);
                }
            }
        });
        subAdapter.setDataList(new ArrayList<>(KlineSettings.getKlineTechConfig().getSubTechs()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(subAdapter));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(this,R.drawable.line_divider),true));

        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    private void onMainItemClick(int position, KlineTechConfig.TechItem item){
        // The channel indicator has no settings screen, so tapping it shows a toast instead.
        if (R.string.zaldavex_channel_tech == item.getDescRes()) {
            DialogHelper.showToastRes(R.string.zaldavex_channel_not_support_setting);
            return;
        }
        TechSettingsActivity.start(this,item.getName());
    }

    private void onSubItemClick(int position, KlineTechConfig.TechItem item){
        TechSettingsActivity.start(this,item.getName());
    }

    @Override
    public void finish() {
        // The adapters' lists carry the order left by the drags. They are handed to the config,
        // and listeners are told only when saveIfChanged reports a save.
        KlineSettings.getKlineTechConfig().setMainTechs(mainAdapter.getDataList());
        KlineSettings.getKlineTechConfig().setSubTechs(subAdapter.getDataList());
        if (KlineSettings.getKlineTechConfig().saveIfChanged()) {
            SingleManager.getRxBus().post(new KlineSettingChangedEvent());
        }

        super.finish();
    }

    /**
     * No-op implementations of all four callbacks, so the anonymous listeners above override only
     * the distance update.
     */
    public abstract static class DragListener implements RecyclerViewDragDropManager.OnItemDragEventListener{
        @Override
        public void onItemDragPositionChanged(int fromPosition, int toPosition) {

        }

        @Override
        public void onItemDragMoveDistanceUpdated(int fromPosition, int toPosition) {

        }

        @Override
        public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

        }

        @Override
        public void onItemDragStarted(int state) {

        }
    }
}
