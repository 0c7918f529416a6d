/*
 * Shows a small dropdown of watchlist item actions and reports the chosen action to an
 * ItemSelectListener as an index. Opening it through the four-argument showAsDropDown dims the
 * host activity to 0.6 alpha. The dismiss listener restores full alpha and then runs the optional
 * dismiss callback with null. The constructor picks the visible entries and separators from the
 * hideAll flag and the custom-group feature.
 */
package com.fentalor.stock.module.quote.optional.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.callback.SingleConsumer;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.util.WindowUtils;

public class OptionalStockItemPopup extends PopupWindow implements View.OnClickListener {
  public interface ItemSelectListener {
      void onItemSelected(
              int position);
  }

  private TextView stickText;

  private OptionalStockItemPopup.ItemSelectListener listener;


  private SingleConsumer dismissCallback;
  private View contentView;
  private TextView deleteText, updateGroupText, editText;

  private boolean hideAll;

  public OptionalStockItemPopup(Context context, OptionalStockItemPopup.ItemSelectListener listener, boolean hideAll) {
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView=inflater.inflate(R.layout.dialog_optional_stock_item, null);
    // 设置按钮的点击事件

    stickText = (TextView) contentView.findViewById(R.id.tv_stick);
    deleteText = (TextView) contentView.findViewById(R.id.tv_delete);
    updateGroupText = (TextView) contentView.findViewById(R.id.tv_update_group);

    // Without the custom-group feature, the change-group entry and its separator are hidden.
    if(!SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_CUSTOM)){
      updateGroupText.setVisibility(View.GONE);
      contentView.findViewById(R.id.line_3).setVisibility(View.GONE);
    }

    editText = (TextView) contentView.findViewById(R.id.tv_edit);

    stickText.setOnClickListener(this);
    deleteText.setOnClickListener(this);
    updateGroupText.setOnClickListener(this);
    editText.setOnClickListener(this);
    this.hideAll = hideAll;
    // hideAll leaves only the change-group entry and hides all three separators.
    if (hideAll) {
      stickText.setVisibility(View.GONE);
      contentView.findViewById(R.id.line_1).setVisibility(View.GONE);
      contentView.findViewById(R.id.line_2).setVisibility(View.GONE);
      contentView.findViewById(R.id.line_3).setVisibility(View.GONE);

      deleteText.setVisibility(View.GONE);
      editText.setVisibility(View.GONE);
    } else {
      contentView.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
      contentView.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
      contentView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
    }
    this.listener=listener;
    // 设置 contentView
    setContentView(contentView);
    // 设置高度
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置宽度
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置外部可点击
    setFocusable(true);
    setOutsideTouchable(true);

    // Any dismissal, whether by item tap or by an outside touch, goes through onPopupDismiss.
    setOnDismissListener(this::onPopupDismiss);

    update();
  }

    /**
     * The content view's context is cast to Activity, so the popup must be built with an Activity
     * context.
     */
    public void onPopupDismiss() {
    WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1f);
    if (dismissCallback!=null)dismissCallback.accept(null);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.6f);
    super.showAsDropDown(anchor, xoff, yoff, gravity);
  }

  public void setDismissCallback(SingleConsumer dismissCallback) {
    this.dismissCallback = dismissCallback;
  }

  /**
   * Maps the tapped view to 0 stick, 1 delete, 2 change group, 3 edit, or -1 for any other id. The
   * listener runs before dismiss, so it runs ahead of the dismiss callback.
   */
  @Override
  public void onClick(View v) {
    int position = -1;
    switch (v.getId()){
      case R.id.tv_stick: position = 0;break;
      case R.id.tv_delete: position = 1;break;
      case R.id.tv_update_group: position = 2;break;
      case R.id.tv_edit: position = 3;break;
    }
    if (listener != null) listener.onItemSelected(position);
    this.dismiss();
  }
}
