package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewStockBottomBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView zro;

  @NonNull
  public final TextView ewn;

  @NonNull
  public final TextView qwe;

  @NonNull
  public final TextView mj;

  @NonNull
  public final TextView zqq;

  @NonNull
  public final TextView ygq;

  @NonNull
  public final TextView lik;

  @NonNull
  public final TextView cog;

  @NonNull
  public final TextView qt;

  @NonNull
  public final TextView xlp;

  @NonNull
  public final TextView ekb;

  @NonNull
  public final TextView qir;

  private ViewStockBottomBarBinding(@NonNull View rootView, @NonNull TextView zro, @NonNull TextView ewn, @NonNull TextView qwe, @NonNull TextView mj, @NonNull TextView zqq, @NonNull TextView ygq, @NonNull TextView lik, @NonNull TextView cog, @NonNull TextView qt, @NonNull TextView xlp, @NonNull TextView ekb, @NonNull TextView qir) {
    this.rootView = rootView;
    this.zro = zro;
    this.ewn = ewn;
    this.qwe = qwe;
    this.mj = mj;
    this.zqq = zqq;
    this.ygq = ygq;
    this.lik = lik;
    this.cog = cog;
    this.qt = qt;
    this.xlp = xlp;
    this.ekb = ekb;
    this.qir = qir;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockBottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stock_bottom_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zro;
      TextView zro = rootView.findViewById(id);
      if (zro == null) {
        break missingId;
      }

      id = R.id.ewn;
      TextView ewn = rootView.findViewById(id);
      if (ewn == null) {
        break missingId;
      }

      id = R.id.qwe;
      TextView qwe = rootView.findViewById(id);
      if (qwe == null) {
        break missingId;
      }

      id = R.id.mj;
      TextView mj = rootView.findViewById(id);
      if (mj == null) {
        break missingId;
      }

      id = R.id.zqq;
      TextView zqq = rootView.findViewById(id);
      if (zqq == null) {
        break missingId;
      }

      id = R.id.ygq;
      TextView ygq = rootView.findViewById(id);
      if (ygq == null) {
        break missingId;
      }

      id = R.id.lik;
      TextView lik = rootView.findViewById(id);
      if (lik == null) {
        break missingId;
      }

      id = R.id.cog;
      TextView cog = rootView.findViewById(id);
      if (cog == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView qt = rootView.findViewById(id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.xlp;
      TextView xlp = rootView.findViewById(id);
      if (xlp == null) {
        break missingId;
      }

      id = R.id.ekb;
      TextView ekb = rootView.findViewById(id);
      if (ekb == null) {
        break missingId;
      }

      id = R.id.qir;
      TextView qir = rootView.findViewById(id);
      if (qir == null) {
        break missingId;
      }

      return new ViewStockBottomBarBinding(rootView, zro, ewn, qwe, mj, zqq, ygq, lik, cog, qt, xlp, ekb, qir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
