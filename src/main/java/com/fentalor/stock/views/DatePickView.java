/*
 * Shows a date as three scrolling wheels for year, month and day, and keeps the day wheel's length
 * matched to the chosen month. The constructor inflates the layout and builds the year and month
 * adapters. It then sizes the day wheel through updateDays, and only after that attaches change
 * listeners. A change on the year or month wheel runs updateDays, which rebuilds the day range and
 * moves the day wheel back to its first item, before the listener is told the new date. Reading
 * and setting the date converts between values and wheel indexes using each adapter's minimum
 * value.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antistatic.spinnerwheel.WheelVerticalView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.adapter.NumericWheelAdapter;
import com.yx.basic.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Three wheels for year, month and day. A selected value is the adapter's getMinValue() plus the wheel's
 * current item index, and months are 1 to 12 here (not zero-based like Calendar).
 */
public class DatePickView extends FrameLayout {

    public WheelVerticalView yearWheel;
    public WheelVerticalView monthWheel;
    public WheelVerticalView dayWheel;
    public OnDateChangedListener onDateChangedListener;

    /**
     * The year and month adapters are built once in the constructor. dayAdapter stays null until
     * the first updateDays call creates it, and later calls reuse and resize it.
     */
    public NumericWheelAdapter yearAdapter;
    public NumericWheelAdapter monthAdapter;
    public NumericWheelAdapter dayAdapter;

    public DatePickView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStr) {
        super(context, attrs, defStr);
        LayoutInflater.from(context)
                .inflate(R.layout.layout_date_picker, this, true);
        yearWheel = (WheelVerticalView) findViewById(R.id.wheel_date);
        monthWheel = (WheelVerticalView) findViewById(R.id.wheel_month);
        dayWheel = (WheelVerticalView) findViewById(R.id.wheel_day);
        // All three wheels get the same divider colour here; setSelectionDivider can later replace
        // it with one shared drawable.
        yearWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        monthWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        dayWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        // The range 2019 to 2099 gives 81 items, so index 0 is 2019 and index 5 is 2024. Each
        // label is the number followed by a unit suffix.
        yearAdapter = new NumericWheelAdapter(context,
                2019, 2099,
                integer -> integer + "年");
        yearWheel.setViewAdapter(yearAdapter);
        monthAdapter = new NumericWheelAdapter(context,
                1, 12,
                integer -> integer + "月");
        monthWheel.setViewAdapter(monthAdapter);
        // This must run after both adapters above are installed, because updateDays reads their
        // minimum values and current items to size the day wheel.
        updateDays();
        // Listeners are attached last, so the setup steps above never report a date change.
        initListeners();
    }

    private void initListeners() {
        yearWheel.addChangingListener((wheel, oldValue, newValue) ->
                onYearChanged(wheel, oldValue, newValue));
        monthWheel.addChangingListener((wheel, oldValue, newValue) ->
                onMonthChanged(wheel, oldValue, newValue));
        dayWheel.addChangingListener((wheel, oldValue, newValue) ->
                onDayChanged(wheel, oldValue, newValue));
    }

    private void onYearChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int newValue) {
        // The day range is rebuilt before notifying, so the listener sees the day from the resized
        // wheel. Because updateDays resets the day wheel to index 0, the reported day after a year
        // change is 1.
        updateDays();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getSelectedValue(yearWheel),
                    getSelectedValue(monthWheel),
                    getSelectedValue(dayWheel));
        }
    }

    /**
     * A day change skips updateDays, because the day range depends only on the year and the month.
     */
    private void onDayChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int newValue) {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getSelectedValue(yearWheel),
                    getSelectedValue(monthWheel),
                    getSelectedValue(dayWheel));
        }
    }

    // Rebuilds the day wheel so it covers the days of the selected month.
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearWheel.getViewAdapter().getMinValue() + yearWheel.getCurrentItem());
        // Wheel months start at 1 while Calendar months start at 0, hence the minus one.
        calendar.set(Calendar.MONTH, monthWheel.getViewAdapter().getMinValue() + monthWheel.getCurrentItem() - 1);
        // Setting day 1 before any field is resolved stops today's day from overflowing into the
        // next month, for example the 31st when February is selected.
        calendar.set(Calendar.DATE, 1);
        // roll wraps within the month instead of moving to the previous one. Example: year index 5
        // and month index 1 give February 2024; from the 1st, rolling back one day lands on the
        // 29th, so the day wheel covers 1 to 29.
        calendar.roll(Calendar.DATE, -1);
        // Every rebuild moves the day wheel to day 1, so a day chosen earlier is not kept.
        dayWheel.setCurrentItem(0);
        if (dayAdapter == null) {
            dayAdapter = new NumericWheelAdapter(getContext(),
                    1, calendar.get(Calendar.DATE),
                    integer -> integer + "日");
        } else {
            // setViewAdapter below runs in both branches, so the resized adapter is installed on
            // the wheel either way.
            dayAdapter.setMinValue(1);
            dayAdapter.setMaxValue(calendar.get(Calendar.DATE));
        }
        dayWheel.setViewAdapter(dayAdapter);
    }

    private void onMonthChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int newValue) {
        updateDays();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getSelectedValue(yearWheel),
                    getSelectedValue(monthWheel),
                    getSelectedValue(dayWheel));
        }
    }

    private int getSelectedValue(WheelVerticalView wheel) {
        // Example: the year wheel at index 5 with minimum 2019 gives 2024.
        return wheel.getViewAdapter().getMinValue()
                + wheel.getCurrentItem();
    }

    public Date getCurrentDate() {
        int yearValue = getSelectedValue(yearWheel);
        int monthValue = getSelectedValue(monthWheel);
        int dayValue = getSelectedValue(dayWheel);
        // Only year, month and date are set, so the returned Date keeps the current time of day
        // from Calendar.getInstance.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearValue);
        calendar.set(Calendar.MONTH, monthValue - 1);
        calendar.set(Calendar.DATE, dayValue);
        return calendar.getTime();
    }

    public String getCurrentDateString() {
        // Example: 9 February 2024 gives "2024-02-09".
        return DateUtil.formatDate(getCurrentDate(), "yyyy-MM-dd");
    }

    public WheelVerticalView getWheelDay() {
        return dayWheel;
    }

    public WheelVerticalView getWheelMonth() {
        return monthWheel;
    }

    public WheelVerticalView getWheelYear() {
        return yearWheel;
    }

    public void setCurrentDate(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar's zero-based month is raised by one to match the wheel's 1 to 12. A null
            // date leaves the wheels unchanged.
            calendar.setTime(date);
            setDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE));
        }
    }

    public void setCurrentDay(int day) {
        // No range check is made. The index is simply the day minus the adapter's getMinValue().
        dayWheel.setCurrentItem(day - dayWheel.getViewAdapter().getMinValue());
    }

    public void setCurrentMonth(int month) {
        // Example: month 3 with minimum 1 gives index 2.
        monthWheel.setCurrentItem(month - monthWheel.getViewAdapter().getMinValue());
    }

    public void setCurrentYear(int year) {
        // Example: 2024 minus the minimum 2019 gives index 5.
        yearWheel.setCurrentItem(year - yearWheel.getViewAdapter().getMinValue());
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setDate(int year, int month, int day) {
        // The day is set last. If moving the year or month wheel runs updateDays through its
        // listener, the day wheel is reset to index 0, which would overwrite a day set earlier.
        setCurrentYear(year);
        setCurrentMonth(month);
        setCurrentDay(day);
    }

    /**
     * These setters install a library adapter on the wheel but leave the matching adapter field
     * unchanged. For the day wheel, the next updateDays puts the dayAdapter field's adapter back.
     */
    public void setDayAdapter(antistatic.spinnerwheel.adapters.NumericWheelAdapter dayAdapter) {
        dayWheel.setViewAdapter(dayAdapter);
    }

    public void setMonthAdapter(antistatic.spinnerwheel.adapters.NumericWheelAdapter monthAdapter) {
        monthWheel.setViewAdapter(monthAdapter);
    }

    public void setOnDateChangedListener(OnDateChangedListener dateChangedListener) {
        onDateChangedListener = dateChangedListener;
    }

    public void setSelectionDivider(Drawable selectionDivider) {
        yearWheel.setSelectionDivider(selectionDivider);
        monthWheel.setSelectionDivider(selectionDivider);
        dayWheel.setSelectionDivider(selectionDivider);
    }

    public void setYearAdapter(antistatic.spinnerwheel.adapters.NumericWheelAdapter yearAdapter) {
        yearWheel.setViewAdapter(yearAdapter);
    }


    public interface OnDateChangedListener {

        /**
         * month runs from 1 to 12. Each argument is the adapter minimum plus that wheel's index at
         * the moment of the call.
         */
        void onDateChanged(int year, int month, int dayOfMonth);
    }
}
