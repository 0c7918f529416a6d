/*
 * Hosts a stock's finance screen. It reads the stock from the launching intent and, in one
 * container, switches between a chart fragment and a text-list fragment as the title radio group
 * changes. The stock is kept in a ViewModel so that createFragment can pass it to the text
 * fragment. Fragments are found again by the tags "CHART" and "TEXT": switchFragment adds one on
 * first use, then shows it and hides the rest.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.TitleRadioGroup;
import com.yx.basic.base.BaseActivity;
import com.yx.quote.domainmodel.model.Stock;

public class StockFinanceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private StockFinanceViewModel viewModel;
    private FragmentManager fragmentManager;
    public TitleRadioGroup radioGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_finance;
    }


    @Override
    protected void initBaseView() {
        super.initBaseView();
        // Any exception during setup closes the screen, as does a missing "KEY_STOCK" extra.
        try {
            TitleBar titleBar = findViewById(R.id.tv_titlebar);
            titleBar.setTitle(getString(R.string.stock_finance_title));
            viewModel = new ViewModelProvider(this).get(StockFinanceViewModel.class);
            viewModel.stock = (Stock) getIntent().getParcelableExtra("KEY_STOCK");
            if (viewModel.stock == null) {
                finish();
                return;
            }
            radioGroup = findViewById(R.id.finance_radio_group);
            radioGroup.setOnCheckedChangeListener(this);
            fragmentManager = getSupportFragmentManager();
            initFragments();

        } catch (Throwable throwable) {
            finish();
        }
    }

    private void initFragments() {
        // If the fragment manager already holds a "CHART" fragment, for example after the activity
        // is recreated, nothing is added, so a second chart fragment is never created.
        if (fragmentManager.findFragmentByTag("CHART") != null) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(R.id.framelayout, new FinanceChartFragment(), "CHART")
                .commit();
    }

    private Fragment createFragment(String tag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_STOCK", viewModel.stock);
        // Only the text fragments receive the stock bundle. Any tag other than "CHART" falls
        // through to the text case, which picks AshareFinanceListFragment when isHSStock is true.
        switch (tag) {
            case "CHART":
                return new FinanceChartFragment();
            case "TEXT":
            default:
                if(viewModel.stock.isHSStock()){
                    return new AshareFinanceListFragment().initialization(bundle);
                }else{
                    return new FinanceListFragment().initialization(bundle);
                }

        }
    }

    private void switchFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            transaction.add(R.id.framelayout, createFragment(tag), tag);
        }
        // A fragment added above is still pending, so it is not yet in getFragments and stays
        // visible once committed; every listed fragment whose tag is null or different is hidden.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.getTag() == null || !tag.equals(f.getTag())) {
                transaction.hide(f);
            } else {
                transaction.show(f);
            }
        }
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the shown fragment unchanged.
        switch (checkedId) {
            case R.id.radio_charts:
                switchFragment("CHART");
                break;
            case R.id.radio_list:
                switchFragment("TEXT");
                break;
        }
    }
}
