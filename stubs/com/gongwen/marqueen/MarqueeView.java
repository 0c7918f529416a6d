/*
 * Stand-in for gongwen marqueen (com.gongwen.marqueen, a flipping marquee view, not served here).
 * MarqueeView: a ViewFlipper that shows its factory's item views one at a time, sliding the next one up
 * at each flip interval while it is flipping and attached, and reports taps and page changes with the
 * item's view, data and position.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;
import com.gongwen.marqueen.util.OnPageChangedListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private static final int ANIMATION_MS = 500;

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;
    private OnPageChangedListener<T, E> onPageChangedListener;
    /**
     * An android:flipInterval set in XML reaches only ViewFlipper's own field, so this value stays
     * 3000 until setFlipInterval is called.
     */
    private int flipInterval = 3000;
    private boolean flipping;
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, flipInterval);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyPageChanged(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    @Override
    public void setFlipInterval(int milliseconds) {
        super.setFlipInterval(milliseconds);
        flipInterval = milliseconds;
    }

    /**
     * Flips on its own Runnable for as long as the view is attached, even while the window is
     * hidden; ViewFlipper also pauses flipping when the window is not visible.
     */
    @Override
    public void startFlipping() {
        stopFlipping();
        flipping = true;
        postDelayed(flipRunnable, flipInterval);
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flipRunnable);
    }

    @Override
    public boolean isFlipping() {
        return flipping;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attach(this);
        showViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener<T, E> listener) {
        this.onPageChangedListener = listener;
    }

    void showViews() {
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            view.setOnClickListener(v -> {
                int position = indexOfChild(v);
                List<E> data = factory.getData();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClickListener(view, data.get(position), position);
                }
            });
            addView(view);
        }
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        notifyPageChanged(true);
    }

    @SuppressWarnings("unchecked")
    private void notifyPageChanged(boolean start) {
        int position = getDisplayedChild();
        if (onPageChangedListener == null || factory == null || position >= getChildCount()) {
            return;
        }
        List<E> data = factory.getData();
        E item = position < data.size() ? data.get(position) : null;
        T view = (T) getChildAt(position);
        if (start) {
            onPageChangedListener.onPageChangeStart(view, item, position);
        } else {
            onPageChangedListener.onPageChangeEnd(view, item, position);
        }
    }
}
