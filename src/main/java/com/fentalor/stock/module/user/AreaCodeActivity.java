/*
 * Shows a searchable, letter-indexed list of country dialing codes and returns the chosen code to
 * the screen that opened it. onResume starts loadCountries while countryList is empty. That takes
 * the cached country list, sorts a copy by the pinyin of each index name through
 * ThreadTransformer's schedulers, and hands it to setCountries. setCountries fills filteredList,
 * which the adapter and the sticky-header decoration both hold by reference. Typing rebuilds
 * filteredList in place, side-bar letters scroll to the first matching country, and tapping a row
 * finishes with RESULT_OK and the code under "key_area_code".
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.StickHeaderDecoration;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.siderbar.WaveSideBarView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.model.http.api.user.response.CountryAreaResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CountryAreaUtil;
import com.yx.basic.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaCodeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private AuthInputView searchInput;
    private WaveSideBarView sideBar;

    /**
     * Full sorted list from the cache; setCountries replaces the reference rather than filling it,
     * and filtering reads from it.
     */
    private List<CountryAreaResponse.CountryArea> countryList = new ArrayList<>();
    /**
     * The one list instance given to both the adapter and StickHeaderDecoration; it is only
     * cleared and refilled, never reassigned, so both keep showing the current rows.
     */
    private List<CountryAreaResponse.CountryArea> filteredList = new ArrayList<>();

    /**
     * Position last jumped to from the side bar, used only to decide whether to vibrate; it starts
     * at 0, so a first jump to position 0 gives no vibration.
     */
    private int selectedIndex;
    private SlimAdapter countryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        TitleBar titleBar = findViewById(R.id.title_bar);

        // The right title-bar image opens the customer service dialog, pushed 10dp in from the
        // edge.
        titleBar.setRightImg(R.drawable.ic_service_normal);
        ((ViewGroup.MarginLayoutParams) titleBar.getRightView().getLayoutParams()).rightMargin = DensityUtils.dp2px(10.0F);
        titleBar.getRightView().setOnClickListener(this::openService);

        emptyView = findViewById(R.id.empty_tv);

        searchInput = findViewById(R.id.search_et);
        searchInput.getSearchView().setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recycler_view);
        sideBar = findViewById(R.id.side_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new StickHeaderDecoration(this, filteredList));

        countryAdapter = SlimAdapter.create()
                .register(R.layout.area_code_item, new SlimInjector<CountryAreaResponse.CountryArea>() {
                    @Override
                    public void onInject(CountryAreaResponse.CountryArea data, SlimViewHolder<? extends SlimViewHolder> holder) {
                        // Row text is the country name, a space, then its area code.
                        holder.text(R.id.area_code_tv, data.getCountryName() + " " + data.getArea());
                        holder.clicked(R.id.item_view, view -> returnAreaCode(data, view));
                    }

                    private void returnAreaCode(CountryAreaResponse.CountryArea data, View view) {
                        Intent intent = new Intent();
                        // The caller reads the picked code from the "key_area_code" extra;
                        // finishing right after makes the pick final.
                        intent.putExtra("key_area_code", data.getArea());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .attachTo(recyclerView)
                .updateData(filteredList);

        sideBar.setOnSelectIndexItemListener(this::scrollToLetter);

        searchInput.setAfterTextChangeListener(this::filterCountries);

        // Tapping the search icon focuses the input and opens the keyboard.
        searchInput.getSearchView().setOnClickListener(this::showKeyboard3);
    }

    private void showKeyboard3(View view) {
        EditText edit = searchInput.getEditText();
        edit.requestFocus();
        // Puts the cursor after any existing text before the soft keyboard is asked for.
        edit.setSelection(edit.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
    }

    private void openService(View view) {
        UserUtil.showCustomerServiceDialog(this);
    }

    /**
     * Rebuilds filteredList from countryList on every edit. Empty text restores the full list and
     * the search icon. Otherwise a country is kept if its area code contains the raw text
     * (case-sensitive), or if the upper-cased pinyin of its index name or its upper-cased name
     * contains the upper-cased text; a query of "86" keeps any code containing "86".
     */
    private void filterCountries(Editable editable) {
        filteredList.clear();

        if (TextUtils.isEmpty(editable)) {
            searchInput.getSearchView().setVisibility(View.VISIBLE);
            filteredList.addAll(countryList);
        } else {
            searchInput.getSearchView().setVisibility(View.GONE);

            for (CountryAreaResponse.CountryArea country : countryList) {
                String pinyinName = PinyinUtils.toPinyin(country.getIndexName()).toUpperCase();

                if (country.getArea().contains(editable.toString())
                        || pinyinName.contains(editable.toString().toUpperCase())
                        || country.getCountryName().toUpperCase().contains(editable.toString().toUpperCase())) {
                    filteredList.add(country);
                }
            }
        }

        // The empty view shows only when nothing matched, including when countryList itself is
        // empty.
        if (filteredList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        countryAdapter.notifyDataSetChanged();
    }

    private void loadCountries() {
        // Observable.just reads the cached list when loadCountries is called, on the calling
        // thread; only the map and subscribe steps go through the schedulers.
        io.reactivex.rxjava3.core.Observable<List<CountryAreaResponse.CountryArea>> countriesObservable = io.reactivex.rxjava3.core.Observable
                .just(CountryAreaUtil.getCachedCountryArea().getOthersCountry());

        // Sort a copy of the list by the pinyin of each index name
        countriesObservable.map(countryLists -> {
            List<CountryAreaResponse.CountryArea> copyList = new ArrayList<>();
            // Sorting a copy leaves the cached list's own order untouched.
            copyList.addAll(countryLists);
            Collections.sort(copyList, (o1, o2) -> {
                // Null entries compare equal to any other entry, so the sort does not throw on
                // them.
                if (null != o1 && null != o2) {
                    String a = PinyinUtils.toPinyin(o1.getIndexName()).toUpperCase();
                    String b = PinyinUtils.toPinyin(o2.getIndexName()).toUpperCase();
                    return a.compareToIgnoreCase(b);
                }
                return 0;
            });
            return copyList;
        }).compose(ThreadTransformer.applySchedulers())
                .subscribe(this::setCountries, this::handleError);
    }

    /**
     * Swaps in the sorted list and appends all of it to the shown rows; the adapter is refreshed,
     * but search text already typed is not reapplied here.
     */
    private void setCountries(List<CountryAreaResponse.CountryArea> countries) {
        countryList = countries;
        filteredList.addAll(countryList);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isHideKeyboardOnOutEdit()) {
                    View v = getCurrentFocus();
                    if (isShouldHideInput(v, ev)) {
                        hideKeyboard(v);
                        if (v != null) {
                            v.clearFocus();
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            AppLog.logException(TAG, e);
        }
        return false;
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other view or null returns false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // The hit box is widened 30dp to the right, so taps in that strip still count as
            // inside the input and keep the keyboard open.
            int right = left + v.getWidth() + DensityUtils.dp2px(30f);
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isHideKeyboardOnOutEdit() {
        return true;
    }

    /**
     * Scans countryList from the start and takes the first country whose pinyin initials begin
     * with the letter, ignoring case, scrolling it to the top. Positions come from countryList,
     * which lines up with the adapter while no search text narrows filteredList. With no match
     * nothing moves.
     */
    private void scrollToLetter(String letter) {
        for (int i = 0; i < countryList.size(); i++) {
            if (PinyinUtils.toPinyinInitials(countryList.get(i).getIndexName()).substring(0, 1).equalsIgnoreCase(letter)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);

                    // Vibrates for 30 ms only when the target position changes, cancelling any
                    // vibration still running.
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.cancel();
                            vibrator.vibrate(30);
                        }
                    }
                    return;
                }
            }
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back to the screen after a successful load
        // does not reload it.
        if (CheckUtils.isCollectionEmpty(countryList)) {
            loadCountries();
        }
    }
}
