package com.yx.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a user reads on a screen, and the text view that shows a given text. */
public final class OnScreen {
    private OnScreen() {
    }

    /** The first text view under view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The non-empty texts of the visible views under view, in layout order. */
    public static List<String> textList(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(textList(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The same texts, each in brackets: "[Tencent][00700.HK]". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        for (String text : textList(view)) out.append('[').append(text).append(']');
        return out.toString();
    }
}
