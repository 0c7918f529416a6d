/*
 * Extends the indicator switch row with an icon and a "receive push" label, inserted ahead of the
 * existing children of the switch_layout container. Clicks on the icon are forwarded to an
 * AboutClickListener. setSwitchLayoutVisibility shows or hides the icon, the label and the switch
 * together. The extra views are built in the overridden initView, which the superclass constructor
 * calls before this class's constructor body runs.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MonitorGroupSwitchView extends IndicatorSwitchView {

    private ImageView aboutIv;
    private TextView pushTv;
    private AboutClickListener listener;

    /**
     * Builds the icon with wrap-content params and a 2 dp end margin.
     */
    private ImageView createSliceIcon(Context context, TextView pushTv) {
        ImageView aboutIv = new ImageView(context);
        aboutIv.setImageResource(R.drawable.discovery_notice_slices);
        RelativeLayout.LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(WindowUtils.dpToPx(2.0F));
        aboutIv.setLayoutParams(params);

        return aboutIv;
    }

    /**
     * Gives the label the id R.id.about, the secondary text colour and a 10 dp end margin.
     */
    private TextView createPushText(Context context) {
        TextView pushTv = new TextView(context);
        pushTv.setText(ResUtils.getAppString(R.string.receive_push));
        pushTv.setId(R.id.about);
        pushTv.setTextColor(ResUtils.getAppColor(R.color.monitor_second_text_Color));
        RelativeLayout.LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(WindowUtils.dpToPx(10.0F));
        pushTv.setLayoutParams(params);

        return pushTv;
    }


    public ImageView getAboutIv() {
        return aboutIv;
    }

    public void setListener(AboutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any value other than VISIBLE or GONE is treated as INVISIBLE.
     */
    public void setSwitchLayoutVisibility(int visibility){
        if (visibility == View.VISIBLE) {
            aboutIv.setVisibility(View.VISIBLE);
            pushTv.setVisibility(View.VISIBLE);
            getSwitch().setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE){
            aboutIv.setVisibility(View.GONE);
            pushTv.setVisibility(View.GONE);
            getSwitch().setVisibility(View.GONE);
        }else {
            aboutIv.setVisibility(View.INVISIBLE);
            pushTv.setVisibility(View.INVISIBLE);
            getSwitch().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // Must come first: the super call inflates the layout that contains switch_layout.
        super.initView(context, attrs);

        LinearLayout switchLayout = findViewById(R.id.switch_layout);

        // These fields are assigned during the superclass constructor. They keep their values only
        // because they have no field initializers, which would run afterwards and overwrite them.
        pushTv = createPushText(context);
        aboutIv = createSliceIcon(context, pushTv);
        // clicks on the icon are throttled to one per 500 ms
        com.jakewharton.rxbinding4.view.RxView.clicks(aboutIv).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        // The listener is read when a click arrives, so setListener may be called
                        // after construction; clicks made while it is null are ignored.
                        if (listener != null) {
                            listener.onAboutClick(aboutIv);
                        }
                    }
                });

        // Index 0 and then index 1 place the icon first and the label second, both before the
        // children the layout already had.
        switchLayout.addView(aboutIv, 0);
        switchLayout.addView(pushTv, 1);
    }

    /**
     * Only the attrs constructor is provided, so this view can only be created with an
     * AttributeSet, as during XML inflation.
     */
    public MonitorGroupSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface AboutClickListener {
        void onAboutClick(View view);
    }

}
