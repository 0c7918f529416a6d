/*
 * Edits the user's nickname. The field starts with the current nickname. A text watcher keeps the
 * save button and clear icon in step with the input and caps the length, counting characters from
 * 0x4E00 up to 0x9FA5 as 2 and all others as 1, with a limit of 20. Saving sends the nickname to
 * updateBaseUserInfo; success finishes with RESULT_OK, and two server error codes get their own
 * dialogs. Callers open the screen through start with a result listener.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.UpdateBaseUserInfoRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UpdateNicknameActivity extends BaseActivity {
    private EditText nicknameInput;
    private ImageView clearButton;
    private Button saveButton;
    /**
     * Nickname at open time; each edit is compared against it, so save stays off until the text
     * changes.
     */
    private String originalNickname;

    private UserLoader userLoader = new UserLoader();

    /**
     * Latest input text, written by the watcher and sent by saveNickname.
     */
    private String nickname;

    private boolean isInputEmpty = true;

    @Override
    protected void initBaseView() {
        originalNickname = SingleManager.getUserInfo().getNickname();

        nicknameInput = findViewById(R.id.nickname_et);
        clearButton = findViewById(R.id.clear_nickname_iv);
        saveButton = findViewById(R.id.save_btn);

        RxView.clicks(saveButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        saveNickname();
                    }
                });
        saveButton.setOnClickListener(this::onSaveClick);
        clearButton.setOnClickListener(this::onClearClick);

        nicknameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save state is computed before the length check. When the text is trimmed below,
                // setText re-enters this watcher and computes the state again.
                isInputEmpty = TextUtils.isEmpty(s);
                nickname = s.toString();

                updateSaveState();


                // 汉字按 2 个长度计，其他字符按 1 个，总长度上限为 20
                int cctnum = 0;
                // cctnum holds the weighted length, and start1 ends up as the index just past the
                // last character that fits within 20.
                int start1 = 0;
                for (int i = 0; i < s.length(); i++) {
                    char temp = s.charAt(i);
                    if (temp >= 0x4E00 && temp < 0x9FA5) {
                        cctnum = cctnum + 2;
                        // 得到可插入的最长长度后，通过InputFilter来限制输入的长度
                        if (cctnum == 20) {
                            start1 = i + 1;
                        }
                        // A 2-weight character that takes the count from 19 to 21 doesn't fit, so
                        // the cut goes before it; 19 Latin letters followed by one Chinese
                        // character gives start1 = 19.
                        if (cctnum == 21) {
                            start1 = i;
                        }
                    } else {
                        cctnum = cctnum + 1;
                        if (cctnum == 20) {
                            start1 = i + 1;
                        }
                    }
                }
                // At exactly 20, the current length becomes the filter's cap, which blocks any
                // further typing.
                if (cctnum == 20) {
                    nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length())});
                } else if (cctnum > 20) {
                    // Past the limit, the cap becomes start1 and the text is rebuilt to fit.
                    nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(start1)});
                    StringBuilder stringBuffer = new StringBuilder();
                    // If the insertion began at the cut point, everything from the cut on is
                    // dropped. Ten Chinese characters plus one more typed at the end give start1 =
                    // 10 and start = 10, so the first ten are kept.
                    if (start == start1) {
                        stringBuffer.append(s.subSequence(0, start1));
                        nicknameInput.setText(stringBuffer.toString());
                        nicknameInput.setSelection(start1);
                    } else {
                        // Otherwise it keeps the text before the insertion, then start1 minus the
                        // pre-insertion length (s.length() - count) of the inserted characters,
                        // then all text after the insertion. With 18 Latin letters and "abcd"
                        // pasted at 5, start1 = 20, so it keeps 5 + 2 + 13 = 20 characters and
                        // puts the cursor at 7.
                        stringBuffer.append(s.subSequence(0, start));
                        stringBuffer.append(s.subSequence(start, start + start1 - (s.length() - count)));
                        stringBuffer.append(s.subSequence(start + count, s.length()));
                        nicknameInput.setText(stringBuffer.toString());
                        nicknameInput.setSelection(start + start1 - (s.length() - count));
                    }
                } else {
                    // Below 20, the cap goes back to 20 characters.
                    nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }


            }
        });

        // setText here fires the watcher, so the initial state is set with save disabled, since
        // the text equals the original.
        restoreNickname();
    }

    private void restoreNickname() {
        nicknameInput.setText(originalNickname);
        nicknameInput.setSelection(nicknameInput.getText().length());
        nicknameInput.requestFocus();
    }

    private void updateSaveState() {
        if (isInputEmpty) {
            saveButton.setEnabled(false);
            clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        clearButton.setVisibility(View.VISIBLE);

        // Saving needs a change from the original and at least one non-whitespace character.
        saveButton.setEnabled(!nickname.equals(originalNickname) && !TextUtils.isEmpty(nickname.trim()));
    }

    private void onClearClick(View view) {
        nicknameInput.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    private void onSaveClick(View view) {
        saveNickname();
    }

    /**
     * 保存昵称
     */
    private void saveNickname() {
        UpdateBaseUserInfoRequestBody requestBody = new UpdateBaseUserInfoRequestBody();
        requestBody.setNickname(nickname);
        // Bound until destroy, so a response arriving after the screen is destroyed is not
        // delivered.
        userLoader.updateBaseUserInfo(requestBody)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        if (stringBaseResponse.isSuccess()) {
                            DialogHelper.showErrorToast(getString(R.string.save_success));
                            setResult(RESULT_OK);
                            finish();
                        } else if (stringBaseResponse.getCode() == 300104) {
                            DialogHelper.showSimpleDialogRes(UpdateNicknameActivity.this, R.string.nickname_length_error, () -> {

                            });
                        } else if (stringBaseResponse.getCode() == 300105) {
                            DialogHelper.showSimpleDialogRes(UpdateNicknameActivity.this, R.string.nickname_format_error, () -> {

                            });
                        } else {
                            DialogHelper.showErrorToast(stringBaseResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * The listener receives this screen's result, which is RESULT_OK after a successful save.
     */
    public static void start(BaseActivity activity, ActivityResultListener resultListener) {
        Intent intent = new Intent(activity, UpdateNicknameActivity.class);
        activity.startActivityForResult(intent, resultListener);
    }


}
