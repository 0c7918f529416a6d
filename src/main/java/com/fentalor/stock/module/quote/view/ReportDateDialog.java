package com.fentalor.stock.module.quote.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import java.util.List;

/**
 * Picks one report period from a list; the chosen index goes to the callback.
 */
public class ReportDateDialog {

    private final Context context;
    private final Consumer<Integer> callback;

    public ReportDateDialog(Context context, Consumer<Integer> callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show(List<String> dates, int checkedIndex) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(dates.toArray(new String[0]), checkedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    callback.accept(which);
                })
                .show();
    }
}
