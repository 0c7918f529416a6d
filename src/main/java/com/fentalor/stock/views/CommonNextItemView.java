/*
 * A navigation row with an optional icon, a title, a message text on the right, an arrow image and
 * a divider, inflated from common_next_item. The constructor inflates first and then applies the
 * cni_* attributes to those views, including the divider and arrow visibility and the message
 * colour and size. Afterwards callers update the message text and colour, reach the inner views
 * through the getters, or change the divider visibility.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.brirotix.support.app.widget.SupportTextView;

public class CommonNextItemView extends LinearLayout {

    public CommonNextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both fields act as the attribute defaults; during setup only VISIBLE shows the divider or
     * arrow, and any other value makes it GONE.
     */
    private int dividerVisibility = View.VISIBLE;
    private int arrowVisibility = View.VISIBLE;

    private ImageView iconIv;
    private SupportTextView titleTv;
    private SupportTextView messageTv;
    private ImageView rightIcon;
    private View dividerView;

    public CommonNextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        initAttrs(context, attrs);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.common_next_item, this);
        iconIv = findViewById(R.id.icon_iv);
        titleTv = findViewById(R.id.title_tv);
        messageTv = findViewById(R.id.message_tv);
        rightIcon = findViewById(R.id.arrow_iv);
        dividerView = findViewById(R.id.divider_view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonNextItemView);
        //是否显示分割线
        dividerVisibility = typedArray.getInt(R.styleable.CommonNextItemView_cni_dividerVisibility, dividerVisibility);
        arrowVisibility = typedArray.getInt(R.styleable.CommonNextItemView_cni_arrowVisibility, arrowVisibility);

        Drawable icon = typedArray.getDrawable(R.styleable.CommonNextItemView_cni_icon);

        if (icon != null) {
            iconIv.setVisibility(VISIBLE);
            iconIv.setImageDrawable(icon);
        }

        String title = typedArray.getString(R.styleable.CommonNextItemView_cni_title);
        titleTv.setText(title);

        //右边信息
        String messageString = typedArray.getString(R.styleable.CommonNextItemView_cni_message);
        messageTv.setText(messageString);

        if (dividerVisibility == View.VISIBLE) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        if (arrowVisibility == View.VISIBLE) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }

        // The colour is read as a resource id, defaulting to textColorDefault, and resolved into a
        // colour value further down.
        int resourceId = typedArray.getResourceId(R.styleable.CommonNextItemView_cni_messageColor, R.color.textColorDefault);
        // The attribute arrives already in pixels, and the default of 16 dp is converted through
        // DensityUtils.dip2px; both are then applied with COMPLEX_UNIT_PX, so the size is not
        // scaled a second time.
        int messageSize = typedArray.getDimensionPixelSize(R.styleable.CommonNextItemView_cni_messageSize, DensityUtils.dip2px(getContext(),16));

        // In the layout editor the colour is resolved through the view's own resources; at run
        // time ResUtils.getAppColor resolves it instead.
        messageTv.setTextColor(isInEditMode() ? getResources().getColor(resourceId) : ResUtils.getAppColor(resourceId));
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
        typedArray.recycle();
    }

    public ImageView getIcon() {
        return iconIv;
    }

    public TextView getMessageTv() {
        return messageTv;
    }

    /**
     * Returns the arrow image, so callers can change its visibility or image after construction.
     */
    public View getRightIcon() {
        return rightIcon;
    }

    /**
     * Unlike the attribute path, the value is passed straight through, so INVISIBLE keeps the
     * divider's space here.
     */
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * Takes a colour value, not a resource id as the cni_messageColor attribute does.
     */
    public void setMessageTextColor(int color) {
        messageTv.setTextColor(color);
    }

}
