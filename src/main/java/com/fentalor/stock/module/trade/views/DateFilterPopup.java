/*
 * Shows a full-width popup for choosing a date filter: either one preset item from a grid of quick
 * choices, or a custom start and end date entered through a wheel date picker. DateFilterBuilder
 * gathers styling and behaviour, with defaults read from resources, and its build() hands it to
 * the constructor, which inflates the layout and then applies each setting through the public
 * setters. One shared click listener serves both the quick items and the two date fields. It
 * switches quickSelectMode and activeRangeIndex, which onConfirm later reads to decide whether to
 * report the selected quick item or to check the two dates. The text of the two date fields is the
 * working state: picker changes are written into it, and confirm parses it back with the
 * yyyy-MM-dd pattern.
 */
package com.fentalor.stock.module.trade.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.LimitDatePickView;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DateFilterPopup extends PopupWindow {
    static String TAG = DateFilterPopup.class.getSimpleName();
    /**
     * True while the quick grid is in charge. onConfirm then reports the selected quick item and
     * no dates. It turns false as soon as a date field opens the picker.
     */
    private boolean quickSelectMode = true;
    /**
     * Which date field was opened last: 0 for start, 1 for end. It picks the reversed-range
     * message in onConfirm and the field that selectQuickOrDates reopens.
     */
    private int activeRangeIndex = 0;
    /**
     * 区域外圈
     */
    private View popupView;
    private Context context;
    /**
     * 主要内容的容器
     */
    private View containerView;
    private TextView titleView;

    private GridLayout quickSelectGrid;
    private TextView diyNameView;

    private TextView startDateView;
    private TextView endDateView;
    private View datePickerLayout;
    private LimitDatePickView picker;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Shared by every quick item and by both date fields. onDateFieldClick tells them apart by
     * view id, and quick items are created without ids.
     */
    private View.OnClickListener rangeClickListener = v -> onDateFieldClick(v);
    /**
     * 上下分隔线
     */
    private View dividerTop, dividerBottom;

    /**
     * Text colour of the date field that the picker is editing. setThemeStyle takes it from the
     * date text ColorStateList.
     */
    protected int selectedTextColor;
    /**
     * 预设时间
     */
    private Date startDate;
    /**
     * endDate, like startDate above, is only a seed. It fills the picker or the end field when
     * those have no parsed date of their own, and it is never returned on confirm.
     */
    private Date endDate;
    /**
     * When true, selectQuickOrDates shows the formatted default endDate in the end field instead
     * of the placeholder, as long as it is not after the picker's maximum.
     */
    private boolean useEndDate;
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    /**
     * Background for a date field while picker mode is on but the field is not the one being
     * edited (state 1 in getStateBackground).
     */
    private Drawable rangeBackground;
    /**
     * Filled into the start and end placeholder strings by selectQuickOrDates.
     */
    private String unitSuffix;
    /**
     * Largest allowed span in whole days. Zero or less turns the span check in onConfirm off, and
     * the builder's default of -1 does so.
     */
    private long maxRangeDays;
    /**
     * When true, confirming with an empty date field opens that field in the picker and marks it
     * red, instead of showing a toast.
     */
    private boolean autoPickOnEmpty;
    /**
     * When true, the reversed-range toast depends on which field was edited last; otherwise it is
     * always the start-later message.
     */
    private boolean showReversedTip;
    /**
     * Default colour of the date text list. It restores a field's colour when that field stops
     * being the one the picker edits.
     */
    private int defaultTextColor;


    /**
     * Called on a valid confirm. For a quick item it gets the item's position and text with null
     * dates; for a custom range it gets -1, a null name and the two day-bounded dates.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(int index, String name, Date startDate, Date endDate);
    }

    /**
     * Calls this(context) first so every view field is found before the setters touch them. The
     * theme setter must run before any date field is clicked, because onDateFieldClick reads the
     * colours and backgrounds it stores.
     */
    public DateFilterPopup(Context context, DateFilterBuilder builder) {
        this(context);
        containerView.setBackground(builder.background);
        setTitle(builder.title, builder.titleColor, builder.titleSize, builder.titleBold);
        setQuickItems(builder.quickColumns, builder.quickItems, builder.quickTextColor, builder.quickTextSize, builder.quickBackgroundRes);
        setDiyText(builder.diyText, builder.diyTextColor, builder.diyTextSize, builder.diyBold);
        setTipsText(builder.tipsText, builder.tipsColor, builder.tipsTextSize);
        setDefaultDates(builder.defaultStartDate, builder.defaultEndDate, builder.useDefaultEnd);
        setDateBounds(builder.minDate, builder.maxDate, builder.cyclic);
        setMaxRangeDays(builder.maxRange);
        setAutoPickOnEmpty(builder.autoPickOnEmpty);
        setReverseTipEnabled(builder.reverseTipEnabled);

        setThemeStyle(builder.dateTextColor, builder.dateTextSize, builder.dateBackground, builder.dateUnit);
        setDividerStyle(builder.pickerTextColor, builder.pickerTextSize, builder.dividerMode, builder.dividerColor);
        setCancelButton(builder.cancelText, builder.cancelTextSize, builder.cancelTextColor, builder.cancelBackground);
        setConfirmButton(builder.confirmText, builder.confirmTextSize, builder.confirmTextColor, builder.confirmBackground, builder.confirmListener);
    }

    /**
     * Inflates the layout, puts a dimming layer behind the content, looks up every child view and
     * sets the window options. tipsView is declared further down, but it is assigned here like the
     * other views.
     */
    public DateFilterPopup(Context context) {
        super(context);
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_date_filter, null);
        ViewGroup root = (ViewGroup) popupView.findViewById(R.id.fragment_container);

        // Added as the first child of the container so it sits under the content. Its click
        // handler dismisses the popup, so a tap on the dimmed area closes it.
        View holder = new View(context);//弹出后的半透明背景
        holder.setBackgroundResource(R.color.half_transparent_dark);
        holder.setOnClickListener(v -> onOutsideClick(v));
        // -1 for both sizes means MATCH_PARENT, so the dim layer fills the whole container.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        root.addView(holder, 0, layoutParams);

        containerView = popupView.findViewById(R.id.container);
        titleView = popupView.findViewById(R.id.quick_name);
        quickSelectGrid = popupView.findViewById(R.id.quick_select);

        diyNameView = popupView.findViewById(R.id.diy_name);

        tipsView = popupView.findViewById(R.id.tips_name);
        datePickerLayout = popupView.findViewById(R.id.layout_date_picker);
        dividerTop = popupView.findViewById(R.id.view_divider_t);
        dividerBottom = popupView.findViewById(R.id.view_divider_b);
        picker = popupView.findViewById(R.id.wheelview);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        confirmButton = popupView.findViewById(R.id.btn_confirm);

        startDateView = popupView.findViewById(R.id.range_from);
        startDateView.setOnClickListener(rangeClickListener);
        endDateView = popupView.findViewById(R.id.range_to);
        endDateView.setOnClickListener(rangeClickListener);
        // The popup window has its content only from here on. initPopup must follow, since it sets
        // size and touch behaviour on this window.
        setContentView(popupView);
        initPopup();
    }

    /**
     * Marks only the child at index as selected and clears the rest. An index outside the grid,
     * such as -1, clears every quick item.
     */
    private void highlightQuickItem(int index) {
        //查询index快速按钮
        for (int i = 0; i < quickSelectGrid.getChildCount(); i++) {
            View selectButton = quickSelectGrid.getChildAt(i);
            if (i != index) {
                selectButton.setSelected(false);
            } else {
                //找到 index项 选中
                selectButton.setSelected(true);
            }
        }
    }




    /**
     * Gives a date field the error border and warning text colour: index 0 is the start field and
     * any other value is the end field. onConfirm calls it after clickDateField, so the click's
     * own styling does not overwrite it.
     */
    private void markDateError(int index) {
        if (index == 0) {
            startDateView.setBackground(ResUtils.getDrawable(context,R.drawable.shape_border_date_error));
            startDateView.setTextColor(ResUtils.getColor(context, R.color.textColorWarring));
        } else {
            endDateView.setBackground(ResUtils.getDrawable(context,R.drawable.shape_border_date_error));
            endDateView.setTextColor(ResUtils.getColor(context, R.color.textColorWarring));
        }
    }

    /**
     * setWidth(-1) is MATCH_PARENT and setHeight(-2) is WRAP_CONTENT. Outside touches plus the
     * interceptor below make a tap outside the window dismiss it.
     */
    private void initPopup() {
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparent_dark)));
        setFocusable(true);
        //截获触摸事件，点击外部时关闭弹窗
        setTouchInterceptor((v, e) -> onTouchInterceptor(v, e));
    }


    /**
     * Handles a tap on a quick item or a date field. The loop selects v if it is a grid child;
     * when v is a date field, no child matches, so every quick item is cleared. A date field then
     * enters picker mode for that side, and a quick item leaves picker mode.
     */
    private void onDateFieldClick(View v) {
        //改变外观选择效果
        for (int i = 0; i < quickSelectGrid.getChildCount(); i++) {
            View tv = quickSelectGrid.getChildAt(i);
            if (tv != v) {
                tv.setSelected(false);
            } else {
                tv.setSelected(true);
            }
        }
        // Start field: highlight it (state 2), set the end field to state 1, and send picker
        // changes into the start text. setDatePickerVisible runs first because it resets both
        // backgrounds, which the lines after it then override.
        if (v.getId() == R.id.range_from) {
            //开始日期触发
            activeRangeIndex = 0;
            setDatePickerVisible(true);
            startDateView.setTextColor(selectedTextColor);
            startDateView.setBackground(getStateBackground(2));
            endDateView.setBackground(getStateBackground(1));
            endDateView.setTextColor(defaultTextColor);
            // Only one date listener is held at a time, so opening the other field redirects
            // picker changes to that field's text.
            picker.setOnDateChangedListener((y, m, d) -> {
                onStartDateChanged(y, m, d);
            });
            datePickerLayout.setVisibility(View.VISIBLE);

            // If the field already holds a valid date, the picker resumes from it. Otherwise the
            // picker starts from the default startDate when that is not before the picker's
            // minimum, or else from today, and the field shows that date at once.
            Date pickedDate = DateUtil.parseLocalizedDate(startDateView.getText().toString(), "yyyy-MM-dd");
            if (pickedDate != null) {
                picker.setCurrentDate(pickedDate);
            } else {
                //设置当前日期选择器的日期
                if (startDate != null && startDate.getTime() >= picker.getMinDate().getTime()) {
                    picker.setCurrentDate(startDate);
                } else {
                    picker.setToday();
                }
                // Writing the text here means a placeholder is replaced as soon as the field is
                // opened, so parseDate in onConfirm will find a date.
                startDateView.setText(picker.getCurrentDateString());
            }
        } else if (v.getId() == R.id.range_to) {
            //结束日期触发
            activeRangeIndex = 1;
            // End field: the mirror of the start branch. Here the default endDate is used only
            // when it is not after the picker's maximum.
            setDatePickerVisible(true);
            endDateView.setBackground(getStateBackground(2));
            endDateView.setTextColor(selectedTextColor);
            startDateView.setBackground(getStateBackground(1));
            startDateView.setTextColor(defaultTextColor);
            picker.setOnDateChangedListener((y, m, d) -> {
                onEndDateChanged(y, m, d);
            });
            // Same resume rule as the start field: a valid date in the text wins, otherwise the
            // default or today is shown and written back.
            Date pickedDate = DateUtil.parseLocalizedDate(endDateView.getText().toString(), "yyyy-MM-dd");
            if (pickedDate != null) {
                picker.setCurrentDate(pickedDate);
            } else {
                //设置当前日期选择器的日期
                if (endDate != null && endDate.getTime() <= picker.getMaxDate().getTime()) {
                    picker.setCurrentDate(endDate);
                } else {
                    picker.setToday();
                }
                endDateView.setText(picker.getCurrentDateString());
            }
        } else {
            // A quick item was tapped: the picker hides and the two fields return to the
            // unselected style, so onConfirm will report the quick item.
            setDatePickerVisible(false);
        }
    }

    /**
     * 截获触摸事件，点击外部时关闭弹窗
     */
    private boolean onTouchInterceptor(View v, MotionEvent e) {
        // ACTION_OUTSIDE arrives because setOutsideTouchable(true) is set. Returning true consumes
        // it after dismissing; every other event goes on to the content.
        if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * The wheel values are ignored; the field text is re-read from the picker's formatted current
     * date.
     */
    private void onStartDateChanged(int y, int m, int d) {
        startDateView.setText(picker.getCurrentDateString());
    }

    /**
     * 切换预设时间选择和日期时间选择
     */
    private void setDatePickerVisible(boolean rangePicker) {
        // true enters picker mode: both fields get the range background and the picker shows.
        // false returns to quick mode: both fields get the unselected background and default text
        // colour, and the picker is GONE.
        if (rangePicker) {
            quickSelectMode = false;
            startDateView.setBackground(getStateBackground(1));
            endDateView.setBackground(getStateBackground(1));
            datePickerLayout.setVisibility(View.VISIBLE);
        } else {
            quickSelectMode = true;
            startDateView.setBackground(getStateBackground(0));
            startDateView.setTextColor(defaultTextColor);
            endDateView.setBackground(getStateBackground(0));
            endDateView.setTextColor(defaultTextColor);
            datePickerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel only closes the popup; the listener is not called.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Uses performClick so the full onDateFieldClick path runs, including its styling and picker
     * set-up. 0 means start and any other value means end.
     */
    private void clickDateField(int index) {
        //根据索引触发点击
        if (index == 0) {
            startDateView.performClick();
        } else {
            endDateView.performClick();
        }
    }

    /**
     * State 0 is unselected, 1 is picker mode but not active, and 2 is the field being edited. A
     * background from setThemeStyle is used when set, otherwise a drawable resource; any other
     * state returns null.
     */
    private Drawable getStateBackground(int state) {
        if (state == 0) {
            return unselectedBackground == null ? ResUtils.getDrawable(getContentView().getContext(), R.drawable.shape_border_date_filter_un) : unselectedBackground;
        } else if (state == 1) {
            return rangeBackground == null ? ResUtils.getDrawable(getContentView().getContext(), R.drawable.shape_border_date_filter_on) : rangeBackground;
        } else if (state == 2) {
            return selectedBackground == null ? ResUtils.getDrawable(getContentView().getContext(), R.drawable.shape_border_date_filter_selected) : selectedBackground;
        }
        return null;
    }

    /**
     * Same as onStartDateChanged, for the end field.
     */
    private void onEndDateChanged(int y, int m, int d) {
        endDateView.setText(picker.getCurrentDateString());
    }

    private void onOutsideClick(View v) {
        dismiss();
    }

    /**
     * Returns null for a missing view or empty text. Any other text goes to DateUtil with the
     * yyyy-MM-dd pattern, and a null result from it is treated as no date.
     */
    private Date parseDate(TextView view) {
        if (view == null) {
            return null;
        }
        String content = view.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            return DateUtil.parseLocalizedDate(content, "yyyy-MM-dd");
        }
        return null;
    }

    /**
     * Quick mode reports the selected item and closes. Picker mode checks, in order: start
     * missing, end missing, start after end, span over maxRangeDays. Only when all pass does it
     * call the listener with day-bounded dates and close; a failed check keeps the popup open.
     */
    private void onConfirm(OnFilterConfirmListener listener, View view) {
        if (quickSelectMode) {
            String result = getSelectedQuickItem();
            int index = -1;
            String name = result;
            if (!TextUtils.isEmpty(result)) {
                // The selection string is "position|text", so "2|3M" gives index 2 and name "3M".
                // With nothing selected, index stays -1 and name stays null.
                index = Integer.parseInt(result.split("\\|")[0]);
                name = result.split("\\|")[1];
            }
            if (listener != null) {
                listener.onFilterConfirm(index, name, null, null);
            }
            dismiss();
        } else {
            Date date1 = parseDate(startDateView);
            Date date2 = parseDate(endDateView);
            // The start field is checked before the end field, so when both are empty only the
            // start field is reopened or named in the toast.
            if (date1 == null) {
                //开始日期为空,尝试自动选择下一个：true
                if (autoPickOnEmpty) {
                    // Opening the field fills it with a picker date. markDateError must come after
                    // it, since the click resets that field's style.
                    clickDateField(0);
                    markDateError(0);
                } else {
                    DialogHelper.showToastRes(R.string.choose_start_date);
                }
            } else if (date2 == null) {
                //结束日期为空,尝试自动选择下一个：true
                if (autoPickOnEmpty) {
                    // Same recovery as the start field, for the end field.
                    clickDateField(1);
                    markDateError(1);
                } else {
                    DialogHelper.showToastRes(R.string.choose_end_date);
                }
            } else if (date1.getTime() - date2.getTime() > 0) {
                //开始比结束晚了
                if (showReversedTip) {
                    //开始时间 - 结束时间 > 0
                    int messageRes = R.string.tip_start_gt_end;
                    // The message follows the field edited last: after editing the start field the
                    // start is reported as too late, after the end field the end is reported as
                    // too early.
                    if (activeRangeIndex != 0) {
                        messageRes = R.string.tip_end_lt_start;
                    }
                    DialogHelper.showToastRes(messageRes);
                } else {
                    DialogHelper.showToastRes(R.string.tip_start_gt_end);
                }
            } else if (maxRangeDays > 0 && (date2.getTime() - date1.getTime()) / 86400000 > maxRangeDays) {
                //计算范围
                StringBuilder timePeriod = new StringBuilder();
                // The span is whole days by integer division of milliseconds, so 365 days and 23
                // hours counts as 365. The message uses whole years when maxRangeDays is 365 or
                // more (730 gives 2, 400 gives 1), and otherwise days (90 gives 90).
                long year = maxRangeDays / 365;
                if (year > 0) {
                    timePeriod.append(String.format(context.getString(R.string.prefix_year), year));
                } else if (maxRangeDays > 0) {
                    timePeriod.append(String.format(context.getString(R.string.prefix_day), maxRangeDays));
                }
                DialogHelper.showMessage(String.format(context.getString(R.string.tip_date_range_over_pl), timePeriod.toString()));
            } else {
                //回调监听器
                date1.setHours(0);
                date1.setMinutes(0);
                date1.setSeconds(0);
                date2.setHours(23);
                date2.setMinutes(59);
                date2.setSeconds(59);
                // At this point the parsed dates have been changed in place to 00:00:00 of the
                // start day and 23:59:59 of the end day, in local time, so the callback gets a
                // range that covers both days fully.
                if (listener != null) {
                    listener.onFilterConfirm(-1, null, date1, date2);
                }
                dismiss();
            }
        }
    }

    /**
     * Holds every setting with defaults from resources. Setters that take resource ids resolve
     * them at once with the builder's context. Each build() creates a new popup.
     */
    public static class DateFilterBuilder {
        private Context context;
        private Drawable background;
        /**
         * 标题文本
         */
        private String title;
        private float titleSize;
        private int titleColor;
        private boolean titleBold;
        private int quickColumns;
        private List<String> quickItems;
        private ColorStateList quickTextColor;
        @DrawableRes
        private int quickBackgroundRes;
        private float quickTextSize;
        private String diyText;
        private int diyTextColor;
        private float diyTextSize;
        private boolean diyBold;
        private String tipsText;
        private int tipsColor;
        private float tipsTextSize;
        private StateListDrawable dateBackground;
        private ColorStateList dateTextColor;
        private float dateTextSize;
        private ColorStateList pickerTextColor;
        private float pickerTextSize;
        private int dividerMode;
        @ColorInt
        private int dividerColor;
        private String cancelText;
        private float cancelTextSize;
        private int cancelTextColor;
        private Drawable cancelBackground;
        private String confirmText;
        private float confirmTextSize;
        private int confirmTextColor;
        private Drawable confirmBackground;
        private OnFilterConfirmListener confirmListener;
        //预设时间
        private Date defaultStartDate;
        private Date defaultEndDate;
        private boolean useDefaultEnd;
        private Date minDate;
        private Date maxDate;
        private boolean cyclic;
        private long maxRange;
        private String dateUnit;
        private boolean autoPickOnEmpty;
        private boolean reverseTipEnabled;

        /**
         * Sets defaults: four columns, quick items from a string array resource, divider mode 3
         * (both lines), and maxRange -1 (no span limit). tipsColor, tipsTextSize and titleBold
         * keep Java defaults until their setters are called.
         */
        public DateFilterBuilder(Context context) {
            this.context = context;
            background = ResUtils.getDrawable(context,R.color.white);
            title = context.getString(R.string.filter);
            titleSize = 16;
            titleColor = ResUtils.getColor(this.context, R.color.informationTextColor);

            //按钮布局数据
            quickColumns = 4;
            quickItems = Arrays.asList(context.getResources().getStringArray(R.array.type_filter));
            quickTextColor = ResUtils.getColorStateList(context,R.color.selector_textcolor_inverse_feedback);
            quickBackgroundRes = R.drawable.selector_bg_range_filter;
            quickTextSize = 14;
            diyText = context.getString(R.string.diy);
            diyTextSize = 16;
            diyTextColor = ResUtils.getColor(context,R.color.informationTextColor);
            tipsText = "";
            // The drawable must be a StateListDrawable, because this cast and setThemeStyle split
            // it into the three field backgrounds.
            dateBackground = (StateListDrawable) ResUtils.getDrawable(context,R.drawable.selector_bg_pick_filter);
            pickerTextSize = 14;
            pickerTextColor = ContextCompat.getColorStateList(context, R.color.selector_textcolor_pickview);

            dateTextColor = ContextCompat.getColorStateList(context, R.color.selector_textcolor_date_filter);
            dateTextSize = 14;
            //分隔线
            dividerMode = 3;
            dividerColor = Color.parseColor("#109FB0CA");

            //底部左右按钮
            cancelText = context.getString(R.string.cancel);
            cancelTextSize = 16;
            cancelTextColor = ResUtils.getColor(context, R.color.informationTextColor);
            cancelBackground = ResUtils.getDrawable(context,R.drawable.shape_border_btn_un);

            confirmText = context.getString(R.string.confirm);
            confirmTextSize = 16;
            confirmTextColor = ResUtils.getColor(context, R.color.white);
            confirmBackground = ResUtils.getDrawable(context,R.drawable.shape_bg_order_confirm);
            dateUnit = context.getString(R.string.date);
            maxRange = -1;
            autoPickOnEmpty = false;
            useDefaultEnd = false;
            reverseTipEnabled = false;
        }

        /**
         * 设置快捷选择栏
         *
         * @param columns  列数量
         * @param dataList 数据列表
         * @return 构建器
         */
        public DateFilterBuilder setQuickItems(int columns, List<String> dataList) {
            this.quickColumns = columns;
            this.quickItems = dataList;
            return this;
        }

        public DateFilterBuilder setAutoPickOnEmpty(boolean autoPickOnEmpty) {
            this.autoPickOnEmpty = autoPickOnEmpty;
            return this;
        }

        public DateFilterBuilder setReverseTipEnabled(boolean reverseTipEnabled) {
            this.reverseTipEnabled = reverseTipEnabled;
            return this;
        }

        /**
         * Text colour is a state list, so selected quick items can use a different colour.
         */
        public DateFilterBuilder setQuickStyle(@ColorRes int colorRes, float textSize, @DrawableRes int backgroundRes) {

            this.quickTextColor = ResUtils.getColorStateList(context,colorRes);
            this.quickTextSize = textSize;
            this.quickBackgroundRes = backgroundRes;
            return this;
        }

        public DateFilterBuilder setBackgroundColor(@ColorRes int colorRes) {
            background = ResUtils.getDrawable(context,colorRes);
            return this;
        }

        /**
         * Converted with TimeUnit.toDays, which truncates: 36 hours gives 1 day, and anything
         * under a day gives 0, which turns the span check off.
         */
        public DateFilterBuilder setMaxRange(long value, TimeUnit unit) {
            this.maxRange = unit.toDays(value);
            return this;
        }

        /**
         * Without this call the tips line gets empty text with colour and size left at 0.
         */
        public DateFilterBuilder setTips(String text, float textSize, @ColorRes int colorRes) {
            this.tipsText = text;
            this.tipsTextSize = textSize;
            this.tipsColor = ResUtils.getColor(context,colorRes);
            return this;
        }

        public DateFilterPopup build() {
            return new DateFilterPopup(context, this);
        }

        public DateFilterBuilder setTitle(String title, float textSize, @ColorRes int colorRes, boolean isBold) {
            this.title = title;
            this.titleSize = textSize;
            this.titleColor = ResUtils.getColor(context,colorRes);
            this.titleBold = isBold;
            return this;
        }

        /**
         * backgroundRes must name a StateListDrawable, as the cast requires.
         */
        public DateFilterBuilder setDateStyle(float textSize, @ColorRes int textColorRes, @DrawableRes int backgroundRes) {
            this.dateTextSize = textSize;
            this.dateTextColor = ResUtils.getColorStateList(context,textColorRes);
            this.dateBackground = (StateListDrawable) ResUtils.getDrawable(context,backgroundRes);
            return this;
        }

        public DateFilterBuilder setCancelButton(String text, float textSize, @ColorRes int textColorRes, @DrawableRes int backgroundRes) {
            this.cancelText = text;
            this.cancelTextSize = textSize;
            this.cancelTextColor = ResUtils.getColor(context, textColorRes);
            this.cancelBackground = ResUtils.getDrawable(context,backgroundRes);
            return this;
        }

        public DateFilterBuilder setDateUnit(String dateUnit) {
            this.dateUnit = dateUnit;
            return this;
        }

        /**
         * The listener is stored here and attached to the confirm button by the popup's
         * setConfirmButton.
         */
        public DateFilterBuilder setConfirmButton(String text, float textSize, @ColorRes int textColorRes, @DrawableRes int backgroundRes, OnFilterConfirmListener listener) {
            this.confirmText = text;
            this.confirmTextSize = textSize;
            this.confirmTextColor = ResUtils.getColor(context,textColorRes);
            this.confirmBackground = ResUtils.getDrawable(context,backgroundRes);
            this.confirmListener = listener;
            return this;
        }

        public DateFilterBuilder setDiyText(String text, float textSize, @ColorRes int colorRes, boolean isBold) {
            this.diyText = text;
            this.diyTextSize = textSize;
            this.diyTextColor = ResUtils.getColor(context, colorRes);
            this.diyBold = isBold;
            return this;
        }

        /**
         * dividerMode 0 hides both divider lines, 1 shows only the top, 2 only the bottom, and any
         * other value shows both.
         */
        public DateFilterBuilder setPickerStyle(float textSize, @ColorRes int colorRes, int dividerMode, @ColorInt int dividerColor) {
            this.pickerTextColor = ResUtils.getColorStateList(context,colorRes);
            this.pickerTextSize = textSize;
            this.dividerMode = dividerMode;
            this.dividerColor = dividerColor;
            return this;
        }
    }

    /**
     * Mode 0 also forces the colour to transparent, and that colour goes to the picker too. The
     * text size is truncated to int for the picker.
     */
    public void setDividerStyle(@NonNull ColorStateList textColors, float textSize, int dividerMode, @ColorInt int dividerColor) {
        if (dividerMode == 0) {
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            dividerColor = Color.TRANSPARENT;
        } else if (dividerMode == 1) {
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.GONE);
        } else if (dividerMode == 2) {
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.VISIBLE);
        } else {
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
        }
        dividerTop.setBackgroundColor(dividerColor);
        dividerBottom.setBackgroundColor(dividerColor);
        picker.setTextColors(textColors, (int) textSize, dividerColor);
    }

    public void setThemeStyle(@NonNull ColorStateList dateTextColor, float dateTextSize, @NonNull StateListDrawable dateBackground, String unitSuffix) {
        // Default colour is for idle fields; ResUtils.getStateColor picks the active colour from
        // the same list.
        this.defaultTextColor = dateTextColor.getDefaultColor();
        this.selectedTextColor = ResUtils.getStateColor(dateTextColor);
        startDateView.setTextSize(dateTextSize);
        startDateView.setTextColor(dateTextColor);

        endDateView.setTextSize(dateTextSize);
        endDateView.setTextColor(dateTextColor);
        // Entries 0, 1 and 2 of the split array become the unselected, range and selected
        // backgrounds, matching states 0, 1 and 2 in getStateBackground.
        Drawable[] drawables = ResUtils.splitStateDrawables(dateBackground);

        this.unselectedBackground = drawables[0];
        this.rangeBackground = drawables[1];
        this.selectedBackground = drawables[2];
        this.unitSuffix = unitSuffix;
    }

    /**
     * Appends one single-line, auto-sized TextView per item to the grid, then binds the shared
     * click listener to every grid child. Items are placed in row-major order across spanCount
     * columns.
     */
    @SuppressLint({"WrongConstant", "RestrictedApi"})
    public void setQuickItems(int spanCount, List<String> dataList, ColorStateList textColor, float textSize, @DrawableRes int backgroundRes) {
        quickSelectGrid.requestLayout();
        // spanCount must be above zero, since it divides the item index below.
        quickSelectGrid.setColumnCount(spanCount);
        for (int i = 0; i < dataList.size(); i++) {
            String text = dataList.get(i);
            AppCompatTextView textView = new AppCompatTextView(context);
            // With spanCount 4, item 5 lands in row 1, column 1. The 1f weight lets the columns
            // share the width.
            GridLayout.Spec rowSpec = GridLayout.spec((i / spanCount), 1f);
            int columnIndex = i % spanCount;
            GridLayout.Spec columnSpec = GridLayout.spec(columnIndex, 1f);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            int itemHeight = WindowUtils.dpToPx(32f);
            layoutParams.height = itemHeight;
            // Width 0 with FILL_HORIZONTAL and the column weight gives each item an equal share of
            // the row.
            layoutParams.width = 0;
            layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
            if (columnIndex != 0) {
                layoutParams.leftMargin = WindowUtils.dpToPx(16f);
            }
            // Items after the first row get a top gap, and items after the first column get a left
            // gap, so there is no margin on the outer edges.
            if (i >= spanCount) {
                layoutParams.topMargin = WindowUtils.dpToPx(16f);
            }
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setLines(1);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // Text shrinks in 1sp steps from textSize down to 8sp so that long labels fit on one
            // line.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, (int) textSize, 1, TypedValue.COMPLEX_UNIT_SP);
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(ResUtils.getDrawable(context,backgroundRes));
            quickSelectGrid.addView(textView, layoutParams);
        }
        //给快捷选项绑定点击事件
        for (int i = 0; i < quickSelectGrid.getChildCount(); i++) {
            // Quick items share the date fields' listener, so a tap on them deselects the other
            // items and leaves picker mode.
            quickSelectGrid.getChildAt(i).setOnClickListener(rangeClickListener);
        }
    }

    /**
     * The listener is captured in the click lambda, so calling this again replaces the confirm
     * behaviour.
     */
    public void setConfirmButton(String confirmText, float confirmTextSize, @ColorInt int confirmTextColor, Drawable background, OnFilterConfirmListener confirmListener) {
        confirmButton.setText(confirmText);
        confirmButton.setTextSize(confirmTextSize);
        confirmButton.setTextColor(confirmTextColor);
        confirmButton.setBackground(background);
        // onConfirm decides between quick and picker mode when the button is pressed, not when
        // this is set.
        confirmButton.setOnClickListener(v -> onConfirm(confirmListener, v));
    }

    /**
     * Passed straight to the picker. onDateFieldClick later compares the default dates against the
     * picker's minimum and maximum.
     */
    public void setDateBounds(Date minDate, Date maxDate, boolean cyclic) {
        picker.setDateRange(minDate, maxDate);
        picker.setCyclic(cyclic);
    }

    /**
     * Found in the constructor; used only by setTipsText.
     */
    private TextView tipsView;

    /**
     * Styles the label above the custom range fields.
     */
    public void setDiyText(String text, @ColorInt int textColor, float textSize, boolean isBold) {
        diyNameView.setText(text);
        diyNameView.setTextColor(textColor);
        diyNameView.setTextSize(textSize);
        diyNameView.setTypeface(isBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Only stored here; the dates are read when a date field is opened or when selectQuickOrDates
     * runs.
     */
    public void setDefaultDates(Date startDate, Date endDate, boolean useDefaultEnd) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.useEndDate = useDefaultEnd;
    }

    /**
     * A value of zero or less turns the span check in onConfirm off.
     */
    public void setMaxRangeDays(long maxRangeDays) {
        this.maxRangeDays = maxRangeDays;
    }

    /**
     * Restores a prior selection. A valid quickIndex selects that item in quick mode with
     * placeholder fields. Otherwise, if both dates are given, the fields show them and the last
     * active field is reopened in the picker. Otherwise everything is cleared to placeholders.
     */
    public DateFilterPopup selectQuickOrDates(int quickIndex, Date startDate, Date endDate) {
        // quickIndex wins over the dates whenever it is inside the grid, so pass -1 to restore a
        // custom range.
        if (quickIndex >= 0 && quickIndex < quickSelectGrid.getChildCount()) {
            highlightQuickItem(quickIndex);
            setDatePickerVisible(false);
            // The default end date is shown only when useEndDate is set and it is not after the
            // picker's maximum; otherwise the end placeholder is used.
            if (useEndDate) {
                if (this.endDate == null || this.endDate.getTime() > picker.getMaxDate().getTime()) {
                    endDateView.setText(String.format(context.getString(R.string.end_time_pl), unitSuffix));
                } else {
                    endDateView.setText(DateUtil.formatDate(this.endDate, "yyyy-MM-dd"));
                }
            } else {
                endDateView.setText(String.format(context.getString(R.string.end_time_pl), unitSuffix));
            }
            startDateView.setText(String.format(context.getString(R.string.start_time_pl), unitSuffix));
        } else if (startDate != null && endDate != null) {
            //查询index使用日期范围
            startDateView.setText(DateUtil.formatDate(startDate, "yyyy-MM-dd"));
            endDateView.setText(DateUtil.formatDate(endDate, "yyyy-MM-dd"));
            // Reopening through clickDateField loads the just-set text into the picker and
            // switches to picker mode, so a confirm right away validates these dates.
            clickDateField(activeRangeIndex);
        } else {
            // An index of -1 matches no child, so every quick item is cleared.
            highlightQuickItem(-1);
            setDatePickerVisible(false);
            startDateView.setText(String.format(context.getString(R.string.start_time_pl), unitSuffix));
            endDateView.setText(String.format(context.getString(R.string.end_time_pl), unitSuffix));
        }
        return this;
    }

    /**
     * Here the bounds are strings in yyyyMMdd form, not yyyy-MM-dd, and they are parsed before
     * being passed to the picker.
     */
    public void setDateRangeStrings(String startDateStr, String endDateStr, boolean cyclic) {
        picker.setDateRange(DateUtil.parseLocalizedDate(startDateStr, "yyyyMMdd"), DateUtil.parseLocalizedDate(endDateStr, "yyyyMMdd"));
        picker.setCyclic(cyclic);
    }

    public void setAutoPickOnEmpty(boolean autoPickOnEmpty) {
        this.autoPickOnEmpty = autoPickOnEmpty;
    }

    /**
     * The click handler only dismisses.
     */
    public void setCancelButton(String cancelText, float cancelTextSize, @ColorInt int cancelTextColor, Drawable cancelBackground) {
        cancelButton.setText(cancelText);
        cancelButton.setTextSize(cancelTextSize);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setBackground(cancelBackground);
        cancelButton.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * tipsView must already be found, so this can only run after the constructor has looked up the
     * views.
     */
    public void setTipsText(String text, @ColorInt int textColor, float textSize) {
        tipsView.setText(text);
        tipsView.setTextColor(textColor);
        tipsView.setTextSize(textSize);
    }

    /**
     * Returns the first selected item as its position, a bar and its text, such as "0|1M", or null
     * when none is selected. onConfirm splits this on the bar.
     */
    public String getSelectedQuickItem() {
        for (int i = 0; i < quickSelectGrid.getChildCount(); i++) {
            TextView tv = (TextView) quickSelectGrid.getChildAt(i);
            if (tv.isSelected()) {
                return i + "|" + tv.getText();
            }
        }
        return null;
    }

    /**
     * Read in onConfirm only when the start date is later than the end date.
     */
    public void setReverseTipEnabled(boolean reverseTipEnabled) {
        this.showReversedTip = reverseTipEnabled;
    }

    /**
     * Bold is the only style choice; false gives the normal typeface.
     */
    public void setTitle(String text, @ColorInt int textColor, float textSize, boolean isBold) {
        titleView.setText(text);
        titleView.setTextColor(textColor);
        titleView.setTextSize(textSize);
        titleView.setTypeface(isBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
