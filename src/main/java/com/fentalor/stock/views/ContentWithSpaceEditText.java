/*
 * A watcher calls format after every edit, and setContentType reformats the text already there.
 * format strips all spaces, rebuilds the text group by group, and replaces the whole content only
 * when the result differs. Replacing the text fires the watcher again, so the formatting flag
 * makes that nested call return at once.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box that groups what is typed with spaces by its content type: 0 a phone number (3 4 4),
 * 1 a bank card (groups of 4), 2 a mainland ID card (6 8 4); any other type is left as typed.
 * getTextWithoutSpace gives the value without the spaces.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {
    /**
     * The default -1 matches no group table, so the text stays as typed until a type is set.
     */
    private int contentType = -1;
    private boolean formatting;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setContentType(int type) {
        this.contentType = type;
        Editable text = getText();
        if (text != null) {
            format(text);
        }
    }

    public String getTextWithoutSpace() {
        // Removes every space, including any the user typed.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    private int[] groups() {
        switch (contentType) {
            case 0:
                return new int[]{3, 4, 4};
            case 1:
                // Seven groups of four cover 28 characters.
                return new int[]{4, 4, 4, 4, 4, 4, 4};
            case 2:
                return new int[]{6, 8, 4};
            default:
                return null;
        }
    }

    private void format(Editable s) {
        int[] groups = groups();
        if (formatting || groups == null) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // The loop stops once the input runs out, so no trailing space is added: "13812345678"
        // becomes "138 1234 5678".
        for (int i = 0; i < groups.length && index < raw.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            int end = Math.min(raw.length(), index + groups[i]);
            sb.append(raw, index, end);
            index = end;
        }
        // Characters past the last group are joined to it with no space: a twelfth phone digit
        // gives "138 1234 56789".
        sb.append(raw.substring(index));
        // Without this check, every pass would replace the text and fire the watcher again.
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
        }
    }
}
