/*
 * Builds a bubble-shaped popup holding a list, a letter side bar and a tip view, and registers
 * itself as the side bar's touch listener so subclasses receive the AlertCallback events. The
 * constructor inflates the layout, finds the four views and sets the list's layout manager;
 * subclasses then fill dataList and sectionPositions and attach an adapter once super returns.
 * Dimming the window on show is left to subclasses, while dismiss restores full alpha whenever
 * dimBackground is set.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.AlertCallback;
import com.fentalor.stock.views.bubble.BubbleLayout;
import com.yx.basic.util.WindowUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseQuickSidebarPopup<T> extends PopupWindow implements AlertCallback {

    //数据来源
    protected List<T> dataList;

    // 选中回掉
    protected ItemSelectListener<T> itemListener;

    //数据索引
    protected Map<String, Integer> sectionPositions;

    //弹出时是否将背景变暗
    protected boolean dimBackground = false;

    // 气泡布局
    protected BubbleLayout bubbleLayout;

    //列表视图
    protected RecyclerView recyclerView;

    // side侧边栏视图
    protected QuickSideBarView sideBarView;

    // tips 提示框
    protected QuickSideBarTipsView tipsView;

    public BaseQuickSidebarPopup(Context context) {
        super(context);

        // Runs before the layout is inflated, so an override sees null for all four views and,
        // being called from the super constructor, also sees its own subclass fields still
        // uninitialised.
        onInitialize(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_quick_sidebar_recycler_view, null);

        // 初始化对应视图
        bubbleLayout = contentView.findViewById(R.id.bubble_layout);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        sideBarView = contentView.findViewById(R.id.quickSideBarView);
        tipsView = contentView.findViewById(R.id.quickSideBarTipsView);

        // The popup itself receives the side bar's touch callbacks, which is why this abstract
        // class implements AlertCallback and leaves its methods to subclasses.
        sideBarView.setOnQuickSideBarTouchListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 使用软件绘制层
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //弹出时背景变暗
        setDimBackground(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Outside touches must be enabled for the interceptor below to receive ACTION_OUTSIDE at
        // all.
        setFocusable(true);

        //拦截事件，点击弹出框外部区域时关闭
        setTouchInterceptor((v, event) -> onTouchIntercept(v, event));
    }

    private boolean onTouchIntercept(View view, MotionEvent event) {
        // Only the outside event is consumed; returning false for every other event lets the popup
        // window handle taps inside the bubble normally.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return false;
    }

    protected void onInitialize(Context parent) {
    }

    @Override
    public void dismiss() {
        if (dimBackground) {
            // The content view was inflated with the constructor's context, so that context must
            // be an Activity or this cast throws when dismissing.
            Activity activity = (Activity) getContentView().getContext();
            WindowUtils.setWindowAlpha(activity, 1f);
        }
        super.dismiss();
    }

    /**
     * Only stores the flag; the constructor already sets it to true, and it is read by dismiss and
     * by subclasses' show methods.
     */
    public void setDimBackground(boolean dim) {
        this.dimBackground = dim;
    }

    public BaseQuickSidebarPopup(Context context, ItemSelectListener itemSelectListener) {
        // Chains to the one-argument constructor, so onInitialize and the whole view setup finish
        // before the listener is stored.
        this(context);

        this.itemListener = itemSelectListener;
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(int position, T data);
    }
}
