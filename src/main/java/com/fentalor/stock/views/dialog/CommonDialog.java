/*
 * A configurable modal dialog that picks one of several layouts from the Builder's settings and
 * fills it with a title, message, optional text input with a width counter, optional list, and a
 * bottom button bar. Callers set options on Builder, then build() or show() creates the dialog.
 * The constructor inflates the layout chosen by getLayoutId, binds views in initViews, then sizes
 * the window in applyWindowParams. Button clicks go through onClick to the Builder's listeners and
 * then usually dismiss the dialog. Typed input is measured by display width and cut back to
 * maxCount.
 */
package com.fentalor.stock.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.localization.LanguageManager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

import java.util.Locale;

/**
 * 通用弹窗，可以在xml中的dialog_commen_为前缀搜索
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Read during construction for layout and binding, and read again on every click, so listener
     * or flag changes made here after build() still affect onClick.
     */
    public Builder builder;
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private ImageView logoView;
    private TextView titleView;
    private TextView contentView;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView neutralView;
    private TextView confirmView;
    private EditText inputView;
    private TextView counterView;
    /**
     * Only read in dismiss(); when non-null it is notified before the window is removed.
     */
    private DismissListener dismissListener;

    /**
     * The builder must be assigned before getLayoutId reads it. The root is inflated against the
     * decor view only for layout params (attach is false), and initViews must run before
     * applyWindowParams.
     */
    public CommonDialog(Builder builder) {
        super(builder.activity, R.style.dialog);
        this.builder = builder;
        inflater = LayoutInflater.from(builder.activity);
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), (ViewGroup) getWindow().getDecorView(), false);
        initViews();
        applyWindowParams();
    }

    /**
     * Every edit re-runs updateCounter. When updateCounter itself calls setText, the watcher fires
     * again on the corrected text, which is then within limits, so the recursion ends after one
     * extra pass.
     */
    private TextWatcher createInputWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(s);
            }
        };
    }

    /**
     * Width leaves 20dp on each side. For example, a 1080px screen at density 3 gives 1080 - 2*60
     * = 960px. Height is capped at three quarters of the screen, 1800px on a 2400px screen.
     * Because MATCH_PARENT and WRAP_CONTENT are negative constants, min leaves them unchanged, so
     * only an explicit larger pixel height is capped.
     */
    private void applyWindowParams() {
        // One flag controls both back-key cancelling and outside-touch cancelling.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowUtils.getScreenWidth(getContext()) - 2*WindowUtils.dpToPx(20.0F);
        params.height = Math.min((int) (3.0 * WindowUtils.getScreenHeight(getContext()) / 4), params.height);
        params.verticalMargin = builder.getVerticalMargin();
        window.setAttributes(params);
        // A transparent background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(builder.getGravity());
        setOwnerActivity(builder.activity);
    }

    /**
     * When trimInput is false, leading spaces are stripped as the user types. The early return
     * leaves the counter to the watcher's next pass on the stripped text. Text wider than maxCount
     * is replaced with a shortened version, and the cursor is moved to its end. With the default
     * maxCount of 0, any text of positive width counts as over the limit.
     */
    private void updateCounter(CharSequence s) {
        String text = s.toString();
        if (!builder.trimInput && text.startsWith(" ")) {
            String trimmedLeading = StringWidthUtil.trimLeadingSpaces(text);
            if (!TextUtils.equals(text, trimmedLeading)) {
                inputView.setText(trimmedLeading);
                return;
            }
        }
        int displayWidth = StringWidthUtil.getDisplayWidth(text);
        if (displayWidth > builder.maxCount) {
            String newText = StringWidthUtil.truncateByWidthNoEllipsis(text, builder.maxCount);
            inputView.setText(newText);
            inputView.setSelection(newText.length());
            counterView.setText(String.format(Locale.getDefault(), "%d/%d",
                    StringWidthUtil.getDisplayWidth(newText), builder.maxCount));
            // The colour is set only on the truncating branch; the other branch leaves the colour
            // as it was.
            counterView.setTextColor(ContextCompat.getColor(getContext(), R.color.dialogTextColor));
        } else {
            counterView.setText(String.format(Locale.getDefault(), "%d/%d", displayWidth, builder.maxCount));
        }
    }

    /**
     * The first match wins, in this order: custom layout, icon, input mode, title (with a list
     * variant), list, plain. For example, setting both an icon and input mode yields the logo
     * layout.
     */
    private int getLayoutId() {
        if (builder.customLayout > 0) {
            return builder.customLayout;
        }
        if (builder.iconRes != 0) {
            return R.layout.dialog_commen_logo;
        }
        if (builder.inputMode) {
            return R.layout.dialog_commen_input;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            if (builder.getAdapter() != null) {
                return R.layout.dialog_common_list_title;
            }
            return R.layout.dialog_commen_with_title;
        }
        if (builder.getAdapter() != null) {
            return R.layout.dialog_commen_list;
        }
        return R.layout.dialog_commen_without_title;
    }

    /**
     * setContentView must come first. A custom layout returns before any field is bound, so
     * callers reach its views through findView. In the built-in layouts, any of these ids may be
     * absent, so each block below checks for null.
     */
    private void initViews() {
        setContentView(rootView);
        if (builder.customLayout > 0) {
            return;
        }

        logoView = rootView.findViewById(R.id.iv_logo);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        inputView = rootView.findViewById(R.id.et_input);
        counterView = rootView.findViewById(R.id.tv_counter);

        if (logoView != null && builder.iconRes > 0) {
            logoView.setImageResource(builder.iconRes);
        }

        if (titleView != null && builder.title != null) {
            // Title, hint, preset input, message and button labels all pass through resolveKey
            // before display; tips text does not.
            titleView.setText(LanguageManager.requireInstance().resolveKey(builder.title.toString()));
        }

        if (inputView != null) {
            if (builder.hint != null) {
                inputView.setHint(LanguageManager.requireInstance().resolveKey(builder.hint.toString()));
            }
            if (!TextUtils.isEmpty(builder.inputText)) {
                inputView.setText(LanguageManager.requireInstance().resolveKey(builder.inputText.toString()));
                inputView.setSelection(inputView.getText().length());
                inputView.requestFocus();
                // The watcher is attached only afterwards, so the preset text would otherwise
                // bypass the counter and the width limit.
                updateCounter(inputView.getText());
            } else {
                // This assumes that any layout containing et_input also contains tv_counter.
                counterView.setText(String.format(Locale.getDefault(), "%d/%d", 0, builder.maxCount));
            }
            inputView.addTextChangedListener(createInputWatcher());

            // Tips are shown verbatim and only in layouts that have an input field; tv_tips must
            // exist there.
            if (builder.tips != null) {
                ((TextView) rootView.findViewById(R.id.tv_tips)).setText(builder.tips);
            }
        }

        if (contentView != null) {
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // message is never null, because the Builder defaults it to "" and setMessage maps
            // null to "".
            contentView.setText(LanguageManager.requireInstance().resolveKey(builder.message.toString()));
            contentView.setGravity(builder.textGravity);
            contentView.setVisibility(CheckUtils.hasText(builder.message) ? View.VISIBLE : View.GONE);
        }

        // The bar is picked from the texts. An empty cancel text gives a single confirm button. A
        // non-empty neutral text, together with a cancel text, gives three buttons. Otherwise two
        // buttons are used. Since the Builder presets a cancel label, two buttons is the default,
        // and setCancelText(null) switches to one.
        if (!builder.buttonsHidden) {
            if (TextUtils.isEmpty(builder.cancelText)) {
                rootView.addView(inflater.inflate(R.layout.layout_dialog_bottom_single, rootView, false));
                confirmView = rootView.findViewById(R.id.tv_confirm);
            } else if (!TextUtils.isEmpty(builder.neutralText)) {
                rootView.addView(inflater.inflate(R.layout.layout_dialog_bottom_three, rootView, false));
                cancelView = rootView.findViewById(R.id.tv_cancel);
                cancelView.setText(LanguageManager.requireInstance().resolveKey(builder.cancelText.toString()));
                cancelView.setOnClickListener(this);
                neutralView = rootView.findViewById(R.id.tv_neutral);
                neutralView.setText(LanguageManager.requireInstance().resolveKey(builder.neutralText.toString()));
                neutralView.setOnClickListener(this);
                confirmView = rootView.findViewById(R.id.tv_confirm);
            } else {
                rootView.addView(inflater.inflate(R.layout.layout_dialog_bottom_double, rootView, false));
                cancelView = rootView.findViewById(R.id.tv_cancel);
                confirmView = rootView.findViewById(R.id.tv_confirm);
                cancelView.setText(LanguageManager.requireInstance().resolveKey(builder.cancelText.toString()));
                cancelView.setOnClickListener(this);
            }
        } else {
            // With no bar appended, the divider that would separate it is hidden when the layout
            // has one.
            View divider = rootView.findViewById(R.id.view_divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }

        if (confirmView != null) {
            // An empty confirm text keeps whatever label the bar layout defines instead of
            // blanking it.
            if (!TextUtils.isEmpty(builder.confirmText)) {
                confirmView.setText(LanguageManager.requireInstance().resolveKey(builder.confirmText.toString()));
            }
            confirmView.setOnClickListener(this);
        }

        // getColumns returns maxLines. A value of 1 gives a vertical list; any other value becomes
        // the grid span, and GridLayoutManager rejects spans below 1.
        if (builder.getAdapter() != null) {
            // This matters for layouts such as the logo or input ones, which may include a title
            // view while no title is set.
            if (titleView != null && TextUtils.isEmpty(builder.title)) {
                titleView.setVisibility(View.GONE);
            }
            recyclerView = rootView.findViewById(R.id.list);
            recyclerView.setLayoutManager(builder.getColumns() == 1 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), builder.getColumns()));
            recyclerView.setAdapter(builder.getAdapter());
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * The listener runs before super.dismiss, even if that call then throws. Exceptions are logged
     * and swallowed so callers do not crash. The method synchronizes on the dialog instance.
     */
    @Override
    public synchronized void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLog.logException("YXDialog", e);
        }
    }

    /**
     * This is the only way to reach views inside a custom layout, since initViews leaves the
     * fields unbound for it.
     */
    public <T extends View> T findView(int resId) {
        return rootView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        // The neutral button also fires cancelListener, so a two-button listener treats neutral as
        // cancel. On confirm, confirm listeners run before the input is checked, so they fire even
        // when blank input then keeps the dialog open.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (builder.cancelListener != null) {
                    builder.cancelListener.onCancel();
                }
                if (builder.threeButtonListener != null) {
                    builder.threeButtonListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_neutral:
                if (builder.cancelListener != null) {
                    builder.cancelListener.onCancel();
                }
                if (builder.threeButtonListener != null) {
                    builder.threeButtonListener.onNeutral();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (builder.confirmListener != null) {
                    builder.confirmListener.onConfirm();
                }
                if (builder.threeButtonListener != null) {
                    builder.threeButtonListener.onConfirm();
                }
                if (inputView != null && builder.inputListener != null) {
                    String input = inputView.getText().toString();
                    // With trimInput true, the text is passed exactly as typed. With it false, the
                    // text must have content and is passed trimmed. Blank text shows
                    // invalidMessage, and the return skips the dismiss below.
                    if (builder.trimInput) {
                        builder.inputListener.onInput(input);
                    } else {
                        if (CheckUtils.hasText(input)) {
                            builder.inputListener.onInput(input.trim());
                        } else {
                            DialogHelper.showMessage(builder.invalidMessage);
                            return;
                        }
                    }
                }
                // When dismissOnConfirm is false, the dialog stays open after a confirm click.
                if (builder.dismissOnConfirm) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exceptions from adding the window are logged instead of propagated, so a failed show leaves
     * the dialog unshown without crashing the caller.
     */
    @Override
    public synchronized void show() {
        try {
            super.show();
        } catch (Exception e) {
            AppLog.logException("YXDialog", e);
        }
    }

    /**
     * Returns null for custom layouts and for layouts without tv_content.
     */
    public TextView getContentView() {
        return contentView;
    }

    /**
     * Holds every option and is read by the CommonDialog constructor. Defaults are a centered
     * window and message, cancelable, dismiss on confirm, trimmed input, and two labelled buttons.
     */
    public static class Builder {

        private Activity activity;
        private RecyclerView.Adapter adapter;
        private CharSequence title;
        private CharSequence message = "";
        /**
         * Also changes typing: when false, leading spaces are removed live and confirm requires
         * non-blank input.
         */
        private boolean trimInput = true;
        private CharSequence cancelText;
        private CharSequence neutralText;
        private CharSequence confirmText;
        private CharSequence tips;
        private CharSequence hint;
        private CharSequence inputText;
        private CancelListener cancelListener;
        private ThreeButtonListener threeButtonListener;
        private ConfirmListener confirmListener;
        private InputListener inputListener;
        private int customLayout;
        private int iconRes;

        private int textGravity;
        private float verticalMargin;
        private String invalidMessage;
        private boolean cancelable = true;
        private boolean dismissOnConfirm = true;
        private boolean inputMode;
        private boolean buttonsHidden;
        /**
         * The input limit in display-width units; it stays 0 unless set.
         */
        private int maxCount;
        /**
         * Despite the name, it is used only as the list column count.
         */
        private int maxLines = 1;
        private int gravity = Gravity.CENTER;

        /**
         * The activity must be non-null, because the default cancel and confirm labels are read
         * from it right away.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            cancelText = activity.getText(R.string.cancel);
            confirmText = activity.getText(R.string.i_know);
            textGravity = Gravity.CENTER;
        }

        public Builder setInputText(CharSequence inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder setInputListener(InputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public Builder setTrimInput(boolean trimInput) {
            this.trimInput = trimInput;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            // 0 is mapped to 1 so an unset value still gives a single-column list; negative values
            // pass through unchanged.
            if (maxLines == 0) {
                this.maxLines = 1;
            } else {
                this.maxLines = maxLines;
            }
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message == null ? "" : message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Same as setCancelable.
         */
        public Builder setCancelable2(boolean cancelable) {
            return setCancelable(cancelable);
        }

        /**
         * Each call builds and shows a new dialog instance.
         */
        public CommonDialog show() {
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Same as show().
         */
        public CommonDialog show2() {
            return show();
        }

        public int getGravity() {
            return gravity;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Places the dialog window on screen; textGravity separately aligns the message text.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setInputMode(boolean inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        /**
         * Any positive layout id replaces all built-in layouts and skips view binding.
         */
        public Builder setCustomLayout(int customLayout) {
            this.customLayout = customLayout;
            return this;
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        /**
         * Shown when confirm is pressed with blank input while trimInput is false.
         */
        public Builder setInvalidMessage(String invalidMessage) {
            this.invalidMessage = invalidMessage;
            return this;
        }

        public Builder setTipsText(CharSequence tips) {
            this.tips = tips;
            return this;
        }

        public Builder setButtonsHidden(boolean buttonsHidden) {
            this.buttonsHidden = buttonsHidden;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Returns maxLines, the value setMaxLines stores.
         */
        public int getColumns() {
            return maxLines;
        }

        public Builder setHint(CharSequence hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public float getVerticalMargin() {
            return verticalMargin;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Copied into WindowManager.LayoutParams.verticalMargin, which is a fraction of the
         * container height, not pixels.
         */
        public Builder setVerticalMargin(float verticalMargin) {
            this.verticalMargin = verticalMargin;
            return this;
        }

    }

    /**
     * Called only from button clicks in onClick, for both the cancel and neutral buttons; back-key
     * or outside-touch cancelling does not reach it.
     */
    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Receives the typed text on confirm, raw or trimmed according to trimInput.
     */
    public interface InputListener {
        void onInput(String input);
    }

    /**
     * Called in addition to cancelListener and confirmListener, one method per button.
     */
    public interface ThreeButtonListener {
        void onConfirm();

        void onCancel();

        void onNeutral();
    }

}
