/*
 * A year, month and day picker made of three wheels, kept inside the range held by minCalendar and
 * maxCalendar. Each wheel's adapter holds a numeric min and max, and the value shown is that min
 * plus the selected index. Scrolling the year rebuilds the month and day ranges, and scrolling the
 * month rebuilds the day range. Every scroll then reports year, month and day to the listener.
 * setDateRange stores the bounds and rebuilds the wheels from year to month to day, because each
 * range depends on the values already selected on the wheels before it.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.AbstractWheel;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.adapter.NumericWheelAdapter;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;

import java.util.Calendar;
import java.util.Date;

public class LimitDatePickView extends FrameLayout {

    /**
     * Receives the selected year, the 1-based month (1–12) and the day after any wheel scrolls,
     * once the dependent wheels have been refreshed.
     */
    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    public WheelVerticalView yearWheel;
    public WheelVerticalView monthWheel;
    public WheelVerticalView dayWheel;

    /**
     * Scratch calendar shared by getDayRange (month length) and getCurrentDate, so both calls
     * change its fields.
     */
    public Calendar currentCalendar = Calendar.getInstance();
    /**
     * Lower bound, set in the constructor to January 1, 2019 with the construction time of day.
     * The upper bound stays at the construction moment until setDateRange changes it.
     */
    public Calendar minCalendar = Calendar.getInstance();
    public Calendar maxCalendar = Calendar.getInstance();

    /**
     * Each adapter owns its wheel's numeric range, and index 0 on the wheel maps to the adapter's
     * min value.
     */
    public NumericWheelAdapter yearAdapter;
    public NumericWheelAdapter monthAdapter;
    public NumericWheelAdapter dayAdapter;

    public OnDateChangedListener dateChangedListener;

    public LimitDatePickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitDatePickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the three wheels, so it has to run first.
        LayoutInflater.from(context).inflate(R.layout.layout_date_picker, this, true);

        yearWheel = findViewById(R.id.wheel_date);
        monthWheel = findViewById(R.id.wheel_month);
        dayWheel = findViewById(R.id.wheel_day);

        yearWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        monthWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        dayWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));

        // Calendar months are 0-based, so 0 is January.
        minCalendar.set(2019, 0, 1);

        // Adapters are built and installed before the changing listeners are added.
        initAdapters();
        setupListeners();
    }

    private String formatYearLabel(int year) {
        return formatYear(year);
    }

    private String formatMonthLabel(int month) {
        return formatMonth(month);
    }

    private String formatDayLabel(int day) {
        return formatDay(day);
    }

    private void initAdapters() {
        // The year adapter starts at minimum to maximum year, and the month and day adapters start
        // at 1–12 and 1–31. setDateRange then narrows them to the bounds.
        yearAdapter = new NumericWheelAdapter(
                getContext(),
                minCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.YEAR), this::formatYearLabel);

        monthAdapter = new NumericWheelAdapter(
                getContext(),
                1,
                12, this::formatMonthLabel);

        dayAdapter = new NumericWheelAdapter(
                getContext(),
                1,
                31, this::formatDayLabel);

        // Both bounds are non-null here, so the range is always treated as changed and every wheel
        // gets its adapter installed.
        setDateRange(minCalendar.getTime(), maxCalendar.getTime());
    }

    private void setupListeners() {
        yearWheel.addChangingListener((wheel, oldIndex, newIndex) -> onYearScrolled(wheel, oldIndex, newIndex));
        monthWheel.addChangingListener((wheel, oldIndex, newIndex) -> onMonthScrolled(wheel, oldIndex, newIndex));
        dayWheel.addChangingListener((wheel, oldIndex, newIndex) -> onDayScrolled(wheel, oldIndex, newIndex));
    }

    /**
     * Months are refreshed before days because getDayRange reads the month wheel's value.
     */
    private void onYearScrolled(AbstractWheel wheel, int oldIndex, int newIndex) {
        refreshMonths();
        refreshDays();
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(getWheelValue(yearWheel), getWheelValue(monthWheel), getWheelValue(dayWheel));
        }
    }

    private void onMonthScrolled(AbstractWheel wheel, int oldIndex, int newIndex) {
        refreshDays();
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(getWheelValue(yearWheel), getWheelValue(monthWheel), getWheelValue(dayWheel));
        }
    }

    private void onDayScrolled(AbstractWheel wheel, int oldIndex, int newIndex) {
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(getWheelValue(yearWheel), getWheelValue(monthWheel), getWheelValue(dayWheel));
        }
    }

    // The value shown by a wheel is its adapter's minimum plus the selected index.
    private int getWheelValue(WheelVerticalView wheelView) {
        // Example: a day adapter with min 10 and index 5 gives the value 15.
        return wheelView.getViewAdapter().getMinValue()
               + wheelView.getCurrentItem();
    }

    /**
     * A null argument keeps that bound unchanged. Any accepted change rebuilds the three wheel
     * ranges in order.
     */
    public void setDateRange(Date minDate, Date maxDate) {
        if (minDate == null && maxDate == null) {
            return;
        }
        // A single bound is stored only if it does not cross the other one. For example, a min
        // date after maxCalendar is ignored and the wheels are left alone.
        boolean changed = false;
        if (minDate != null && maxDate != null) {
            // An inverted range is not stored, but the wheels are still refreshed.
            if (minDate.compareTo(maxDate) <= 0) {
                minCalendar.setTime(minDate);
                maxCalendar.setTime(maxDate);
            }
            changed = true;
        } else if (minDate != null) {
            if (minDate.compareTo(maxCalendar.getTime()) <= 0) {
                minCalendar.setTime(minDate);
                changed = true;
            }
        } else if (maxDate != null && minCalendar.getTime().compareTo(maxDate) <= 0) {
            maxCalendar.setTime(maxDate);
            changed = true;
        }

        if (changed) {
            // The selected index is kept across the rebuild and is only pulled back to the last
            // item when it falls past the new item count. For example, index 30 with 28 items
            // becomes index 27.
            int anchorYear = yearWheel.getCurrentItem();
            applyRange(yearAdapter, new int[]{minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR)});
            // The year adapter must be installed before getMonthRange runs, because that method
            // reads the year wheel's value through its adapter.
            yearWheel.setViewAdapter(yearAdapter);
            if (anchorYear >= yearAdapter.getItemsCount()) {
                yearWheel.setCurrentItem(yearAdapter.getItemsCount() - 1);
            }

            int anchorMonth = monthWheel.getCurrentItem();
            // The index is kept while the min may move, so the shown value can shift. For example,
            // index 0 on a range that changes from 1–12 to 3–12 now shows month 3.
            applyRange(monthAdapter, getMonthRange());
            monthWheel.setViewAdapter(monthAdapter);
            if (anchorMonth >= monthAdapter.getItemsCount()) {
                monthWheel.setCurrentItem(monthAdapter.getItemsCount() - 1);
            }

            int anchorDay = dayWheel.getCurrentItem();
            applyRange(dayAdapter, getDayRange());
            dayWheel.setViewAdapter(dayAdapter);
            if (anchorDay >= dayAdapter.getItemsCount()) {
                dayWheel.setCurrentItem(dayAdapter.getItemsCount() - 1);
            }
        }
    }

    private int[] getMonthRange() {
        // The bounds use 0-based Calendar months, so 1 is added to match the wheel's 1–12 values.
        // Example: min March 15 2019 with 2019 selected and a later max year gives 3–12.
        int[] range = new int[]{1, 12};
        if (isMinYear() && isMaxYear()) {
            range[0] = minCalendar.get(Calendar.MONTH) + 1;
            range[1] = maxCalendar.get(Calendar.MONTH) + 1;
        } else if (isMinYear() && !isMaxYear()) {
            range[0] = minCalendar.get(Calendar.MONTH) + 1;
        } else if (!isMinYear() && isMaxYear()) {
            range[1] = maxCalendar.get(Calendar.MONTH) + 1;
        }
        return range;
    }

    /**
     * There are four cases. Both bound months selected gives min day to max day. Only the min
     * month gives min day to the end of that month. Only the max month gives 1 to max day. Any
     * other month gives 1 to the length of the selected month.
     */
    private int[] getDayRange() {
        int[] range = new int[2];
        if (isMinMonth() && isMaxMonth()) {
            range[0] = minCalendar.get(Calendar.DAY_OF_MONTH);
            range[1] = maxCalendar.get(Calendar.DAY_OF_MONTH);
        } else if (isMinMonth() && !isMaxMonth()) {
            range[0] = minCalendar.get(Calendar.DAY_OF_MONTH);
            // Month length comes from minCalendar itself, so it counts the days of the bound's
            // month.
            range[1] = minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (!isMinMonth() && isMaxMonth()) {
            range[0] = 1;
            range[1] = maxCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            range[0] = 1;
            // Day 1 exists in every month, so the month stays the selected one before its length
            // is read.
            currentCalendar.set(getWheelValue(yearWheel), getWheelValue(monthWheel) - 1, 1);
            range[1] = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return range;
    }

    private void applyRange(NumericWheelAdapter adapter, int[] range) {
        // The ends may arrive in either order. The smaller always goes to setMinValue and the larger to
        // setMaxValue.
        adapter.setMinValue(Math.min(range[0], range[1]));
        adapter.setMaxValue(Math.max(range[0], range[1]));
    }

    private boolean isMinYear() {
        // Compares the selected year with the lower bound's year, and the same check on the upper
        // bound follows below.
        return getWheelValue(yearWheel) == minCalendar.get(Calendar.YEAR);
    }

    private boolean isMaxYear() {
        return getWheelValue(yearWheel) == maxCalendar.get(Calendar.YEAR);
    }

    /**
     * The year must match too, so the bound's month number in any other year does not count as the
     * bound month.
     */
    private boolean isMinMonth() {
        return getWheelValue(yearWheel) == minCalendar.get(Calendar.YEAR)
               && getWheelValue(monthWheel) == minCalendar.get(Calendar.MONTH) + 1;
    }

    private boolean isMaxMonth() {
        return getWheelValue(yearWheel) == maxCalendar.get(Calendar.YEAR)
               && getWheelValue(monthWheel) == maxCalendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Only year, month and day are set, so the time of day is whatever currentCalendar already
     * holds. Its fields are set one by one and resolved when getTime is called.
     */
    public Date getCurrentDate() {
        int year = getWheelValue(yearWheel);
        int month = getWheelValue(monthWheel);
        int day = getWheelValue(dayWheel);
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, month - 1);
        currentCalendar.set(Calendar.DAY_OF_MONTH, day);
        return currentCalendar.getTime();
    }

    public String getCurrentDateString() {
        // Formats as four-digit year, two-digit month and two-digit day joined by dashes.
        return DateUtil.formatDate(getCurrentDate(), "yyyy-MM-dd");
    }

    public Date getMaxDate() {
        // DateUtil.buildDate is given the 1-based month here.
        return DateUtil.buildDate(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public Date getMinDate() {
        return DateUtil.buildDate(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH) + 1, minCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setToday() {
        // The current moment goes through setCurrentDate, so it is clamped to the bounds first.
        setCurrentDate(new Date());
    }

    /**
     * Fields are set year first, then month, then day. Each index is computed against that wheel's
     * adapter min at the time of the call.
     */
    public void setDate(int year, int month, int day) {
        setCurrentYear(year);
        setCurrentMonth(month);
        setCurrentDay(day);
    }

    public void refreshMonths() {
        int anchor = monthWheel.getCurrentItem();
        applyRange(monthAdapter, getMonthRange());
        monthWheel.setViewAdapter(monthAdapter);
        if (anchor >= monthAdapter.getItemsCount()) {
            monthWheel.setCurrentItem(monthAdapter.getItemsCount() - 1);
        }
    }

    private void refreshDays() {
        int anchor = dayWheel.getCurrentItem();
        applyRange(dayAdapter, getDayRange());
        dayWheel.setViewAdapter(dayAdapter);
        if (anchor >= dayAdapter.getItemsCount()) {
            dayWheel.setCurrentItem(dayAdapter.getItemsCount() - 1);
        }
    }

    private Date clampDate(Date date) {
        if (date.before(minCalendar.getTime())) {
            return minCalendar.getTime();
        }
        if (date.after(maxCalendar.getTime())) {
            return maxCalendar.getTime();
        }
        return date;
    }

    /**
     * A null date is ignored. A date outside the bounds is replaced by the nearest bound before it
     * is split into fields.
     */
    public void setCurrentDate(Date date) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(clampDate(date));
            setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setCurrentDay(int day) {
        // Converts a day value to an index, for example day 15 with min 10 gives index 5.
        dayWheel.setCurrentItem(day - dayWheel.getViewAdapter().getMinValue());
    }

    public void setCurrentMonth(int month) {
        monthWheel.setCurrentItem(month - monthWheel.getViewAdapter().getMinValue());
    }

    public void setCurrentYear(int year) {
        yearWheel.setCurrentItem(year - yearWheel.getViewAdapter().getMinValue());
    }

    /**
     * Sets cyclic scrolling on all three wheels at once.
     */
    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setMaxDate(Date maxDate) {
        // The new max is stored only if it is not before minCalendar.
        setDateRange(null, maxDate);
    }

    public void setMinDate(Date minDate) {
        setDateRange(minDate, null);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void setSelectionDivider(Drawable divider) {
        yearWheel.setSelectionDivider(divider);
        monthWheel.setSelectionDivider(divider);
        dayWheel.setSelectionDivider(divider);
    }

    public void setTextColors(@NonNull ColorStateList colorList, int textSize, @ColorInt int dividerColor) {
        int defaultColor = colorList.getDefaultColor();
        // Reads the color for the empty state set, falling back to the default color, and uses it
        // as the selected text color.
        int selectedColor = colorList.getColorForState(new int[]{}, defaultColor);

        yearAdapter.setSelectedTextColor(selectedColor);
        yearAdapter.setTextColor(ResUtils.getStateColor(colorList));
        // Normal and selected text use the same size on every wheel.
        yearAdapter.setTextSize(textSize);
        yearAdapter.setSelectedTextSize(textSize);

        monthAdapter.setSelectedTextColor(selectedColor);
        monthAdapter.setTextColor(ResUtils.getStateColor(colorList));
        monthAdapter.setTextSize(textSize);
        monthAdapter.setSelectedTextSize(textSize);

        dayAdapter.setSelectedTextColor(selectedColor);
        dayAdapter.setTextColor(ResUtils.getStateColor(colorList));
        dayAdapter.setTextSize(textSize);
        dayAdapter.setSelectedTextSize(textSize);

        // Replaces the divider set in the constructor or through setSelectionDivider with a plain
        // color.
        yearWheel.setSelectionDivider(new ColorDrawable(dividerColor));
        monthWheel.setSelectionDivider(new ColorDrawable(dividerColor));
        dayWheel.setSelectionDivider(new ColorDrawable(dividerColor));
    }

    private String formatYear(int year) {
        // When GlobalConfig.getLogLevel() equals LanguagePrefs.LANG_TYPE_EN the label is the bare
        // number. Otherwise a suffix character is appended.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            return year + "";
        } else {
            return year + "年";
        }
    }

    /**
     * English month names cover 1–12, and any other value falls back to the number with a suffix.
     */
    private String formatMonth(int month) {
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            switch (month) {
                case 1:
                    return "January";
                case 2:
                    return "February";
                case 3:
                    return "March";
                case 4:
                    return "April";
                case 5:
                    return "May";
                case 6:
                    return "June";
                case 7:
                    return "July";
                case 8:
                    return "August";
                case 9:
                    return "September";
                case 10:
                    return "October";
                case 11:
                    return "November";
                case 12:
                    return "December";
                default:
                    return month + "月";
            }
        }
        return month + "月";
    }

    private String formatDay(int day) {
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            return day + "";
        }
        return day + "日";
    }
}
