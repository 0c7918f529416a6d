/*
 * An hour and minute picker made of two wheels, bounded by minCalendar and maxCalendar. Only the
 * HOUR_OF_DAY and MINUTE fields of the bounds shape the wheel ranges, while clamping compares full
 * instants. Scrolling the hour rebuilds the minute range before the listener gets hour and minute.
 * setDateRange stores the bounds, sets the hour range and then refreshes minutes, because the
 * minute range depends on the selected hour.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.AbstractWheel;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.helper.DateFormatUtil;
import com.fentalor.stock.views.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class LimitTimePickView extends FrameLayout {

    public WheelVerticalView hourWheel;
    public WheelVerticalView minuteWheel;

    /**
     * getCurrentDate sets only hour and minute here. The date, seconds and milliseconds stay those
     * of the construction moment.
     */
    public Calendar currentCalendar = Calendar.getInstance();
    public Calendar minCalendar = Calendar.getInstance();
    public Calendar maxCalendar = Calendar.getInstance();

    public NumericWheelAdapter hourAdapter;
    public NumericWheelAdapter minuteAdapter;

    public OnTimeChangedListener timeChangedListener;

    public LimitTimePickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitTimePickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_time_picker, this, true);

        hourWheel = findViewById(R.id.wheel_hour);
        minuteWheel = findViewById(R.id.wheel_minute);

        hourWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));
        minuteWheel.setSelectionDivider(new ColorDrawable(Color.parseColor("#129FB0CA")));

        // Default lower bound is January 1, 2019 at 00:00. The upper bound is the construction
        // moment.
        minCalendar.set(2019, 0, 1, 0, 0);

        initAdapters();
        setupListeners();
    }

    private String formatHourLabel(int hour) {
        return padHour(hour);
    }

    private String formatMinuteLabel(int minute) {
        return padMinute(minute);
    }

    private void initAdapters() {
        // By default the hour adapter spans 0 to the current hour, and setDateRange below then
        // installs the ranges on the wheels.
        hourAdapter = new NumericWheelAdapter(
                getContext(),
                minCalendar.get(Calendar.HOUR_OF_DAY),
                maxCalendar.get(Calendar.HOUR_OF_DAY), this::formatHourLabel);

        minuteAdapter = new NumericWheelAdapter(
                getContext(),
                minCalendar.get(Calendar.MINUTE),
                maxCalendar.get(Calendar.MINUTE), this::formatMinuteLabel);

        setDateRange(minCalendar.getTime(), maxCalendar.getTime());
    }

    private void setupListeners() {
        hourWheel.addChangingListener((wheel, oldIndex, newIndex) -> onHourScrolled(wheel, oldIndex, newIndex));
        minuteWheel.addChangingListener((wheel, oldIndex, newIndex) -> onMinuteScrolled(wheel, oldIndex, newIndex));
    }

    /**
     * Minutes are refreshed before notifying, so the reported minute already respects the new
     * hour's range.
     */
    private void onHourScrolled(AbstractWheel wheel, int oldIndex, int newIndex) {
        refreshMinutes();
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(getWheelValue(hourWheel), getWheelValue(minuteWheel));
        }
    }

    private void onMinuteScrolled(AbstractWheel wheel, int oldIndex, int newIndex) {
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(getWheelValue(hourWheel), getWheelValue(minuteWheel));
        }
    }

    // The value shown by a wheel is its adapter's minimum plus the selected index.
    private int getWheelValue(WheelVerticalView wheelView) {
        return wheelView.getViewAdapter().getMinValue()
               + wheelView.getCurrentItem();
    }

    /**
     * Unlike the minute wheel, the hour wheel gets its adapter without its index being pulled back
     * into the new item count.
     */
    public void setDateRange(Date minDate, Date maxDate) {
        if (minDate == null && maxDate == null) {
            return;
        }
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
            // Only the hour fields of the bounds are used, and applyRange orders them. For
            // example, a min of 22:30 and a max of 02:15 the next day give an hour range of 2–22.
            applyRange(hourAdapter, new int[]{minCalendar.get(Calendar.HOUR_OF_DAY), maxCalendar.get(Calendar.HOUR_OF_DAY)});
            hourWheel.setViewAdapter(hourAdapter);
            refreshMinutes();
        }
    }

    private int[] getMinuteRange() {
        int[] range = new int[]{0, 59};
        // Example with bounds 09:30 and 15:10: hour 9 gives minutes 30–59, hour 15 gives 0–10, and
        // any other hour gives 0–59.
        if (isSingleHour()) {
            range[0] = minCalendar.get(Calendar.MINUTE);
            range[1] = maxCalendar.get(Calendar.MINUTE);
        } else if (isMinHour()) {
            range[0] = minCalendar.get(Calendar.MINUTE);
        } else if (isMaxHour()) {
            range[1] = maxCalendar.get(Calendar.MINUTE);
        }
        return range;
    }

    private void applyRange(NumericWheelAdapter adapter, int[] range) {
        adapter.setMinValue(Math.min(range[0], range[1]));
        adapter.setMaxValue(Math.max(range[0], range[1]));
    }

    private boolean isMinHour() {
        return getWheelValue(hourWheel) == minCalendar.get(Calendar.HOUR_OF_DAY);
    }

    private boolean isMaxHour() {
        return getWheelValue(hourWheel) == maxCalendar.get(Calendar.HOUR_OF_DAY);
    }

    private boolean isSingleHour() {
        return isMinHour() && isMaxHour();
    }

    /**
     * Only hour and minute are set, so the returned Date carries the date and seconds held by
     * currentCalendar.
     */
    public Date getCurrentDate() {
        int hour = getWheelValue(hourWheel);
        int minute = getWheelValue(minuteWheel);
        currentCalendar.set(Calendar.HOUR_OF_DAY, hour);
        currentCalendar.set(Calendar.MINUTE, minute);
        return currentCalendar.getTime();
    }

    public String getCurrentTimeString() {
        // Formats with the 24-hour pattern hours:minutes through DateFormatUtil.
        return DateFormatUtil.formatDate(getCurrentDate(), "HH:mm");
    }

    public Date getMaxDate() {
        Calendar cal = Calendar.getInstance();
        // The date and seconds come from the current moment. The hour comes from the adapter's max
        // and the minute from maxCalendar.
        cal.set(Calendar.HOUR_OF_DAY, hourAdapter.getMaxValue());
        cal.set(Calendar.MINUTE, maxCalendar.get(Calendar.MINUTE));
        return cal.getTime();
    }

    /**
     * Date and seconds come from the current moment. The hour comes from the adapter and the
     * minute from minCalendar.
     */
    public Date getMinDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourAdapter.getMinValue());
        cal.set(Calendar.MINUTE, minCalendar.get(Calendar.MINUTE));
        return cal.getTime();
    }

    public void refreshMinutes() {
        // If the old index falls past the new item count it moves to the last item. Otherwise the
        // index is kept, so the shown minute moves with the range's min.
        int anchor = minuteWheel.getCurrentItem();
        applyRange(minuteAdapter, getMinuteRange());
        minuteWheel.setViewAdapter(minuteAdapter);
        if (anchor >= minuteAdapter.getItemsCount()) {
            minuteWheel.setCurrentItem(minuteAdapter.getItemsCount() - 1);
        }
    }

    public void setTimeFields(int hour, int minute) {
        setCurrentHour(hour);
        setCurrentMinute(minute);
    }

    /**
     * Compares full instants, date included, not just hour and minute.
     */
    private Date clampDate(Date date) {
        if (date.before(minCalendar.getTime())) {
            return minCalendar.getTime();
        }
        if (date.after(maxCalendar.getTime())) {
            return maxCalendar.getTime();
        }
        return date;
    }

    public void setCurrentDate(Date date) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(clampDate(date));
            // After clamping, only the hour and minute are applied to the wheels.
            setTimeFields(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        }
    }

    public void setCurrentHour(int hour) {
        hourWheel.setCurrentItem(hour - hourWheel.getViewAdapter().getMinValue());
    }

    public void setCurrentMinute(int minute) {
        minuteWheel.setCurrentItem(minute - minuteWheel.getViewAdapter().getMinValue());
    }

    public void setCyclic(boolean cyclic) {
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    private String padHour(int value) {
        // Values under 10 get a leading zero, for example 7 becomes "07". padMinute works the same
        // way.
        if (value < 10) {
            return String.format("0%s", value);
        }
        return String.valueOf(value);
    }

    private String padMinute(int value) {
        if (value < 10) {
            return String.format("0%s", value);
        }
        return String.valueOf(value);
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int hour, int minute);
    }
}
