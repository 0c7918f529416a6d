/*
 * Email field whose drop-down suggests two mail domains through EmailAdapter and opens only when
 * the text ends with "@".
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fentalor.stock.R;
import com.fentalor.stock.views.adapter.EmailAdapter;
import com.brirotix.support.skin.widget.SkinCompatAutoCompleteTextView;

public class AutoCompleteEmailView extends SkinCompatAutoCompleteTextView {

    public AutoCompleteEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter(context);
    }

    private void setupAdapter(Context context) {

        String[] emailArr = new String[]{"gmail.com", "hotmail.com"};
        setAdapter(new EmailAdapter<>(context, R.layout.email_drop_down_item, emailArr));

    }

    @Override
    public boolean enoughToFilter() {
        String text = getText().toString();
        // Example: "abc@" filters and shows suggestions, while "abc@g" or an empty field does not.
        if (TextUtils.isEmpty(text)){
            return false;
        }
        return text.endsWith("@");
    }
}
