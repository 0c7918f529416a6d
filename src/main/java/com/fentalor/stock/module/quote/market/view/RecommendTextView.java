/*
 * Shows one recommended stock in a text view styled in its constructor (12sp, dark text, at most
 * two lines, cut with an ellipsis). setData writes the name and, when present, the description on
 * a second line.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.RecommendNewStock;
import com.fentalor.stock.utils.ResUtils;

/**
 * One recommended new stock on the HK market page: its company name, and its description when it
 * has one.
 */
public class RecommendTextView extends AppCompatTextView {
    public RecommendTextView(Context context) {
        super(context);
        setTextSize(12);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
    }

    public void setData(RecommendNewStock stock) {
        if (stock == null) {
            setText("--");
            return;
        }
        // An empty name becomes a dash, but a description is still appended, for example "--\n"
        // followed by the text.
        String name = TextUtils.isEmpty(stock.getCompanyName()) ? "--" : stock.getCompanyName();
        setText(TextUtils.isEmpty(stock.getDescribe()) ? name : name + "\n" + stock.getDescribe());
    }
}
