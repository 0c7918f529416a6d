/*
 * A custom title bar view that inflates a fixed layout into itself and caches its child views. It
 * then styles the left, title and right areas from XML attributes. The constructor must call
 * inflateViews before applyStyledAttributes, because the attribute step writes into those cached
 * children. The title text color and background color resource ids are kept in fields, so
 * applySkin can resolve them again when the skin changes, and the public setters update the same
 * fields. Marquee calls are passed on to the embedded NotificationBar, and the getters hand out
 * children for callers to customize further.
 */
package com.fentalor.stock.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.util.WindowUtils;

import app.skin.loader.SkinApplier;

import java.util.List;

public class TitleBar extends FrameLayout implements SkinApplier {
    private TextView leftView;
    private TextView rightView;

    private TextView rightLeftView;
    private FrameLayout rightLayout;
    private TextView leftRightView;
    private TextView titleView;
    private View titleBarLayout;
    private NotificationBar notificationBar;
    /**
     * These color resource ids start as 0, meaning unset; applyStyledAttributes replaces 0 with a
     * default id for the title and background.
     */
    private int titleTextColorResId = 0;
    private int rightTextColorResId = 0;
    private int backgroundColorResId = 0;
    private ImageView leftImageView;
    private ImageView titleRightImageView;

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
        applyStyledAttributes(context, attrs);
    }

    /**
     * The View parameter is unused; it exists so this method can serve as an OnClickListener via a
     * method reference. If the context is not an Activity instance, for example a wrapped context,
     * a click does nothing.
     */
    private void finishHostActivity(View v) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void applyStyledAttributes(Context context, @Nullable AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method, so every read of it must happen
        // before that point.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        // left
        int leftDrawableRes = styledAttributes.getResourceId(
                R.styleable.TitleBar_tb_leftDrawable, 0
        );
        // A resource id of 0 means the attribute is absent, so the left view keeps whatever
        // drawable the layout gave it.
        if (leftDrawableRes != 0) {
            leftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0);
        }
        String leftText = styledAttributes.getString(R.styleable.TitleBar_tb_leftText);
        leftView.setText(leftText);
        int leftPadding = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_leftPadding, 0
        );
        // Only the left padding is replaced; the other three sides keep the values from the
        // layout.
        leftView.setPadding(
                leftPadding, leftView.getPaddingTop(), leftView.getPaddingRight(),
                leftView.getPaddingBottom()
        );
        int leftDrawablePadding = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_leftDrawablePadding, 0
        );
        leftView.setCompoundDrawablePadding(leftDrawablePadding);

        boolean leftVisibility = styledAttributes.getBoolean(R.styleable.TitleBar_tb_leftVisible, true);
        // A false value gives INVISIBLE rather than GONE, so the left view still takes up its
        // space in the layout.
        leftView.setVisibility(leftVisibility ? View.VISIBLE : View.INVISIBLE);

        int leftTextColorRes = styledAttributes.getResourceId(
                R.styleable.TitleBar_tb_leftTextColor, R.color.textColorDefault
        );
        int leftTextColor = ResUtils.getAppColor(leftTextColorRes);
        // The size is read in pixels, with a default of 16sp converted to px, and it is then
        // applied with COMPLEX_UNIT_PX so it is not scaled a second time.
        int leftTextSize = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_leftTextSize, WindowUtils.spToPx(16f)
        );
        leftView.setTextColor(leftTextColor);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        // title

        String title = styledAttributes.getString(R.styleable.TitleBar_tb_title);
        titleView.setText(title);
        // getResourceId returns the default 0 when the attribute holds a literal color instead of
        // a resource reference. In that case, as when the attribute is absent, the check below
        // falls back to titleBarBackground.
        if (styledAttributes.hasValue(R.styleable.TitleBar_tb_backgroundColor)) {
            backgroundColorResId = styledAttributes.getResourceId(
                    R.styleable.TitleBar_tb_backgroundColor, 0
            );
        }
        if (backgroundColorResId == 0) {
            backgroundColorResId = R.color.titleBarBackground;
        }
        titleBarLayout.setBackgroundColor(ResUtils.getColor(context, backgroundColorResId));

        if (styledAttributes.hasValue(R.styleable.TitleBar_tb_titleTextColor)) {
            titleTextColorResId = styledAttributes.getResourceId(
                    R.styleable.TitleBar_tb_titleTextColor, 0
            );
        }
        // The id is resolved here and kept, so that applySkin can resolve the same id again after
        // a skin change.
        if (titleTextColorResId == 0) {
            titleTextColorResId = R.color.textColorDefault;
        }
        int titleTextSize = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_titleTextSize, WindowUtils.spToPx(16f)
        );
        titleView.setTextColor(ResUtils.getAppColor(titleTextColorResId));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        // The default of -1 and any value of 0 or less leave the filters alone. A positive value
        // such as 12 installs a LengthFilter that cuts text set after this point, including
        // setTitle calls, to 12 characters.
        int titleMaxLength = styledAttributes.getInt(R.styleable.TitleBar_tb_titleMaxLength, -1);
        if (titleMaxLength > 0) {
            titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength)});
        }

        // The max width is in pixels; the -1 default leaves the width unbounded.
        int titleMaxWidth = styledAttributes.getDimensionPixelSize(R.styleable.TitleBar_tb_titleMaxWidth, -1);
        if (titleMaxWidth > 0) {
            titleView.setMaxWidth(titleMaxWidth);
        }

        // right

        int rightDrawableRes = styledAttributes.getResourceId(
                R.styleable.TitleBar_tb_rightDrawable, 0
        );
        if (rightDrawableRes != 0) {
            rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableRes, 0);
        }
        String rightText = styledAttributes.getString(R.styleable.TitleBar_tb_rightText);
        rightView.setText(rightText);
        int rightPadding = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_rightPadding, 0
        );
        // Only the right padding is replaced here, mirroring the left side.
        rightView.setPadding(
                rightView.getPaddingLeft(), rightView.getPaddingTop(), rightPadding,
                rightView.getPaddingBottom()
        );
        int rightDrawablePadding = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_rightDrawablePadding, 0
        );
        rightView.setCompoundDrawablePadding(rightDrawablePadding);

        // During construction this field is still 0, so the color always comes from the attribute,
        // with textColorDefault used when the attribute is missing.
        int rightTextColor = rightTextColorResId == 0 ? ResUtils.getAppColor(
                styledAttributes.getResourceId(
                R.styleable.TitleBar_tb_rightTextColor, R.color.textColorDefault
        )) : rightTextColorResId;
        int rightTextSize = styledAttributes.getDimensionPixelSize(
                R.styleable.TitleBar_tb_rightTextSize, WindowUtils.spToPx(16f)
        );
        rightView.setTextColor(rightTextColor);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);


        // getDimension returns a float, and the cast drops the fraction; the default spacing is
        // 16dp.
        rightLeftView.setCompoundDrawablePadding((int) styledAttributes.getDimension(R.styleable.TitleBar_tb_rightLeftDrawablePadding, WindowUtils.dpToPx(16f)));
        styledAttributes.recycle();
    }

    private void inflateViews(Context context) {
        // Passing this as the root attaches the layout's views as children, which the findViewById
        // calls below depend on.
        inflate(context, R.layout.title_bar, this);
        leftImageView = findViewById(R.id.avatar_iv);
        leftView = findViewById(R.id.tv_left);
        leftRightView = findViewById(R.id.tv_left_right);
        titleView = findViewById(R.id.tv_title);
        rightLayout = findViewById(R.id.right_layout);
        rightView = findViewById(R.id.tv_right);
        rightLeftView = findViewById(R.id.tv_right_left);
        titleBarLayout = findViewById(R.id.title_bar_layout);
        notificationBar = findViewById(R.id.notice_bar);
        titleRightImageView = findViewById(R.id.iv_title_right);
    }

    /**
     * Only the title text color and the background are refreshed; the left and right text colors
     * keep the values they were given.
     */
    @Override
    public void applySkin() {
        titleView.setTextColor(ResUtils.getAppColor(titleTextColorResId));
        titleBarLayout.setBackgroundColor(ResUtils.getAppColor(backgroundColorResId));
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftRightView() {
        return leftRightView;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public NotificationBar getNotificationBar() {
        return notificationBar;
    }

    public FrameLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getRightLeftView() {
        return rightLeftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public View getTitleBarLayout() {
        return titleBarLayout;
    }

    public ImageView getTitleRightImageView() {
        return titleRightImageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 开始走马灯
     */
    public void startMarquee() {
        notificationBar.showNetNotification();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This sets the default click action to close the host Activity. A listener passed to
        // setLeftViewOnClickListener before this point is replaced by it.
        leftView.setOnClickListener(this::finishHostActivity);
    }

    /**
     * The stored id is applied here as a background resource, and applySkin later resolves the
     * same id as a color.
     */
    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        titleBarLayout.setBackgroundResource(backgroundColorResId);
    }

    /**
     * Places the given drawable at the left of the left view with a 20dp by 20dp size.
     */
    public void setLeftImg(int rightImg) {
        ResUtils.setLeftDrawable(getContext(), getLeftView(), rightImg, WindowUtils.dpToPx(20f), WindowUtils.dpToPx(20f));
    }

    public void setLeftRightImg(int rightImg) {
        ResUtils.setLeftDrawable(getContext(), getLeftRightView(), rightImg, WindowUtils.dpToPx(20f), WindowUtils.dpToPx(20f));
        // Unlike setLeftImg, this also forces the view visible.
        getLeftRightView().setVisibility(VISIBLE);
    }

    public void setLeftViewOnClickListener(OnClickListener onClickListener) {
        leftView.setOnClickListener(onClickListener);
    }

    public void setMarqueeBackgroundColor(@ColorInt int color) {
        notificationBar.setBackgroundColor(color);
    }

    /**
     * 走马灯数据
     *
     * @param dataList 数据列表
     */
    public void setMarqueeDataList(List<NotificationBar.MarqueeItem> dataList) {
        notificationBar.setMarqueeDataList(dataList);
    }

    /**
     * Passes the message response items straight to the notification bar.
     */
    public void setMarqueeDatasList(List<MessageResponse.ResponseMessage> items) {
        notificationBar.setMarqueeDatasList(items);
    }

    /**
     * 显示行数
     *
     * @param maxLine 最大行数
     */
    public void setMarqueeMaxLine(int maxLine) {
        notificationBar.setMarqueeMaxLine(maxLine);
    }

    public void setRightImg(int rightImg) {
        // ic_message_black is drawn at 30dp square; any other drawable is drawn at 20dp square.
        if (rightImg == R.drawable.ic_message_black) {
            ResUtils.setRightDrawable(getContext(),
                    getRightView(),
                    rightImg,
                    WindowUtils.dpToPx(30f),
                    WindowUtils.dpToPx(30f));
        } else {
            ResUtils.setRightDrawable(getContext(), getRightView(), rightImg, WindowUtils.dpToPx(20f), WindowUtils.dpToPx(20f));
        }
    }

    /**
     * Places the drawable on the right of the right view at 24dp square.
     */
    public void setRightImgThirtyDp(int rightImg) {
        ResUtils.setRightDrawable(getContext(), getRightView(), rightImg, WindowUtils.dpToPx(24f), WindowUtils.dpToPx(24f));
    }

    /**
     * The id is stored, but applySkin does not read it, so a skin change does not refresh this
     * color.
     */
    public void setRightIvTextColorResId(int rightTextColorResId) {
        this.rightTextColorResId = rightTextColorResId;
        rightView.setTextColor(ContextCompat.getColor(getContext(), rightTextColorResId));
    }

    public void setRightLeftImg(int rightImg) {
        // For ic_settings, the view's right margin is set to 0 and the icon is drawn at 30dp
        // square; other icons keep the margin and are drawn at 20dp. The cast relies on the parent
        // giving this view MarginLayoutParams, and the existing params object is edited in place.
        if (rightImg == R.drawable.ic_settings) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightLeftView.getLayoutParams();
            layoutParams.rightMargin = 0;
            ResUtils.setRightDrawable(getContext(),
                    getRightLeftView(),
                    rightImg,
                    WindowUtils.dpToPx(30f),
                    WindowUtils.dpToPx(30f));
        } else {
            ResUtils.setRightDrawable(getContext(), getRightLeftView(), rightImg, WindowUtils.dpToPx(20f), WindowUtils.dpToPx(20f));
        }
    }

    /**
     * Places the drawable on the right of rightLeftView at 24dp square.
     */
    public void setRightLeftImgThirtyDp(int rightImg) {
        ResUtils.setRightDrawable(getContext(), getRightLeftView(), rightImg, WindowUtils.dpToPx(24f), WindowUtils.dpToPx(24f));
    }

    public void setRightViewOnClickListener(OnClickListener onClickListener) {
        rightView.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    /**
     * Storing the id keeps this color in effect when applySkin runs later.
     */
    public void setTitleTextColorResId(int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
        titleView.setTextColor(ContextCompat.getColor(getContext(), titleTextColorResId));
    }

    /**
     * Passes the stop request to the notification bar, the counterpart of startMarquee.
     */
    public void stopMarquee() {
        notificationBar.closeNetNotification();
    }
}
