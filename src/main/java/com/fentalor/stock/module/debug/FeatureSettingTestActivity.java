/*
 * Lists Feature keys in a RecyclerView. filter rebuilds the shown list from Feature.values()
 * whenever the search text changes. The adapter asks the feature strategy for each key's state at
 * bind time, so states are never cached in the list.
 */
package com.fentalor.stock.module.debug;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.databinding.ActivityFeatureSettingTestBinding;
import com.yx.basic.base.BaseBindActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug screen: every Feature key with the state the broker configuration gives it now, filtered
 * by the text in the search box.
 */
public class FeatureSettingTestActivity extends BaseBindActivity<ActivityFeatureSettingTestBinding> {

    /**
     * Rows backing the adapter; filter clears and refills it.
     */
    private final List<Feature> shown = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView with padding; no layout file is inflated.
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Feature feature = shown.get(position);
            // Read at bind time, so a row that rebinds shows the configuration's current state.
            boolean on = SingleManager.getFeatureStrategy().hasFeature(feature);
            ((TextView) holder.itemView).setText(feature.getValue() + (on ? "  ON" : "  OFF"));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    };

    @Override
    protected void initBaseView() {
        super.initBaseView();
        mViewBinding.titleBar.setTitle("Feature");
        mViewBinding.titleBar.setLeftViewOnClickListener(v -> finish());
        mViewBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rv.setAdapter(adapter);
        // Setting empty text fires afterTextChanged, which calls filter("") and shows every key
        // again.
        mViewBinding.ivClear.setOnClickListener(v -> mViewBinding.etSearch.setText(""));
        mViewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills the list once at start, because no text change has happened yet.
        filter("");
    }

    private void filter(String text) {
        shown.clear();
        for (Feature feature : Feature.values()) {
            // The typed text is trimmed and lowercased, but the key is compared as is, so the
            // match is case-sensitive on the key. Empty text matches every key.
            if (feature.getValue().contains(text.trim().toLowerCase())) {
                shown.add(feature);
            }
        }
        // The whole list is redrawn after each filter.
        adapter.notifyDataSetChanged();
    }
}
