/*
 * Holds typed references to the views of the activity_fund_allot layout: a title bar, text views,
 * a swap image, an amount edit field and a submit button under a LinearLayout root. inflate
 * creates the layout unattached, adds it to the parent only when asked and then calls bind. bind
 * looks up thirteen required views by ID in a fixed order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing ID. The binding holds
 * references only and sets no text or listeners on the views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityFundAllotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTransferRecords;

  @NonNull
  public final TextView tvTransferCurrency;

  @NonNull
  public final TextView tvInputCurrency;

  @NonNull
  public final TextView tvOutAccount;

  @NonNull
  public final ImageView ivSwapAccounts;

  @NonNull
  public final TextView tvInAccount;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvAvailableCurrency;

  @NonNull
  public final EditText etTransferAmount;

  @NonNull
  public final TextView tvAmountCurrency;

  @NonNull
  public final TextView tvFormattedAmount;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private, so instances come only from bind, which supplies non-null views in the same order as
   * the field declarations.
   */
  private ActivityFundAllotBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvTransferRecords, @NonNull TextView tvTransferCurrency, @NonNull TextView tvInputCurrency, @NonNull TextView tvOutAccount, @NonNull ImageView ivSwapAccounts, @NonNull TextView tvInAccount, @NonNull TextView tvAvailableBalance, @NonNull TextView tvAvailableCurrency, @NonNull EditText etTransferAmount, @NonNull TextView tvAmountCurrency, @NonNull TextView tvFormattedAmount, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTransferRecords = tvTransferRecords;
    this.tvTransferCurrency = tvTransferCurrency;
    this.tvInputCurrency = tvInputCurrency;
    this.tvOutAccount = tvOutAccount;
    this.ivSwapAccounts = ivSwapAccounts;
    this.tvInAccount = tvInAccount;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableCurrency = tvAvailableCurrency;
    this.etTransferAmount = etTransferAmount;
    this.tvAmountCurrency = tvAmountCurrency;
    this.tvFormattedAmount = tvFormattedAmount;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundAllotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundAllotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_fund_allot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundAllotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message built after the
    // block.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_transfer_records;
      TextView tvTransferRecords = rootView.findViewById(id);
      if (tvTransferRecords == null) {
        break missingId;
      }

      id = R.id.tv_transfer_currency;
      TextView tvTransferCurrency = rootView.findViewById(id);
      if (tvTransferCurrency == null) {
        break missingId;
      }

      id = R.id.tv_input_currency;
      TextView tvInputCurrency = rootView.findViewById(id);
      if (tvInputCurrency == null) {
        break missingId;
      }

      id = R.id.tv_out_account;
      TextView tvOutAccount = rootView.findViewById(id);
      if (tvOutAccount == null) {
        break missingId;
      }

      id = R.id.iv_swap_accounts;
      ImageView ivSwapAccounts = rootView.findViewById(id);
      if (ivSwapAccounts == null) {
        break missingId;
      }

      id = R.id.tv_in_account;
      TextView tvInAccount = rootView.findViewById(id);
      if (tvInAccount == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = rootView.findViewById(id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_available_currency;
      TextView tvAvailableCurrency = rootView.findViewById(id);
      if (tvAvailableCurrency == null) {
        break missingId;
      }

      id = R.id.et_transfer_amount;
      // Looked up as an EditText, so the view with this ID must be an EditText, or the assignment
      // fails with ClassCastException.
      EditText etTransferAmount = rootView.findViewById(id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_currency;
      TextView tvAmountCurrency = rootView.findViewById(id);
      if (tvAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_formatted_amount;
      TextView tvFormattedAmount = rootView.findViewById(id);
      if (tvFormattedAmount == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // Last lookup: if both tv_in_account and btn_submit were missing, the exception would name
      // tv_in_account, the earlier one.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type throws
      // ClassCastException after all lookups succeed.
      return new ActivityFundAllotBinding((LinearLayout) rootView, titleBar, tvTransferRecords, tvTransferCurrency, tvInputCurrency, tvOutAccount, ivSwapAccounts, tvInAccount, tvAvailableBalance, tvAvailableCurrency, etTransferAmount, tvAmountCurrency, tvFormattedAmount, btnSubmit);
    }
    // The resource name, in package:type/entry form, identifies which required ID the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
