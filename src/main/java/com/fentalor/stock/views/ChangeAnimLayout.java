/*
 * Linear layout that flashes a gradient overlay when setValue reports a new value. Positive,
 * negative and zero values each pick one of three gradients, and an animator set fades the paint's
 * alpha from 0 up to maxAlpha and back. The gradients are rebuilt from color resource ids whenever
 * the size changes, since they span the view's diagonal. Losing window focus or calling
 * resetAnimation cancels the fade and clears the overlay.
 */
package com.fentalor.stock.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.utils.log.AppLog;

/**
 * 自选股状态变化的气泡动画
 */
public class ChangeAnimLayout extends LinearLayout {

    /**
     * Fade settings are read when setValue first builds the animator set; later changes through
     * setAnimDuration or setMaxAlpha do not reach that set.
     */
    private int animDuration = 2000;
    private int startDelay = 0;
    /**
     * When attributes are supplied but this one is unset, readAttributes uses 255 instead.
     */
    private int maxAlpha = 51;
    //颜色动画
    private int startColor;
    private int endColor;
    private int negStartColor;
    private int negEndColor;
    private int centerColor;
    private int negCenterColor;
    private int neutralStartColor;
    private int neutralEndColor;
    // 过渡色中间点位置
    private float posCenterPos;
    private float negCenterPos;

    private int width;
    private int height;

    private Paint paint;
    private RectF rect = new RectF();

    private LinearGradient positiveGradient;
    private LinearGradient negativeGradient;
    private LinearGradient neutralGradient;
    private AnimatorSet animatorSet;
    /**
     * The value that last started an animation, compared by sign in setValue.
     */
    private double lastValue;

    public ChangeAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, LinearLayout skips onDraw and the overlay would never be drawn.
        setWillNotDraw(false);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        paint = new Paint();
        // Alpha 0 keeps the overlay invisible until an animation runs.
        paint.setAlpha(0);
        if (null != attrs) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ChangeAnimLayout);
            if (null != arr) {
                animDuration = arr.getInteger(R.styleable.ChangeAnimLayout_cal_duration, 2000);
                startDelay = arr.getInt(R.styleable.ChangeAnimLayout_cal_startDelay, 0);
                maxAlpha = arr.getInteger(R.styleable.ChangeAnimLayout_cal_maxAlpha, 255);
                startColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_startColor, android.R.color.transparent);
                endColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_endColor, android.R.color.transparent);
                negStartColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_negStartColor, android.R.color.transparent);
                negEndColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_negEndColor, android.R.color.transparent);
                // Without a center color the start color is reused, so it holds up to the center
                // position and then blends into the end color.
                if (arr.hasValue(R.styleable.ChangeAnimLayout_cal_centerColor)) {
                    centerColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_centerColor, android.R.color.transparent);
                } else {
                    centerColor = startColor;
                }
                posCenterPos = arr.getFloat(R.styleable.ChangeAnimLayout_cal_centerPos, 0F);
                if (posCenterPos < 0 || posCenterPos > 1) {
                    posCenterPos = 0F;
                }

                if (arr.hasValue(R.styleable.ChangeAnimLayout_cal_negCenterColor)) {
                    negCenterColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_negCenterColor, android.R.color.transparent);
                } else {
                    negCenterColor = negStartColor;
                }

                negCenterPos = arr.getFloat(R.styleable.ChangeAnimLayout_cal_negCenterPos, 0F);
                if (negCenterPos < 0 || negCenterPos > 1) {
                    negCenterPos = 0F;
                }

                // Neutral colors stay 0 unless set, in which case buildNeutralGradient builds no
                // gradient and zero values do not animate.
                if (arr.hasValue(R.styleable.ChangeAnimLayout_cal_neutralStartColor)) {
                    neutralStartColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_neutralStartColor, android.R.color.transparent);
                }
                if (arr.hasValue(R.styleable.ChangeAnimLayout_cal_neutralEndColor)) {
                    neutralEndColor = arr.getResourceId(R.styleable.ChangeAnimLayout_cal_neutralEndColor, android.R.color.transparent);
                }
                arr.recycle();
                return;
            }
        }
        // Without attributes, the four start and end colors fall back to transparent.
        startColor = android.R.color.transparent;
        endColor = android.R.color.transparent;
        negStartColor = android.R.color.transparent;
        negEndColor = android.R.color.transparent;
    }

    private void cancelAnimation() {
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // Resetting alpha and redrawing hides the overlay even when the animation stopped midway.
        paint.setAlpha(0);
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AppLog.logDebug("OptStockItemLayout", "onWindowFocusChanged " + hasWindowFocus + "   " + hashCode());
        if (!hasWindowFocus) {
            cancelAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLog.logDebug("OptStockItemLayout", "onDetachedFromWindow ");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        AppLog.logDebug("OptStockItemLayout", "onSizeChanged " + w + "  " + h);

        // Zero sizes are skipped, so the stored size and gradients stay as they were.
        if (w > 0 && h > 0) {
            this.width = w;
            this.height = h;
            rect.set(0, 0, w, h);
            buildPositiveGradient();
            buildNegativeGradient();
            buildNeutralGradient();
        }
    }

    private void buildNeutralGradient() {
        if (neutralStartColor != 0 && neutralEndColor != 0) {
            neutralGradient = new LinearGradient(0, 0, width, height,
                    new int[]{ResUtils.getColor(getContext(), neutralStartColor),
                            ResUtils.getColor(getContext(), neutralEndColor)},
                    null,
                    Shader.TileMode.MIRROR);
        } else {
            neutralGradient = null;
        }
    }

    /**
     * 设置变化值
     */
    public void setValue(double value) {
        // Values are ignored until onSizeChanged has recorded a positive size, because the
        // gradients do not exist before that.
        if (width > 0 && height > 0) {
            // Built once: a fade-in, then a fade-out after startDelay, each lasting the duration
            // set on the whole set.
            if (null == animatorSet) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(animDuration);
                ValueAnimator animator1 = ValueAnimator.ofInt(0, maxAlpha);
                animator1.addUpdateListener(valueAnimator -> updateFadeIn(valueAnimator));
                ValueAnimator animator2 = ValueAnimator.ofInt(maxAlpha, 0);
                animator2.addUpdateListener(valueAnimator -> updateFadeOut(valueAnimator));
                animator2.setStartDelay(startDelay);
                animatorSet.play(animator2).after(animator1);
            }
            // Only a value above 0 counts as positive, so zero and negative values share one side.
            // Example: last 1.5 and new -0.3 give true, so a running fade restarts with the
            // negative gradient. Last 1.5 and new 2.0 give false, so a fade starts only if none is
            // running. Last -1 then 0 is no sign change.
            boolean changeSign = (value > 0) ^ (lastValue > 0);
            if (changeSign || !animatorSet.isRunning()) {
                // lastValue changes only here, so values skipped while a fade runs are not
                // remembered.
                this.lastValue = value;
                LinearGradient currentGradient;
                if (value > 0) {
                    currentGradient = positiveGradient;
                } else if (value < 0) {
                    currentGradient = negativeGradient;
                } else {
                    currentGradient = neutralGradient;
                }
                // A missing gradient, such as the neutral one without colors, leaves the shader
                // and the animation untouched.
                if (null != currentGradient) {
                    paint.setShader(currentGradient);
                    // Cancelling before start restarts the fade from alpha 0 rather than
                    // continuing it.
                    animatorSet.cancel();
                    animatorSet.start();
                }
            }
        }
    }


    /**
     * Fade-in and fade-out both copy the animated alpha to the paint and redraw.
     */
    private void updateFadeOut(ValueAnimator valueAnimator) {
        Integer alphaValue = (Integer) valueAnimator.getAnimatedValue();
        paint.setAlpha(alphaValue);
        invalidate();
    }

    private void updateFadeIn(ValueAnimator valueAnimator) {
        Integer alphaValue = (Integer) valueAnimator.getAnimatedValue();
        paint.setAlpha(alphaValue);
        invalidate();
    }

    private void buildPositiveGradient() {
        int[] colors = new int[]{ResUtils.getColor(getContext(), startColor),
                ResUtils.getColor(getContext(), centerColor),
                ResUtils.getColor(getContext(), endColor)};
        // Stops lie at 0, at the center position and at 1 along the diagonal from top-left to
        // bottom-right. MIRROR tiling has no visible effect because the rect spans exactly the
        // gradient's length.
        float[] positions = new float[]{0F, posCenterPos, 1F};
        positiveGradient = new LinearGradient(0, 0, width, height,
                colors,
                positions,
                Shader.TileMode.MIRROR);
    }

    private void buildNegativeGradient() {
        int[] colors = new int[]{ResUtils.getColor(getContext(), negStartColor),
                ResUtils.getColor(getContext(), negCenterColor),
                ResUtils.getColor(getContext(), negEndColor)};
        float[] positions = new float[]{0F, negCenterPos, 1F};

        negativeGradient = new LinearGradient(0, 0, width, height,
                colors, positions, Shader.TileMode.MIRROR);

    }

    /**
     * 重置动画
     */
    public void resetAnimation() {
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the overlay sits above the background but
        // beneath the child views.
        canvas.drawRect(rect, paint);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }


    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

}
