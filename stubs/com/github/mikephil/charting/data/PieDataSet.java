/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here), its pie chart part.
 * PieDataSet: the slices with their colours and how their values are drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueTextSizeDp = 17f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private int valueLineColor = Color.BLACK;
    private boolean usingSliceColorAsValueLineColor;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float sliceSpaceDp;
    private float selectionShiftDp = 18f;

    /** The label names the set in a legend, which no caller shows. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /**
     * Keeps the size exactly as given, so getValueTextSize returns dp here; MPAndroidChart
     * converts the value from dp to pixels when it is set.
     */
    public void setValueTextSize(float size) {
        valueTextSizeDp = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    /** Where, in percent of the radius, the value line starts. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    /** The outward part of the value line, as a share of the radius. */
    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    /** The sideways part of the value line, as a share of the radius. */
    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        usingSliceColorAsValueLineColor = enabled;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    /**
     * Stored unchanged here, while MPAndroidChart limits the space to 0 to 20 dp and converts it
     * to pixels.
     */
    public void setSliceSpace(float spaceDp) {
        sliceSpaceDp = spaceDp;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShiftDp = shiftDp;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /**
     * An empty colour list gives gray here; MPAndroidChart always takes the index modulo the list
     * size, so an empty list fails there.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getValueTextSize() {
        return valueTextSizeDp;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public boolean isUsingSliceColorAsValueLineColor() {
        return usingSliceColorAsValueLineColor;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public float getSliceSpace() {
        return sliceSpaceDp;
    }

    public float getSelectionShift() {
        return selectionShiftDp;
    }
}
