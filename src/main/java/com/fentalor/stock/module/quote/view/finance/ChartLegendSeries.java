package com.fentalor.stock.module.quote.view.finance;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a finance chart, a value per period: type 0 is drawn as bars on the left axis,
 * type 1 as a line on the right axis. A hidden series keeps its place in the scale.
 */
public class ChartLegendSeries {
    private int type;
    private int color;
    private String name;
    private boolean visible = true;
    private boolean drawLine = true;
    private final List<Double> values = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Whether a line series connects its points; without it only the points are marked.
     */
    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    public boolean isDrawLine() {
        return drawLine;
    }

    public void addValue(double value) {
        values.add(value);
    }

    public List<Double> getValues() {
        return values;
    }

    /**
     * The text shown for the value added at the same position.
     */
    public void addLabel(String label) {
        labels.add(label);
    }

    public List<String> getLabels() {
        return labels;
    }
}
