/*
 * Draws a main-force net-flow line over a trading-day time axis from the CapNetChartData passed to
 * setData. onSizeChanged sets the content and plot widths, and onDraw draws the x axis, which also
 * sets chartBottom. It then draws the y-axis labels, the line with its optional end dot and value
 * label, and a dashed cross line while a long press is active. Touch handling schedules
 * longPressRunnable on down, cancels it on early movement, moves the cross line afterwards and
 * clears it on any other action. All strokes share linePaint, so each step sets the color, style
 * and effect it needs.
 */
package com.fentalor.stock.module.quote.view.turnover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Utils;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.quote.data.CapNetData;

import java.util.List;

/**
 * <pre>
 * 主力净流线图
 * </pre>
 */
public class CapNetLineChart extends View {

	private CapNetChartData chartData;
	private Paint linePaint;
	private Paint textPaint;
	private Path linePath;
	private Path circlePath;
	private int contentWidth;
	private int contentHeight;
	private float chartBottom;
	private int axisColor;
	private OnLongPressListener longPressListener;
	private int textColor;
	private int lineColor;
	private float textSize;
	private float lineWidth;
	private float plotWidth;
	private float xStepWidth;

	/**
	 * 横向坐标轴开始位置
	 */
	private int leftMargin;
	private int rightMargin;
	private int chartTop;
	private int timeLabelMargin;

	/**
	 * 图表结尾是否显示点
	 */

	private boolean showEndDot;
	private float pointRadius;
	private final float defaultOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
	private int downX;
	private int downY;
	private boolean pressPending;
	private boolean crossLineVisible;
	private int crossX;
	private boolean showValueLabels;
	/**
	 * Read from settings once per instance; setSupportCrossLine overrides it, and it is checked
	 * only when a touch goes down.
	 */
	private boolean supportCrossLine = SettingsCache.getSettings().getBoolean("key_capflow_trend");
	private DashPathEffect dashEffect;
	/**
	 * Kept as one instance so removeCallbacks cancels exactly the callback that postDelayed
	 * scheduled.
	 */
	private Runnable longPressRunnable = () -> triggerLongPress();

	public CapNetLineChart(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CapNetLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public CapNetLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
		initPaints();
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CapNetLineChart);
		// Axis and text colors are read as resource ids and resolved through ResUtils, while the
		// line color is read directly; recycle sits in finally so the TypedArray is released even
		// if a read throws.
		try {
			int colorId = typedArray.getResourceId(R.styleable.CapNetLineChart_cnl_axisColor, R.color.dividerColor2);
			axisColor = ResUtils.getAppColor(colorId);

			int textColorId = typedArray.getResourceId(R.styleable.CapNetLineChart_cnl_textColor, R.color.textColorHint);
			textColor = ResUtils.getAppColor(textColorId);

			lineColor = typedArray.getColor(R.styleable.CapNetLineChart_cnl_lineColor, getResources().getColor(R.color.finance_legend_1));
			lineWidth = typedArray.getDimension(R.styleable.CapNetLineChart_cnl_lineWidth, WindowUtils.dp2px(1.0F));
			textSize = typedArray.getDimension(R.styleable.CapNetLineChart_cnl_textSize, WindowUtils.sp2px(9.0F));
			leftMargin = typedArray.getDimensionPixelSize(R.styleable.CapNetLineChart_cnl_leftMargin, WindowUtils.dp2px(30.0F));
			rightMargin = typedArray.getDimensionPixelSize(R.styleable.CapNetLineChart_cnl_rightMargin, WindowUtils.dp2px(30.0F));
			chartTop = typedArray.getDimensionPixelSize(R.styleable.CapNetLineChart_cnl_chartTop, WindowUtils.dp2px(3.0F));
			timeLabelMargin = typedArray.getDimensionPixelSize(R.styleable.CapNetLineChart_cnl_timeLabelMargin, WindowUtils.dp2px(5.0F));
			pointRadius = typedArray.getDimension(R.styleable.CapNetLineChart_cnl_pointRadius, WindowUtils.dp2px(3.0F));
			showEndDot = typedArray.getBoolean(R.styleable.CapNetLineChart_cnl_showEndDot, true);
			showValueLabels = typedArray.getBoolean(R.styleable.CapNetLineChart_cnl_showValueLabels, true);
		} catch (Exception e) {

		} finally {
			typedArray.recycle();
		}

	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStyle(Paint.Style.STROKE);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);

		linePath = new Path();
		circlePath = new Path();

		dashEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chartData == null) {
			return;
		}
		// drawXAxis sets chartBottom, which drawYAxis and drawCapNetLine use.
		drawXAxis(canvas);
		drawYAxis(canvas);
		drawCapNetLine(canvas);
		if (crossLineVisible) {
			drawCrossLine(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		contentWidth = w - getPaddingStart() - getPaddingEnd();
		contentHeight = h - getPaddingTop() - getPaddingBottom();
		// Reserves the larger of rightMargin and pointRadius on the right: a width of 360 with no
		// padding, 30 px margins and radius 3 gives a plot width of 300.
		plotWidth = contentWidth - leftMargin - Math.max(rightMargin, pointRadius);
	}

	/**
	 * y轴
	 * 从上至下画3个刻度：最大,中,最小
	 */
	private void drawYAxis(Canvas canvas) {
		linePaint.setColor(axisColor);
		canvas.drawLine(lineWidth / 2, chartTop, 0, chartBottom, linePaint);
		textPaint.setTextAlign(Paint.Align.LEFT);
		double range = chartData.getRange();
		int textHeight = Utils.calcTextHeight(textPaint, "0.00");
		// The range is zero only when both bounds are 0, as with no records; then a single 0.00
		// label sits just above the axis.
		if (range == 0) {
			canvas.drawText("0.00", lineWidth, chartBottom - textHeight / 2f, textPaint);
		} else {
			String minText = chartData.getMinText();

			canvas.drawText(minText, lineWidth, chartBottom - textPaint.descent(), textPaint);
			canvas.drawText(chartData.getMaxText(), lineWidth, chartTop + textHeight, textPaint);
			String midText = chartData.getMidText();
			// A nonzero mid value lies halfway in value and so halfway in height; a zero mid value
			// goes where zero maps on the line, e.g. top 3, bottom 103, min -20 and range 80 give
			// y = 103 - 100 * 20 / 80 = 78.
			if (chartData.getMidValue() != 0) {
				canvas.drawText(midText, lineWidth, (chartBottom + chartTop - textHeight) / 2, textPaint);
			} else {
				float y = (float) (chartBottom - (chartBottom - chartTop) * Math.abs(chartData.getMinNetIn()) / range);
				// 与最大、最小刻度太近时不画中间刻度
				if (!(Math.abs(chartTop - y) < textHeight * 3 / 2 || Math.abs(chartBottom - y) < textHeight * 2)) {
					canvas.drawText(midText, lineWidth, (y) + textHeight / 2f, textPaint);
				}
			}
		}
	}

	/**
	 * 底部x轴，开始时刻、中间休市时刻、结束时刻
	 */
	private void drawXAxis(Canvas canvas) {
		linePaint.setColor(axisColor);
		// drawCrossLine leaves a dash effect on the shared linePaint, and drawYAxis and
		// drawCapNetLine run after this without clearing it, so the reset here keeps the axes and
		// the net-flow line solid.
		linePaint.setPathEffect(null);
		int[][] sections;
		// STM stocks use the default sessions and others their own; each row holds a session start
		// and end, and rows 0 and 1 are both read below, so at least two sessions are needed.
		if (chartData.getStock().isStmStock()) {
			sections = TimeSharingConfig.defaultTradeSections;
		} else {
			sections = TimeSharingConfig.getTradeTimeSections(chartData.getStock());
		}
		int timeLabelHeight = Utils.calcTextHeight(textPaint, TimeSharingConfig.getTimeHHmmStr(sections[0][0]));
		// Leaves room under the axis for one line of time labels plus timeLabelMargin.
		chartBottom = contentHeight - timeLabelHeight - timeLabelMargin;
		canvas.drawLine(0, chartBottom, contentWidth, chartBottom, linePaint);

		float timeLabelY = contentHeight - textPaint.getFontMetrics().bottom;
		textPaint.setTextAlign(Paint.Align.LEFT);
		String sectionStartTimeStr = TimeSharingConfig.getTimeHHmmStr(sections[0][0]);
		canvas.drawText(sectionStartTimeStr, leftMargin, timeLabelY, textPaint);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		String endTimeStr = TimeSharingConfig.getTimeHHmmStr(sections[sections.length - 1][1]);
		canvas.drawText(endTimeStr, contentWidth - rightMargin, timeLabelY, textPaint);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// If the first session ends where the second begins, one time is shown mid-plot; otherwise
		// both times are joined with a slash.
		if (sections[0][1] == sections[1][0]) {
			String centerTimeStr = TimeSharingConfig.getTimeHHmmStr(sections[0][1]);
			canvas.drawText(centerTimeStr, plotWidth / 2 + leftMargin, timeLabelY, textPaint);
		} else {
			String centerTimeStr = TimeSharingConfig.getTimeHHmmStr(sections[0][1]) + "/"
					+ TimeSharingConfig.getTimeHHmmStr(sections[1][0]);
			canvas.drawText(centerTimeStr, plotWidth / 2 + leftMargin, timeLabelY, textPaint);
		}
	}

	/**
	 * 画主力净流
	 */
	private void drawCapNetLine(Canvas canvas) {
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE);
		linePath.reset();
		circlePath.reset();
		List<CapNetData> list = chartData.getRecords();
		if (list != null) {
			// Points are spaced by index, not by timestamp: record i sits at leftMargin + i *
			// xStepWidth, e.g. 300 px over 240 nodes gives 1.25 px per record. xStepWidth is kept
			// for indexAt.
			xStepWidth = plotWidth / (chartData.getStock().isStmStock() ? TimeSharingConfig.getTradeTimeNodeCount(TimeSharingConfig.defaultTradeSections) : TimeSharingConfig.getTradeTimeNodeCount(chartData.getStock(),0));
			for (int i = 0; i < list.size(); i++) {
				CapNetData data = list.get(i);
				float x = leftMargin + i * xStepWidth;
				float y = 0;
				if (chartData.getRange() == 0) {
					// With a zero range every point is drawn at half of chartBottom, not midway
					// between chartTop and chartBottom.
					y = chartBottom / 2;
				} else {
					// Maps maxNetIn to chartTop and minNetIn to chartBottom; with top 3, bottom
					// 103, max 60 and min -20, a netin of 0 lands at 3 + 100 * 60 / 80 = 78.
					y = chartTop + (float) ((chartBottom - chartTop) * (chartData.getMaxNetIn() - data.getNetin()) / chartData.getRange());
				}

				if (i == 0) {
					linePath.moveTo(x, y);
				} else {
					linePath.lineTo(x, y);
				}

				if (i == list.size() - 1) {
					if (isBefore1600(data.getTime()) && showEndDot) {
						//在最后一个数据点处画圆点
						circlePath.addCircle(x, y, pointRadius, Path.Direction.CCW);
					}
					if (showValueLabels) {
						String text = QuoteFormatter.formatNumber(data.getNetin() / chartData.getScale());
						textPaint.setTextAlign(Paint.Align.LEFT);
						int textHeight = Utils.calcTextHeight(textPaint, text);
						int textWidth = Utils.calcTextWidth(textPaint, text);
						// The label sits right of the point, its baseline half a text height below
						// it, and moves above if it would pass chartBottom; if it would overflow
						// the right edge it is right-aligned to that edge and placed above a point
						// in the lower half or below one in the upper half.
						float startYPoint = textHeight / 2 + y > chartBottom ? y - textHeight / 2f : textHeight / 2f + y;
						float startXPoint = x + WindowUtils.dp2px(5.0F);
						if (textWidth + startXPoint > contentWidth) {
							startXPoint = contentWidth - textWidth;
							startYPoint = y > chartBottom / 2 ? y - textHeight - WindowUtils.dp2px(2.0F) : y + textHeight + WindowUtils.dp2px(2.0F);
						}
						canvas.drawText(text, startXPoint, startYPoint, textPaint);
					}
				}
			}
		}
		canvas.drawPath(linePath, linePaint);
		// The end dot is filled with the same paint; the next drawCapNetLine sets STROKE again
		// before drawing the line.
		linePaint.setStyle(Paint.Style.FILL);
		if (!circlePath.isEmpty()) {
			canvas.drawPath(circlePath, linePaint);
		}
	}

	public void setData(CapNetChartData data) {
		chartData = data;
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/**
		 * 拿到触摸点的 x 和 y 坐标
		 */
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {/**判断手指的状态*/
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			pressPending = true;
			if (supportCrossLine) {
				// The cross line appears only if the finger stays within 20 px until the system
				// long-press timeout runs out.
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (crossLineVisible) {
				crossX = x;
				invalidate();//十字线需要重绘
			} else {
				if (pressPending) {
					// Movement over 20 px on either axis before the long press fires cancels it,
					// after which this gesture can no longer show the cross line.
					if (Math.abs(downX - x) > 20 || Math.abs(downY - y) > 20) {
						removeCallbacks(longPressRunnable);
						pressPending = false;
					}
				}
			}
			break;
		default:
			// Up, cancel and any other action hide the cross line, cancel a pending press and send
			// null to the listener.
			removeCallbacks(longPressRunnable);
			crossLineVisible = false;
			pressPending = false;
			invalidate();
			notifyLongPress(null);
			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture.
		return true;
	}

	private void triggerLongPress() {
		// Does nothing if movement or release already cleared the pending press; otherwise it
		// turns the cross line on and stops the parent from intercepting later moves. It does not
		// invalidate, so the line first shows on the next move.
		if (!pressPending) {
			return;
		}
		crossLineVisible = true;
		pressPending = false;
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	private void drawCrossLine(Canvas canvas) {
		// crossX keeps its earlier value until a move updates it; indexAt clamps it into the
		// record range.
		int index = indexAt(crossX);
		if (index < 0) {
			return;
		}
		List<CapNetData> list = chartData.getRecords();
		if (list != null && !list.isEmpty()) {
			CapNetData data = list.get(index);
			linePaint.setColor(Color.WHITE);
			linePaint.setPathEffect(dashEffect);
			// Draws a dashed white vertical line, then a ring made of a lineColor circle under a
			// white circle 2 px smaller, and passes the record to the listener on every redraw.
			float x = leftMargin + index * xStepWidth;
			canvas.drawLine(x, chartTop, x, chartBottom, linePaint);
			linePaint.setColor(lineColor);
			linePaint.setStyle(Paint.Style.FILL);
			float stY = (float) ((chartBottom - chartTop) * (chartData.getMaxNetIn() - data.getNetin()) / chartData.getRange());
			float y = (float) chartTop + stY;
			canvas.drawCircle(x, y, pointRadius, linePaint);
			linePaint.setColor(Color.WHITE);
			canvas.drawCircle(x, y, pointRadius - 2, linePaint);
			notifyLongPress(data);
		}
	}

	private void notifyLongPress(CapNetData data) {
		if (longPressListener != null) {
			longPressListener.onLongPress(data);
		}
	}

	public void setLongPressListener(OnLongPressListener listener) {
		this.longPressListener = listener;
	}

	public void setSupportCrossLine(boolean supportCrossLine) {
		this.supportCrossLine = supportCrossLine;
	}

	public interface OnLongPressListener {
		void onLongPress(CapNetData data);
	}

	/**
	 * 通过x坐标拿到该坐标在图表数据上的索引
	 */
	private int indexAt(int x) {
		if (chartData == null) {
			return -1;
		}
		List<CapNetData> list = chartData.getRecords();
		if (list == null || list.isEmpty()) {
			return -1;
		}
		// Inverse of the x placement: with leftMargin 30 and xStepWidth 2.5, x = 36 gives
		// round(2.4) = 2; the clamp makes a touch left or right of the line pick the first or last
		// record.
		int index = Math.round((x - leftMargin) / xStepWidth);
		return Math.min(Math.max(0, index), list.size() - 1);
	}

	/**
	 * 时间(yyyyMMddHHmm)是否早于16:00
	 */
	public boolean isBefore1600(long time) {
		String timeStr = String.valueOf(time);
		// Expects a 12-digit yyyyMMddHHmm value whose last four digits are HHmm, so a tail of 1530
		// gives true and 1600 false; any other length or an unparseable tail gives false.
		if (timeStr.length() != 12) {
			return false;
		}
		timeStr = timeStr.substring(8);
		try {
			long timeInt = Long.parseLong(timeStr);
			if (timeInt < 1600) {
				return true;
			}
		} catch (NumberFormatException e) {
		}
		return false;
	}
}
