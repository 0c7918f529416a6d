/*
 * Cuts a TextView down to a set number of lines with a trailing ellipsis, checking just before
 * each draw, once a layout exists.
 */
package com.fentalor.stock.module.information.views;

import android.graphics.RectF;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fentalor.stock.utils.MarketUtils;
import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class TextEllipsizer {

    private static Hashtable<String, Method> methodCache = new Hashtable<>();
    private static RectF tempRect = new RectF();

    public static void ellipsizeToLines(final TextView textView, final int linesNumbers) {
        //判断textview 是否已经注册监听
        if (textView.getTag(textView.getId()) == null) {
            textView.setTag(textView.getId(), "already");
            textView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            int textViewLinesNumbers = textView.getLineCount();
                            if (textViewLinesNumbers > linesNumbers) {
                                try {
                                    CharSequence text = textView.getText();
                                    String endEllipseChars = "...";
                                    // The last kept line is shortened by the ellipsis length so
                                    // the dots fit: for two lines where line two ends at offset
                                    // 80, characters 0 to 76 are kept and "..." appended.
                                    int endIndex = textView.getLayout().getLineEnd(linesNumbers - 1) - endEllipseChars.length();
                                    text = text.subSequence(0, endIndex);
                                    text = MarketUtils.toHtmlWithStockLinks(text + endEllipseChars);
                                    textView.setText(text);
                                } catch (Throwable e) {
                                    // On any failure the error is logged and the frame is drawn
                                    // unchanged.
                                    AppLog.logException("TextViewUtils", e);
                                    return true;
                                }
                                // Returning false cancels this frame so the view is laid out again
                                // with the new text; the listener stays attached and rechecks that
                                // text.
                                return false;
                            }
                            return true;
                        }
                    });
        }
    }
}
