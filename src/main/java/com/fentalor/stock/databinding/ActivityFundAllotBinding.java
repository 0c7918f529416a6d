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
  public final TextView mj;

  @NonNull
  public final TextView lik;

  @NonNull
  public final TextView xlp;

  @NonNull
  public final TextView qt;

  @NonNull
  public final ImageView ewn;

  @NonNull
  public final TextView zqq;

  @NonNull
  public final TextView qwe;

  @NonNull
  public final TextView zro;

  @NonNull
  public final EditText xws;

  @NonNull
  public final TextView qir;

  @NonNull
  public final TextView ekb;

  @NonNull
  public final Button ygq;

  private ActivityFundAllotBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView mj, @NonNull TextView lik, @NonNull TextView xlp, @NonNull TextView qt, @NonNull ImageView ewn, @NonNull TextView zqq, @NonNull TextView qwe, @NonNull TextView zro, @NonNull EditText xws, @NonNull TextView qir, @NonNull TextView ekb, @NonNull Button ygq) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.mj = mj;
    this.lik = lik;
    this.xlp = xlp;
    this.qt = qt;
    this.ewn = ewn;
    this.zqq = zqq;
    this.qwe = qwe;
    this.zro = zro;
    this.xws = xws;
    this.qir = qir;
    this.ekb = ekb;
    this.ygq = ygq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundAllotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundAllotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fund_allot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundAllotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mj;
      TextView mj = rootView.findViewById(id);
      if (mj == null) {
        break missingId;
      }

      id = R.id.lik;
      TextView lik = rootView.findViewById(id);
      if (lik == null) {
        break missingId;
      }

      id = R.id.xlp;
      TextView xlp = rootView.findViewById(id);
      if (xlp == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView qt = rootView.findViewById(id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.ewn;
      ImageView ewn = rootView.findViewById(id);
      if (ewn == null) {
        break missingId;
      }

      id = R.id.zqq;
      TextView zqq = rootView.findViewById(id);
      if (zqq == null) {
        break missingId;
      }

      id = R.id.qwe;
      TextView qwe = rootView.findViewById(id);
      if (qwe == null) {
        break missingId;
      }

      id = R.id.zro;
      TextView zro = rootView.findViewById(id);
      if (zro == null) {
        break missingId;
      }

      id = R.id.xws;
      EditText xws = rootView.findViewById(id);
      if (xws == null) {
        break missingId;
      }

      id = R.id.qir;
      TextView qir = rootView.findViewById(id);
      if (qir == null) {
        break missingId;
      }

      id = R.id.ekb;
      TextView ekb = rootView.findViewById(id);
      if (ekb == null) {
        break missingId;
      }

      id = R.id.ygq;
      Button ygq = rootView.findViewById(id);
      if (ygq == null) {
        break missingId;
      }

      return new ActivityFundAllotBinding((LinearLayout) rootView, titleBar, mj, lik, xlp, qt, ewn, zqq, qwe, zro, xws, qir, ekb, ygq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
